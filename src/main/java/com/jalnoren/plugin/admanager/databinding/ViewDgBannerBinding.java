/*
 * View binding for the view_dg_banner layout, rooted in an AutoRelativeLayout. The field names
 * differ from the layout IDs: adContentLayout maps to adContentRl and closeIcon to closeIv. bind
 * requires both and throws, naming the first one absent.
 */
package com.jalnoren.plugin.admanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.admanager.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ViewDgBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout adContentLayout;

  @NonNull
  public final ImageView closeIcon;

  private ViewDgBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout adContentLayout, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.adContentLayout = adContentLayout;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDgBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes from the XML do not apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDgBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to parent when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dg_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDgBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing adContentRl stops the search there, and the exception names adContentRl, not
    // closeIv.
    missingId: {
      id = R.id.adContentRl;
      AutoRelativeLayout adContentLayout = rootView.findViewById(id);
      if (adContentLayout == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new ViewDgBannerBinding((AutoRelativeLayout) rootView, adContentLayout, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
