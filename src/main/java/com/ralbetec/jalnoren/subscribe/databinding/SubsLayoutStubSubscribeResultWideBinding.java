/*
 * Holds typed references to the wide result layout's views, and also exposes its root as
 * container. inflate always delegates to bind. bind checks nine ids in turn and throws, naming the
 * first one it cannot find, so no instance exists with a missing view.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.subscribe.R;

/**
 * View binding for subs_layout_stub_subscribe_result_wide.xml: each id'd view found once in bind().
 */
public final class SubsLayoutStubSubscribeResultWideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view as rootView; bind passes the root here instead of looking it up.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View statusGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * actionButton and confirmButton are distinct views, so setting text or listeners on one leaves
   * the other unchanged.
   */
  @NonNull
  public final FrameLayout actionButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * bind requires tvNextTime like every other id'd view, so the layout must include it.
   */
  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final LinearLayout dismissArea;

  /**
   * Only bind constructs this, once all nine views are found.
   */
  private SubsLayoutStubSubscribeResultWideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull View background, @NonNull ImageView icon, @NonNull View statusGroup, @NonNull TextView title, @NonNull TextView subtitle, @NonNull FrameLayout actionButton, @NonNull TextView confirmButton, @NonNull TextView tvNextTime, @NonNull LinearLayout dismissArea) {
    this.rootView = rootView;
    this.container = container;
    this.background = background;
    this.icon = icon;
    this.statusGroup = statusGroup;
    this.title = title;
    this.subtitle = subtitle;
    this.actionButton = actionButton;
    this.confirmButton = confirmButton;
    this.tvNextTime = tvNextTime;
    this.dismissArea = dismissArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutStubSubscribeResultWideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the XML root's layout params are dropped and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutStubSubscribeResultWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the view passed to bind is the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.subs_layout_stub_subscribe_result_wide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutStubSubscribeResultWideBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the failing id.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.statusGroup;
      View statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.actionButton;
      FrameLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.tvNextTime;
      TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }
      id = R.id.dismissArea;
      LinearLayout dismissArea = ViewBindings.findChildViewById(rootView, id);
      if (dismissArea == null) {
        break missingId;
      }
      // Casts the root to FrameLayout twice; this throws ClassCastException if the layout root is
      // another type.
      return new SubsLayoutStubSubscribeResultWideBinding((FrameLayout) rootView, (FrameLayout) rootView, background, icon, statusGroup, title, subtitle, actionButton, confirmButton, tvNextTime, dismissArea);
    }
    // For example, a missing subtitle stops the lookups at the fifth id, and the message names
    // subtitle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
