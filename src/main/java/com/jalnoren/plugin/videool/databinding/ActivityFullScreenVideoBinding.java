/*
 * Binds the children of the activity_full_screen_video layout to typed final fields. The inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by ID
 * and wraps the error and loading sub-layouts in their own binding objects. It throws
 * NullPointerException naming the first ID it cannot find. Callers may also call bind directly on
 * a tree they inflated themselves.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.ControlBarLayoutFull;
import com.google.android.exoplayer2.ui.PlayerView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ControlBarLayoutFull controlBar;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final LayoutVideoErrorBinding layError;

  @NonNull
  public final LayoutFullScreenLoadingBinding layLoading;

  @NonNull
  public final ImageView rightButton;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final PlayerView videoView;

  private ActivityFullScreenVideoBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView leftButton, @NonNull ImageView rightButton,
      @NonNull LayoutVideoErrorBinding layError, @NonNull LayoutFullScreenLoadingBinding layLoading,
      @NonNull AutoRelativeLayout rootLayout, @NonNull ControlBarLayoutFull controlBar,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.leftButton = leftButton;
    this.layError = layError;
    this.layLoading = layLoading;
    this.rightButton = rightButton;
    this.rootLayout = rootLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without attaching, so root is the inflated view rather than the parent; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id holding the ID that failed;
    // lookups run in the written order and the first miss ends the block.
    missingId: {
      id = R.id.ivBtnLeft;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ivBtnRight;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.layError;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      LayoutVideoErrorBinding binding_layError = LayoutVideoErrorBinding.bind(layError);

      id = R.id.layLoading;
      View layLoading = ViewBindings.findChildViewById(rootView, id);
      if (layLoading == null) {
        break missingId;
      }
      // LayoutFullScreenLoadingBinding.bind checks pb_loading and tv_loading inside this
      // sub-layout and throws its own missing-ID error if either is absent.
      LayoutFullScreenLoadingBinding binding_layLoading = LayoutFullScreenLoadingBinding.bind(layLoading);

      // The root itself becomes rootLayout; a root of another class throws ClassCastException
      // here, before controlBar and videoView are looked up.
      AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

      id = R.id.layoutControlBar;
      ControlBarLayoutFull controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityFullScreenVideoBinding(rootLayout, leftButton, rightButton,
          binding_layError, binding_layLoading, rootLayout, controlBar, videoView);
    }
    // getResourceName gives a "package:id/name" string, so a missing left button is reported by
    // its ivBtnLeft entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
