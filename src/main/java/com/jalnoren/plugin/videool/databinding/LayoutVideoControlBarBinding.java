/*
 * Binds the layout_video_control_bar layout's seek bar, play icon and time text to typed final
 * fields. bind resolves them by ID in that order and throws NullPointerException naming the first
 * absent one. The full-screen variant uses the same three IDs but a different seek bar type.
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
import com.ralbetec.jalnoren.eshop.widget.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoControlBarBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final BBSeekBar seekBar;

  @NonNull
  public final AutoTextView timeText;

  /**
   * seekBar comes before playIcon here, unlike the field order; bind passes its arguments to
   * match.
   */
  private LayoutVideoControlBarBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BBSeekBar seekBar, @NonNull ImageView playIcon, @NonNull AutoTextView timeText) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.seekBar = seekBar;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which bind needs; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoControlBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bbsb;
      // findChildViewById's result is cast to BBSeekBar by this assignment, so a bbsb view of
      // another class throws ClassCastException rather than the missing-view error.
      BBSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AutoTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new LayoutVideoControlBarBinding((AutoRelativeLayout) rootView, seekBar, playIcon,
          timeText);
    }
    // The ID still in id is the one that failed, such as tv_time when only the time text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
