/*
 * Wraps the inflated account dialog layout so callers reach its views through final fields. The
 * static inflate methods build the view tree and always hand it to bind. bind looks up every id'd
 * view in a fixed order and either constructs the binding or throws, naming the first id it could
 * not find. Once built, the binding holds no other state, and getRoot returns the FrameLayout that
 * bind was given.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.subscribe.R;

/**
 * View binding for subs_dialog_account.xml: each id'd view found once in bind().
 */
public final class SubsDialogAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is non-null once construction succeeds, because bind throws before calling
   * the constructor if any lookup fails.
   */
  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final AutoRoundTextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView vipEndTimeLabel;

  @NonNull
  public final TextView vipEndTimeText;

  /**
   * The email and end-time views and these non-member views must all exist in the layout, since
   * bind fails on any absent id.
   */
  @NonNull
  public final TextView nonMemberTitle;

  @NonNull
  public final TextView nonMemberContent;

  @NonNull
  public final TextView confirmButton;

  /**
   * Private: only bind creates instances, and it passes views it has already checked for null.
   */
  private SubsDialogAccountBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout userInfoLayout, @NonNull ImageView titleIcon, @NonNull AutoRoundTextView titleText, @NonNull ImageView closeButton, @NonNull ImageView avatarImage, @NonNull TextView emailText, @NonNull TextView vipEndTimeLabel, @NonNull TextView vipEndTimeText, @NonNull TextView nonMemberTitle, @NonNull TextView nonMemberContent, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.userInfoLayout = userInfoLayout;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.avatarImage = avatarImage;
    this.emailText = emailText;
    this.vipEndTimeLabel = vipEndTimeLabel;
    this.vipEndTimeText = vipEndTimeText;
    this.nonMemberTitle = nonMemberTitle;
    this.nonMemberContent = nonMemberContent;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsDialogAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML have nothing to resolve
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsDialogAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here, so parent only supplies layout params; any attaching
    // is done below.
    View root = inflater.inflate(R.layout.subs_dialog_account, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsDialogAccountBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block; reaching its end means every view was
    // found.
    missingId: {
      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }
      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }
      id = R.id.titleText;
      AutoRoundTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }
      id = R.id.vipEndTimeLabel;
      TextView vipEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipEndTimeLabel == null) {
        break missingId;
      }
      id = R.id.vipEndTimeText;
      TextView vipEndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (vipEndTimeText == null) {
        break missingId;
      }
      id = R.id.nonMemberTitle;
      TextView nonMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (nonMemberTitle == null) {
        break missingId;
      }
      id = R.id.nonMemberContent;
      TextView nonMemberContent = ViewBindings.findChildViewById(rootView, id);
      if (nonMemberContent == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new SubsDialogAccountBinding((FrameLayout) rootView, userInfoLayout, titleIcon, titleText, closeButton, avatarImage, emailText, vipEndTimeLabel, vipEndTimeText, nonMemberTitle, nonMemberContent, confirmButton);
    }
    // For example, if titleIcon is missing, the lookups stop there and the message names
    // titleIcon's resource, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
