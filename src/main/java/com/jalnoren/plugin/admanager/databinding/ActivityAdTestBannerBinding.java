/*
 * View binding for the activity_ad_test_banner layout, whose root is a FrameLayout. The inflate
 * overloads build the view tree and pass it to bind, which looks up the five required child views
 * by ID. bind then either wraps them in a binding or throws, naming the first one absent. Callers
 * reach the views through the public final fields and getRoot.
 */
package com.jalnoren.plugin.admanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.admanager.R;

public final class ActivityAdTestBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bannerConfigLl;

  @NonNull
  public final Button removeBannerBtn;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final Switch screenOrientationSwitch;

  @NonNull
  public final Button showBannerBtn;

  private ActivityAdTestBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bannerConfigLl, @NonNull Button removeBannerBtn,
      @NonNull Button resetBtn, @NonNull Switch screenOrientationSwitch,
      @NonNull Button showBannerBtn) {
    this.rootView = rootView;
    this.bannerConfigLl = bannerConfigLl;
    this.removeBannerBtn = removeBannerBtn;
    this.resetBtn = resetBtn;
    this.screenOrientationSwitch = screenOrientationSwitch;
    this.showBannerBtn = showBannerBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdTestBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdTestBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so a parent still supplies layout
    // params; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_ad_test_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdTestBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; a null result breaks out with id still holding the failed
    // lookup, so the exception below names that view.
    missingId: {
      id = R.id.bannerConfigLl;
      LinearLayout bannerConfigLl = rootView.findViewById(id);
      if (bannerConfigLl == null) {
        break missingId;
      }

      id = R.id.removeBannerBtn;
      Button removeBannerBtn = rootView.findViewById(id);
      if (removeBannerBtn == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.screenOrientationSwitch;
      Switch screenOrientationSwitch = rootView.findViewById(id);
      if (screenOrientationSwitch == null) {
        break missingId;
      }

      id = R.id.showBannerBtn;
      Button showBannerBtn = rootView.findViewById(id);
      if (showBannerBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout.
      return new ActivityAdTestBannerBinding((FrameLayout) rootView, bannerConfigLl, removeBannerBtn,
          resetBtn, screenOrientationSwitch, showBannerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking removeBannerBtn gives a message ending in its full resource
    // name, of the form package:id/removeBannerBtn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
