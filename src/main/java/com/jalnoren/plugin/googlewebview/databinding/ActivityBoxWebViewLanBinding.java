/*
 * Binds the activity_box_web_view_lan layout: inflate builds the tree and bind resolves three
 * required children, a FrameLayout and two Auto layouts, under an AutoRelativeLayout root. The
 * root is exposed twice, through getRoot and as webViewRootRelative, so bind looks up no id for
 * it.
 */
package com.jalnoren.plugin.googlewebview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.googlewebview.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityBoxWebViewLanBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FrameLayout gpBoxFlWebview;

  @NonNull
  public final AutoRelativeLayout gpBoxImgBack;

  @NonNull
  public final AutoLinearLayout gpBoxRelError;

  /**
   * Always the same object as rootView, assigned in bind from the root rather than found by id.
   */
  @NonNull
  public final AutoRelativeLayout webViewRootRelative;

  private ActivityBoxWebViewLanBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FrameLayout gpBoxFlWebview, @NonNull AutoRelativeLayout gpBoxImgBack,
      @NonNull AutoLinearLayout gpBoxRelError,
      @NonNull AutoRelativeLayout webViewRootRelative) {
    this.rootView = rootView;
    this.gpBoxFlWebview = gpBoxFlWebview;
    this.gpBoxImgBack = gpBoxImgBack;
    this.gpBoxRelError = gpBoxRelError;
    this.webViewRootRelative = webViewRootRelative;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxWebViewLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxWebViewLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding to it happens separately below so the method
    // returns the inflated root.
    View root = inflater.inflate(R.layout.activity_box_web_view_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxWebViewLanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is stored before each lookup so that, on a null, the break leaves it naming the
    // missing view; the checks run gp_box_fl_webview, gp_box_img_back, gp_box_rel_error in that
    // order.
    missingId: {
      id = R.id.gp_box_fl_webview;
      FrameLayout gpBoxFlWebview = ViewBindings.findChildViewById(rootView, id);
      if (gpBoxFlWebview == null) {
        break missingId;
      }

      id = R.id.gp_box_img_back;
      AutoRelativeLayout gpBoxImgBack = ViewBindings.findChildViewById(rootView, id);
      if (gpBoxImgBack == null) {
        break missingId;
      }

      id = R.id.gp_box_rel_error;
      AutoLinearLayout gpBoxRelError = ViewBindings.findChildViewById(rootView, id);
      if (gpBoxRelError == null) {
        break missingId;
      }

      // No lookup for the root: the cast reuses rootView, so a root of another class throws
      // ClassCastException here instead of the missing-id error.
      AutoRelativeLayout webViewRootRelative = (AutoRelativeLayout) rootView;

      return new ActivityBoxWebViewLanBinding((AutoRelativeLayout) rootView, gpBoxFlWebview,
          gpBoxImgBack, gpBoxRelError, webViewRootRelative);
    }
    // Only reachable through a break, where id holds the first child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
