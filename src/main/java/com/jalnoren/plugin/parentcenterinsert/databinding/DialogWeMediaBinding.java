/*
 * Wraps a view tree built from the dialog_we_media layout, with typed fields for a close icon, an
 * image and a bottom view. inflate builds the tree and hands its root to bind. bind can also be
 * called on an existing tree. It returns a binding only when all three views are present, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.jalnoren.plugin.parentcenterinsert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenterinsert.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class DialogWeMediaBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View bottomView;

  /**
   * Private; bind is the only place that creates instances, and it does so only after all three
   * lookups succeed.
   */
  private DialogWeMediaBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView imageView, @NonNull View bottomView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.imageView = imageView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only when asked. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_we_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeMediaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first miss. For example, if iv_close and iv_img are
    // found but view_bottom is not, id still holds R.id.view_bottom and the exception names it.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an AutoRelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogWeMediaBinding((AutoRelativeLayout) rootView, closeIcon, imageView,
          bottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
