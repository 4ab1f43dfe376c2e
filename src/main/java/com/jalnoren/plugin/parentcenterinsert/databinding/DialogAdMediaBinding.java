/*
 * Wraps a view tree built from the dialog_ad_media layout and holds typed references to its
 * content dialog, mask view and root container. inflate builds the tree and passes its root to
 * bind, and bind can also wrap a tree made elsewhere. bind looks up each required child and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.jalnoren.plugin.parentcenterinsert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenterinsert.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class DialogAdMediaBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout contentDialog;

  @NonNull
  public final View maskView;

  @NonNull
  public final AutoRelativeLayout container;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private DialogAdMediaBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout contentDialog, @NonNull View maskView,
      @NonNull AutoRelativeLayout container) {
    this.rootView = rootView;
    this.contentDialog = contentDialog;
    this.maskView = maskView;
    this.container = container;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the root by hand. The parent still supplies
    // layout params, and bind receives the inflated root rather than the parent. Passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_ad_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdMediaBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. After a break, it names the view that was missing.
    missingId: {
      id = R.id.content_dialog;
      AutoRelativeLayout contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // container is the root view itself, cast again, so container and getRoot() return the same
      // object.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      return new DialogAdMediaBinding((AutoRelativeLayout) rootView, contentDialog, maskView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
