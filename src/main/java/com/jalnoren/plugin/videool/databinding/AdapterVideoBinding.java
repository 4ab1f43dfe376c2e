/*
 * Binds the six required children of the adapter_video layout to typed final fields. inflate
 * creates the tree and passes its root to bind, which resolves each child by ID. bind stops at the
 * first absent child and throws NullPointerException with that ID's resource name. Otherwise it
 * returns a binding whose root is the inflated AutoRelativeLayout.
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
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterVideoBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final ImageView icon;

  /**
   * Found under R.id.lay below the root, so it is a separate container from rootView.
   */
  @NonNull
  public final AutoRelativeLayout item;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final AutoTextView nameText;

  @NonNull
  public final ImageView tvIcon;

  /**
   * Four ImageView parameters sit side by side; bind must pass them in exactly this order (down,
   * icon, tag, tv), because a swap would compile and silently bind the wrong images.
   */
  private AdapterVideoBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView downIcon,
      @NonNull ImageView icon, @NonNull ImageView tagIcon, @NonNull ImageView tvIcon,
      @NonNull AutoRelativeLayout item, @NonNull AutoTextView nameText) {
    this.rootView = rootView;
    this.downIcon = downIcon;
    this.icon = icon;
    this.item = item;
    this.tagIcon = tagIcon;
    this.nameText = nameText;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root rather than the parent;
    // adding it to the parent happens afterwards and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's ID in place for the
    // message.
    missingId: {
      id = R.id.iv_down;
      ImageView downIcon = ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.iv_tv;
      ImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.lay;
      AutoRelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // A root that is not an AutoRelativeLayout throws ClassCastException here, after every child
      // was found.
      return new AdapterVideoBinding((AutoRelativeLayout) rootView, downIcon, icon, tagIcon, tvIcon,
          item, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
