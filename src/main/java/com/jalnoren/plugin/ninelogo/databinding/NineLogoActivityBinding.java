/*
 * Holds typed references to the views of the nine_logo_activity layout: an AutoRelativeLayout
 * root, two SVGAImageViews, nine icon ImageViews and a play button ImageView. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up each
 * child by id in a fixed order. It either returns a binding with every reference filled or throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so instances come only from bind.
 */
package com.jalnoren.plugin.ninelogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.ninelogo.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 9宫格 UI 布局实现类
 *
 */
public final class NineLogoActivityBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts rootView to AutoRelativeLayout only after all
   * lookups succeed, so a root of another class fails with ClassCastException rather than with the
   * missing-id error.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final SVGAImageView birdSvgaView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SVGAImageView qiqiSvgaView;

  private NineLogoActivityBinding(@NonNull AutoRelativeLayout root,
      @NonNull SVGAImageView birdSvgaView, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5,
      @NonNull ImageView icon6, @NonNull ImageView icon7, @NonNull ImageView icon8,
      @NonNull ImageView icon9, @NonNull ImageView playButton,
      @NonNull SVGAImageView qiqiSvgaView) {
    this.root = root;
    this.birdSvgaView = birdSvgaView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.playButton = playButton;
    this.qiqiSvgaView = qiqiSvgaView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static NineLogoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NineLogoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so here parent only supplies layout params.
    // Attaching is done by hand below because inflating with attach set would return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.nine_logo_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NineLogoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id still holding that view's
    // resource id. If both icon3 and icon7 were absent, only nine_logo_icon3 would be reported.
    missingId: {
      id = R.id.bird_svga_view;
      SVGAImageView birdSvgaView = rootView.findViewById(id);
      if (birdSvgaView == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon4;
      ImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon5;
      ImageView icon5 = rootView.findViewById(id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon6;
      ImageView icon6 = rootView.findViewById(id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon7;
      ImageView icon7 = rootView.findViewById(id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon8;
      ImageView icon8 = rootView.findViewById(id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon9;
      ImageView icon9 = rootView.findViewById(id);
      if (icon9 == null) {
        break missingId;
      }

      id = R.id.nine_logo_play_btn;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.qiqi_svga_view;
      SVGAImageView qiqiSvgaView = rootView.findViewById(id);
      if (qiqiSvgaView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new NineLogoActivityBinding((AutoRelativeLayout) rootView, birdSvgaView, icon1, icon2,
          icon3, icon4, icon5, icon6, icon7, icon8, icon9, playButton, qiqiSvgaView);
    }
    // getResourceName returns the name in package:type/entry form, for example one ending in
    // id/nine_logo_icon3, and that name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
