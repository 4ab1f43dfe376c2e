/*
 * Binds the fourteen required children of the activity_videool layout, including two nested
 * sub-layout bindings, to typed final fields. Inflation goes through the three-argument inflate,
 * which hands the new root to bind. bind looks every child up by ID in a fixed order and either
 * returns a fully populated binding or throws NullPointerException naming the first missing ID.
 * Each field is final and is only ever assigned a checked non-null view, so holders of this object
 * can use any of them without null checks.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.ControlBarLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ActivityVideoolBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RelativeLayout bigLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView birdImage;

  @NonNull
  public final ControlBarLayout controlBar;

  @NonNull
  public final LayoutVideoErrorBinding layVideoError;

  /**
   * Looked up under R.id.relSmall, an ID that does not match this field's name.
   */
  @NonNull
  public final RelativeLayout miniLayout;

  @NonNull
  public final LayoutVideoWindowBinding layVideoWindow;

  /**
   * Looked up under R.id.layVideoTv and typed as a plain ImageView.
   */
  @NonNull
  public final ImageView videoTvImage;

  @NonNull
  public final AutoRelativeLayout videoWindowLayout;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final AutoRelativeLayout windowLayout;

  @NonNull
  public final AutoRelativeLayout othersLayout;

  @NonNull
  public final AutoTextView titleText;

  /**
   * Parameter order differs from field order, and neighbours often share a type, so swapping two
   * ImageView or AutoRelativeLayout arguments in bind would still compile yet bind views to the
   * wrong fields.
   */
  private ActivityVideoolBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView bgImage, @NonNull ImageView birdImage,
      @NonNull ImageView videoTvImage, @NonNull ControlBarLayout controlBar,
      @NonNull LayoutVideoErrorBinding layVideoError, @NonNull LayoutVideoWindowBinding layVideoWindow,
      @NonNull RelativeLayout bigLayout, @NonNull RelativeLayout miniLayout,
      @NonNull AutoRelativeLayout videoWindowLayout, @NonNull AutoRelativeLayout windowLayout,
      @NonNull AutoRelativeLayout othersLayout, @NonNull RecyclerView videoList,
      @NonNull AutoTextView titleText) {
    this.rootView = rootView;
    this.bigLayout = bigLayout;
    this.backImage = backImage;
    this.bgImage = bgImage;
    this.birdImage = birdImage;
    this.controlBar = controlBar;
    this.layVideoError = layVideoError;
    this.miniLayout = miniLayout;
    this.layVideoWindow = layVideoWindow;
    this.videoTvImage = videoTvImage;
    this.videoWindowLayout = videoWindowLayout;
    this.videoList = videoList;
    this.windowLayout = windowLayout;
    this.othersLayout = othersLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, not the parent, while still
    // using the parent for layout params; bind needs that root. A true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_videool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoolBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup so that breaking out of this labelled block carries the
    // failing ID to the error code after it.
    missingId: {
      id = R.id.ivBack;
      // findChildViewById is generic, so the target type is fixed by this assignment; a view with
      // this ID but another class throws ClassCastException instead of the missing-view error.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivBird;
      ImageView birdImage = ViewBindings.findChildViewById(rootView, id);
      if (birdImage == null) {
        break missingId;
      }

      id = R.id.layVideoTv;
      ImageView videoTvImage = ViewBindings.findChildViewById(rootView, id);
      if (videoTvImage == null) {
        break missingId;
      }

      id = R.id.layoutControlBar;
      // Same ID as the full-screen layout's control bar, but typed ControlBarLayout here.
      ControlBarLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.layoutVideoError;
      View layVideoError = ViewBindings.findChildViewById(rootView, id);
      if (layVideoError == null) {
        break missingId;
      }
      // Checking of the error sub-layout's own children is delegated to its binding class.
      LayoutVideoErrorBinding binding_layVideoError = LayoutVideoErrorBinding.bind(layVideoError);

      id = R.id.layoutVideoWindow;
      View layVideoWindow = ViewBindings.findChildViewById(rootView, id);
      if (layVideoWindow == null) {
        break missingId;
      }
      LayoutVideoWindowBinding binding_layVideoWindow = LayoutVideoWindowBinding.bind(layVideoWindow);

      id = R.id.relBig;
      RelativeLayout bigLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigLayout == null) {
        break missingId;
      }

      id = R.id.relSmall;
      RelativeLayout miniLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniLayout == null) {
        break missingId;
      }

      id = R.id.relVideoWindow;
      AutoRelativeLayout videoWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoWindowLayout == null) {
        break missingId;
      }

      id = R.id.relWindow;
      AutoRelativeLayout windowLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowLayout == null) {
        break missingId;
      }

      id = R.id.rlOthers;
      AutoRelativeLayout othersLayout = ViewBindings.findChildViewById(rootView, id);
      if (othersLayout == null) {
        break missingId;
      }

      id = R.id.rvVideoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a root that is not an
      // AutoRelativeLayout is noticed last, as a ClassCastException.
      return new ActivityVideoolBinding((AutoRelativeLayout) rootView, backImage, bgImage,
          birdImage, videoTvImage, controlBar, binding_layVideoError, binding_layVideoWindow,
          bigLayout, miniLayout, videoWindowLayout, windowLayout, othersLayout, videoList, titleText);
    }
    // Converts the numeric ID to its resource name, such as the relSmall entry when the mini
    // layout is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
