/*
 * Binds the adbase_view_banner layout to typed fields for two AutoRelativeLayout children,
 * adContentRl and layout_content, and the admanager_fl_vip_close image. inflate creates the tree
 * and always ends in bind. bind can also wrap a tree built elsewhere, as long as all three IDs are
 * present below the root.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseViewBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout adContentRl;

  @NonNull
  public final ImageView admanagerFlVipClose;

  @NonNull
  public final AutoRelativeLayout layoutContent;

  private AdbaseViewBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout adContentRl, @NonNull ImageView admanagerFlVipClose,
      @NonNull AutoRelativeLayout layoutContent) {
    this.rootView = rootView;
    this.adContentRl = adContentRl;
    this.admanagerFlVipClose = admanagerFlVipClose;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into params, so the caller
    // sets params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the parent's kind of layout params on the root while leaving
    // the attach to addView.
    View root = inflater.inflate(R.layout.adbase_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseViewBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If admanager_fl_vip_close is
    // absent, adContentRl still resolves and id moves to the image's ID; that ID is reported even
    // when layout_content is missing too.
    missingId: {
      id = R.id.adContentRl;
      AutoRelativeLayout adContentRl = ViewBindings.findChildViewById(rootView, id);
      if (adContentRl == null) {
        break missingId;
      }

      id = R.id.admanager_fl_vip_close;
      ImageView admanagerFlVipClose = ViewBindings.findChildViewById(rootView, id);
      if (admanagerFlVipClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      AutoRelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      return new AdbaseViewBannerBinding((AutoRelativeLayout) rootView, adContentRl,
          admanagerFlVipClose, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
