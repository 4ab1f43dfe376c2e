/*
 * Holds typed references to this result layout's views, with container being the root itself.
 * However the view tree is produced, bind is the only path to an instance. It checks ten ids in
 * turn and throws with the first missing id's name; otherwise it wraps the views in a binding that
 * stays fixed for its lifetime.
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
 * View binding for subs_layout_stub_subscribe_result_normal.xml: each id'd view found once in bind().
 */
public final class SubsLayoutStubSubscribeResultNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up: bind passes the root view here, so container and getRoot return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon;

  /**
   * statusGroup is typed View, so any kind of view carrying this id satisfies bind.
   */
  @NonNull
  public final View statusGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * tvFeedback, closeButton, actionButton and dismissArea get no listeners here; callers attach
   * them after binding.
   */
  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout actionButton;

  /**
   * actionText is a separate view from actionButton, which is a FrameLayout, so the label is set
   * on this TextView.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout dismissArea;

  /**
   * Private; instances come only from bind, after all ten lookups succeed.
   */
  private SubsLayoutStubSubscribeResultNormalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull View background, @NonNull ImageView icon, @NonNull View statusGroup, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView tvFeedback, @NonNull ImageView closeButton, @NonNull FrameLayout actionButton, @NonNull TextView actionText, @NonNull LinearLayout dismissArea) {
    this.rootView = rootView;
    this.container = container;
    this.background = background;
    this.icon = icon;
    this.statusGroup = statusGroup;
    this.titleText = titleText;
    this.messageText = messageText;
    this.tvFeedback = tvFeedback;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.dismissArea = dismissArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutStubSubscribeResultNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutStubSubscribeResultNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root and never the parent.
    View root = inflater.inflate(R.layout.subs_layout_stub_subscribe_result_normal, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutStubSubscribeResultNormalBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception can name it.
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
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.actionButton;
      FrameLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.dismissArea;
      LinearLayout dismissArea = ViewBindings.findChildViewById(rootView, id);
      if (dismissArea == null) {
        break missingId;
      }
      // A root that is not a FrameLayout throws ClassCastException on these casts.
      return new SubsLayoutStubSubscribeResultNormalBinding((FrameLayout) rootView, (FrameLayout) rootView, background, icon, statusGroup, titleText, messageText, tvFeedback, closeButton, actionButton, actionText, dismissArea);
    }
    // Example: with only dismissArea missing, nine lookups pass and the message names dismissArea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
