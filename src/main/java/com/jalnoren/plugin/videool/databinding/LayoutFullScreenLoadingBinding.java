/*
 * Binds the layout_full_screen_loading layout's progress bar and loading text to typed fields; the
 * full-screen video binding builds one of these from its layLoading child. bind requires both
 * children and throws NullPointerException naming whichever ID is missing first.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutFullScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ProgressBar progressDialog;

  @NonNull
  public final AutoStrokeTextView loadingText;

  private LayoutFullScreenLoadingBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ProgressBar progressDialog, @NonNull AutoStrokeTextView loadingText) {
    this.rootView = rootView;
    this.progressDialog = progressDialog;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if asked for, is done by addView so
    // bind receives the inflated root.
    View root = inflater.inflate(R.layout.layout_full_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that when pb_loading is missing the message names
    // pb_loading, and tv_loading is never searched.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar progressDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressDialog == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AutoStrokeTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Casting the root means this layout, when reached from the full-screen binding's layLoading
      // view, must itself be an AutoRelativeLayout, or ClassCastException is thrown.
      return new LayoutFullScreenLoadingBinding((AutoRelativeLayout) rootView, progressDialog,
          loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
