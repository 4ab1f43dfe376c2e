/*
 * Binds the layout_goods_banner resource, whose root is a relative layout, to typed fields for its
 * ViewPager and its indicator container. inflate creates the view tree and passes its root to
 * bind. bind looks up the pager first and the indicator second. If either is missing, it throws
 * with that view's resource name instead of returning a partly filled holder.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutGoodsBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ViewPager bannerImage;

  @NonNull
  public final LinearLayout bannerIndicator;

  private LayoutGoodsBannerBinding(@NonNull AutoRelativeLayout root,
      @NonNull ViewPager bannerImage, @NonNull LinearLayout bannerIndicator) {
    this.root = root;
    this.bannerImage = bannerImage;
    this.bannerIndicator = bannerIndicator;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGoodsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done separately so that the
    // returned view is the layout root, which bind needs. attachToParent true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.layout_goods_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsBannerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    missingId: {
      ViewPager bannerImage = rootView.findViewById(R.id.banner_image);
      if (bannerImage == null) {
        id = R.id.banner_image;
        break missingId;
      }

      LinearLayout bannerIndicator = rootView.findViewById(R.id.banner_indicator);
      if (bannerIndicator == null) {
        id = R.id.banner_indicator;
        break missingId;
      }

      // The root is cast rather than looked up, so this relies on the caller passing the layout
      // root itself. Any other view type throws ClassCastException here.
      return new LayoutGoodsBannerBinding((AutoRelativeLayout) rootView, bannerImage,
          bannerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
