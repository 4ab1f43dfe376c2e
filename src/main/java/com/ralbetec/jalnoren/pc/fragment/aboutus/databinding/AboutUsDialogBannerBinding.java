/*
 * Binds the banner dialog layout to typed fields. inflate builds the view tree and bind finds the
 * picture and the close button by id, throwing with the missing id's resource name if either is
 * absent. rootView and root are the same AutoRelativeLayout, so getRoot() and root can be used
 * interchangeably.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AboutUsDialogBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoRelativeLayout root;

  private AboutUsDialogBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView iv, @NonNull ImageView ivClose,
      @NonNull AutoRelativeLayout root) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivClose = ivClose;
    this.root = root;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsDialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsDialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false so that a non-null parent can still supply layout
    // params, and it is added afterwards; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.about_us_dialog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsDialogBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the view that was not found,
    // and the first missing one in lookup order is reported.
    missingId: {
      id = R.id.iv;
      AutoRoundImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must itself be an AutoRelativeLayout, otherwise this cast throws a
      // ClassCastException.
      AutoRelativeLayout root = (AutoRelativeLayout) rootView;

      return new AboutUsDialogBannerBinding((AutoRelativeLayout) rootView, iv, ivClose, root);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
