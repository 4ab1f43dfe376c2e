/*
 * Wraps the views of the eshop_layout_item_video layout: a player view, a cover image, a play
 * button, a loading layout, a control bar, a rounded foreground view and their container layouts,
 * each exposed as a typed field. inflate inflates the layout and passes its top view to bind, or
 * callers can call bind on a view they already hold. bind finds all ten views by id in a fixed
 * order, from controlBar through roundView, and only builds the binding when every one of them is
 * present. Otherwise it throws a NullPointerException naming the first id it failed to find.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.widget.ControlBarLayout;
import com.ralbetec.jalnoren.eshop.widget.EshopVideoLoadingLayout;
import com.ralbetec.jalnoren.eshop.widget.VideoRoundRectForegroundView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class EshopLayoutItemVideoBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ControlBarLayout controlBar;

  @NonNull
  public final AutoRoundImageView ivCover;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivPlayBtn;

  @NonNull
  public final EshopVideoLoadingLayout loading;

  @NonNull
  public final PlayerView playView;

  @NonNull
  public final AutoRelativeLayout rlCover;

  @NonNull
  public final AutoRelativeLayout rlPlay;

  @NonNull
  public final AutoRelativeLayout root;

  @NonNull
  public final VideoRoundRectForegroundView roundView;

  private EshopLayoutItemVideoBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ControlBarLayout controlBar, @NonNull AutoRoundImageView ivCover,
      @NonNull ImageView ivDefault, @NonNull ImageView ivPlayBtn,
      @NonNull EshopVideoLoadingLayout loading, @NonNull PlayerView playView,
      @NonNull AutoRelativeLayout rlCover, @NonNull AutoRelativeLayout rlPlay,
      @NonNull AutoRelativeLayout root, @NonNull VideoRoundRectForegroundView roundView) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.ivCover = ivCover;
    this.ivDefault = ivDefault;
    this.ivPlayBtn = ivPlayBtn;
    this.loading = loading;
    this.playView = playView;
    this.rlCover = rlCover;
    this.rlPlay = rlPlay;
    this.root = root;
    this.roundView = roundView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EshopLayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EshopLayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with false the call returns the layout's top
    // view itself, which is what bind needs.
    View root = inflater.inflate(R.layout.eshop_layout_item_video, parent, false);
    // Attaching happens here rather than in inflate, so a true flag with a null parent cannot
    // work; parent must be given whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EshopLayoutItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and the first null breaks out of the block. For
    // example, if both ivCover and loading are absent, the break happens at ivCover, so id is left
    // as R.id.ivCover and only that name appears in the error.
    missingId: {
      id = R.id.controlBar;
      ControlBarLayout controlBar = rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AutoRoundImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView ivDefault = rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivPlayBtn;
      ImageView ivPlayBtn = rootView.findViewById(id);
      if (ivPlayBtn == null) {
        break missingId;
      }

      id = R.id.loading;
      EshopVideoLoadingLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.playView;
      // findViewById is generic, so the result is cast to PlayerView here; a view of another type
      // under this id throws ClassCastException rather than reaching the null check.
      PlayerView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.rlCover;
      AutoRelativeLayout rlCover = rootView.findViewById(id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rlPlay;
      AutoRelativeLayout rlPlay = rootView.findViewById(id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.root;
      // findViewById also tests the view it is called on, so if the layout's top element carries
      // this id, root and rootView are the same object.
      AutoRelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.roundView;
      VideoRoundRectForegroundView roundView = rootView.findViewById(id);
      if (roundView == null) {
        break missingId;
      }

      // The cast requires the given view to be an AutoRelativeLayout, so binding a view of another
      // type fails here even when all ten ids resolve.
      return new EshopLayoutItemVideoBinding((AutoRelativeLayout) rootView, controlBar, ivCover,
          ivDefault, ivPlayBtn, loading, playView, rlCover, rlPlay, root, roundView);
    }
    // Converts the last id tried into its readable resource name so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
