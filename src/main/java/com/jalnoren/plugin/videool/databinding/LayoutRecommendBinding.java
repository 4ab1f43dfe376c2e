/*
 * Binds the layout_recommend layout's background, icon, tag and download images plus its inner
 * content container to typed final fields. inflate produces the root and passes it to bind. bind
 * finds each child by ID in order and throws NullPointerException naming the first one missing,
 * otherwise returning the binding.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutRecommendBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Taken from R.id.rel_video_recommend below the root, so it is a different view from rootView.
   */
  @NonNull
  public final AutoRelativeLayout content;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView tagIcon;

  /**
   * All four image parameters are ImageView, so the call in bind must keep this exact order; a
   * swap compiles and binds the wrong images.
   */
  private LayoutRecommendBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView downIcon, @NonNull ImageView bgImage, @NonNull ImageView icon,
      @NonNull ImageView tagIcon, @NonNull AutoRelativeLayout content) {
    this.rootView = rootView;
    this.content = content;
    this.downIcon = downIcon;
    this.bgImage = bgImage;
    this.icon = icon;
    this.tagIcon = tagIcon;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root rather than parent; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break here leaves the failing ID for the message
    // built after the block.
    missingId: {
      id = R.id.iv_download_tag;
      ImageView downIcon = ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.iv_recommend_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_video_recommend_app;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_video_recommend_app_tag;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.rel_video_recommend;
      AutoRelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new LayoutRecommendBinding((AutoRelativeLayout) rootView, downIcon, bgImage, icon,
          tagIcon, content);
    }
    // getResourceName turns the ID into a readable name, so a missing background image is reported
    // by its iv_recommend_bg entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
