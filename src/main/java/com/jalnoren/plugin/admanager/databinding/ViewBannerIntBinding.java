/*
 * View binding for the view_banner_int layout, rooted in a RelativeLayout. The field names differ
 * from the layout IDs: contentLayout is admanager_fl_content and vipCloseLayout is
 * admanager_fl_vip_close. bind finds both and throws, naming the first ID not found.
 */
package com.jalnoren.plugin.admanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.admanager.R;

public final class ViewBannerIntBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout vipCloseLayout;

  private ViewBannerIntBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull FrameLayout vipCloseLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.vipCloseLayout = vipCloseLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerIntBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerIntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after an unattached inflate; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.view_banner_int, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerIntBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If admanager_fl_content is missing, the break leaves that ID in id, and the vip close lookup
    // never runs.
    missingId: {
      id = R.id.admanager_fl_content;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.admanager_fl_vip_close;
      FrameLayout vipCloseLayout = rootView.findViewById(id);
      if (vipCloseLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new ViewBannerIntBinding((RelativeLayout) rootView, contentLayout, vipCloseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
