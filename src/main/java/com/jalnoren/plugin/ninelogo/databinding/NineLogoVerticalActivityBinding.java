/*
 * Holds typed references to the views of the nine_logo_vertical_activity layout. It looks up the
 * same twelve ids as NineLogoActivityBinding but types the nine icons as LogoTagView instead of
 * ImageView. inflate creates the view tree and forwards its root to bind. bind resolves each id in
 * order and either returns a binding with every field set or throws a NullPointerException naming
 * the first missing id. All fields are final and assigned once in the private constructor.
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
import com.jalnoren.plugin.ninelogo.view.LogoTagView;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 竖屏9logo 的UI视图容器
 *
 */
public final class NineLogoVerticalActivityBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final SVGAImageView birdSvgaView;

  /**
   * Found under nine_logo_icon1. If the layout places a plain ImageView there, the assignment in
   * bind throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final LogoTagView icon1;

  @NonNull
  public final LogoTagView icon2;

  @NonNull
  public final LogoTagView icon3;

  @NonNull
  public final LogoTagView icon4;

  @NonNull
  public final LogoTagView icon5;

  @NonNull
  public final LogoTagView icon6;

  @NonNull
  public final LogoTagView icon7;

  @NonNull
  public final LogoTagView icon8;

  @NonNull
  public final LogoTagView icon9;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final SVGAImageView qiqiSvgaView;

  private NineLogoVerticalActivityBinding(@NonNull AutoRelativeLayout root,
      @NonNull SVGAImageView birdSvgaView, @NonNull LogoTagView icon1, @NonNull LogoTagView icon2,
      @NonNull LogoTagView icon3, @NonNull LogoTagView icon4, @NonNull LogoTagView icon5,
      @NonNull LogoTagView icon6, @NonNull LogoTagView icon7, @NonNull LogoTagView icon8,
      @NonNull LogoTagView icon9, @NonNull ImageView playButton,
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

  @NonNull
  public static NineLogoVerticalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NineLogoVerticalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the result is the layout root itself; a given parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.nine_logo_vertical_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NineLogoVerticalActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are resolved in declaration order, and id keeps the last one tried. A layout
    // lacking only nine_logo_play_btn fails after the ten earlier lookups succeed and reports that
    // id.
    missingId: {
      id = R.id.bird_svga_view;
      SVGAImageView birdSvgaView = rootView.findViewById(id);
      if (birdSvgaView == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon1;
      LogoTagView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon2;
      LogoTagView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon3;
      LogoTagView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon4;
      LogoTagView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon5;
      LogoTagView icon5 = rootView.findViewById(id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon6;
      LogoTagView icon6 = rootView.findViewById(id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon7;
      LogoTagView icon7 = rootView.findViewById(id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon8;
      LogoTagView icon8 = rootView.findViewById(id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon9;
      LogoTagView icon9 = rootView.findViewById(id);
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

      // Reached only when every one of the twelve lookups returned a view; the root cast happens
      // here.
      return new NineLogoVerticalActivityBinding((AutoRelativeLayout) rootView, birdSvgaView, icon1,
          icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, playButton, qiqiSvgaView);
    }
    // The resource name in package:type/entry form is appended to the message so the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
