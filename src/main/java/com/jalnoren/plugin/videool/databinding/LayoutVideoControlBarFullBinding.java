/*
 * Binds the layout_video_control_bar_full layout's seek bar, play icon and time text to typed
 * final fields. It mirrors the smaller control bar binding with the same bbsb, iv_play and tv_time
 * IDs, but types the seek bar as VideoSeekBar, so each layout must hold the matching class under
 * bbsb. bind throws NullPointerException naming the first missing ID.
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
import com.jalnoren.plugin.videool.widget.VideoSeekBar;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoControlBarFullBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final VideoSeekBar seekBar;

  @NonNull
  public final AutoTextView timeText;

  /**
   * Parameter order is seekBar, playIcon, timeText, which the call at the end of bind follows.
   */
  private LayoutVideoControlBarFullBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull VideoSeekBar seekBar, @NonNull ImageView playIcon, @NonNull AutoTextView timeText) {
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
  public static LayoutVideoControlBarFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoControlBarFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root for bind; addView then attaches it, throwing
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_video_control_bar_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoControlBarFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bbsb;
      // The assignment fixes the type; a bbsb view that is not a VideoSeekBar throws
      // ClassCastException here.
      VideoSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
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

      return new LayoutVideoControlBarFullBinding((AutoRelativeLayout) rootView, seekBar, playIcon,
          timeText);
    }
    // Reached only through a break, with id naming the lookup that failed, for example iv_play
    // when the play icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
