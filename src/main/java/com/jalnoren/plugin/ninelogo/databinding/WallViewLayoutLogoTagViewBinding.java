/*
 * View binding for the icon-and-tag layout: inflate creates the layout and bind checks that both
 * image views exist before wrapping them together with the root. If an id is missing, bind throws
 * a NullPointerException that names the resource, so it never returns a binding with null fields.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class WallViewLayoutLogoTagViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView tag;

  private WallViewLayoutLogoTagViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView tag) {
    this.rootView = rootView;
    this.icon = icon;
    this.tag = tag;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallViewLayoutLogoTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallViewLayoutLogoTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so adding the view stays a separate step. The parent is still
    // passed so the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.wall_view_layout_logo_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallViewLayoutLogoTagViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends each failed lookup to one shared error path, and id still holds the
    // id that was not found.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      // The layout root is cast to AutoRelativeLayout, so binding a view with any other root type
      // fails here.
      return new WallViewLayoutLogoTagViewBinding((AutoRelativeLayout) rootView, ivIcon, ivTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
