/*
 * Turns the feedback dialog's layout into a holder of typed, non-null view references. inflate
 * builds the tree and always ends in bind. bind looks up each id'd view in order and throws on the
 * first it cannot find, so callers never get a partial binding. The binding keeps no state beyond
 * these references.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.subscribe.R;

/**
 * View binding for subs_layout_dialog_feedback.xml: each id'd view found once in bind().
 */
public final class SubsLayoutDialogFeedbackBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the view it receives to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoRoundRelativeLayout rlContent;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout emailFrame;

  /**
   * etEmail and etContent are the dialog's inputs; this class adds no listeners, so reading their
   * text is left to callers.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvWordCount;

  /**
   * Typed as plain View; bind only requires that a view with this id exists.
   */
  @NonNull
  public final View submitShadow;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private SubsLayoutDialogFeedbackBinding(@NonNull FrameLayout rootView, @NonNull AutoRoundRelativeLayout rlContent, @NonNull ImageView btnClose, @NonNull FrameLayout emailFrame, @NonNull EditText etEmail, @NonNull FrameLayout contentFrame, @NonNull EditText etContent, @NonNull TextView tvWordCount, @NonNull View submitShadow, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.btnClose = btnClose;
    this.emailFrame = emailFrame;
    this.etEmail = etEmail;
    this.contentFrame = contentFrame;
    this.etContent = etContent;
    this.tvWordCount = tvWordCount;
    this.submitShadow = submitShadow;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the XML root's layout params are ignored; the caller supplies params when
    // adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.subs_layout_dialog_feedback, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutDialogFeedbackBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the error below can name the view that failed.
    int id;
    missingId: {
      id = R.id.rlContent;
      AutoRoundRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.emailFrame;
      FrameLayout emailFrame = ViewBindings.findChildViewById(rootView, id);
      if (emailFrame == null) {
        break missingId;
      }
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }
      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }
      id = R.id.submitShadow;
      View submitShadow = ViewBindings.findChildViewById(rootView, id);
      if (submitShadow == null) {
        break missingId;
      }
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }
      // Throws ClassCastException here if the layout root is not a FrameLayout.
      return new SubsLayoutDialogFeedbackBinding((FrameLayout) rootView, rlContent, btnClose, emailFrame, etEmail, contentFrame, etContent, tvWordCount, submitShadow, btnSubmit);
    }
    // Reached only after a break; for example, a layout without tvWordCount fails here naming that
    // id, and btnSubmit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
