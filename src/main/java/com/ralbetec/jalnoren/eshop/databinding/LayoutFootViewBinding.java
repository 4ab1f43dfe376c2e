/*
 * Binds the eleven child views of the layout_foot_view resource to public final fields on a holder
 * whose root is a linear layout. Callers get a holder through inflate, which builds the tree and
 * then calls bind, or by calling bind on a root they already have. bind resolves the children by
 * ID one after another and stops at the first absent one, so a holder exists only when every field
 * is non-null. Each lookup's declared type also acts as a check: a view with the right ID but an
 * unrelated class makes the assignment throw ClassCastException.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.view.ButtonRelativeLayout;
import com.ralbetec.jalnoren.eshop.widget.UnreadNumberTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutFootViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. getRoot narrows the return type from View to
   * AutoLinearLayout, so callers can use the root without a cast.
   */
  @NonNull
  private final AutoLinearLayout root;

  @NonNull
  public final ButtonRelativeLayout feedbackButton;

  @NonNull
  public final AutoLinearLayout feedbackButtonBox;

  @NonNull
  public final AutoLinearLayout itemPrivacyPolicy;

  @NonNull
  public final AutoLinearLayout itemTermsOfService;

  @NonNull
  public final AutoLinearLayout itemTransactionRecord;

  @NonNull
  public final AutoLinearLayout listBox;

  @NonNull
  public final ButtonRelativeLayout refreshButton;

  @NonNull
  public final AutoTextView termsOfService;

  @NonNull
  public final UnreadNumberTextView unreadNumber;

  @NonNull
  public final AutoStrokeTextView userFeedback;

  @NonNull
  public final ImageView userFeedbackIcon;

  /**
   * Receives views that bind has already checked, in the same order as the lookups there. The
   * constructor itself does no checks.
   */
  private LayoutFootViewBinding(@NonNull AutoLinearLayout root,
      @NonNull ButtonRelativeLayout feedbackButton,
      @NonNull AutoLinearLayout feedbackButtonBox,
      @NonNull AutoLinearLayout itemPrivacyPolicy,
      @NonNull AutoLinearLayout itemTermsOfService,
      @NonNull AutoLinearLayout itemTransactionRecord, @NonNull AutoLinearLayout listBox,
      @NonNull ButtonRelativeLayout refreshButton, @NonNull AutoTextView termsOfService,
      @NonNull UnreadNumberTextView unreadNumber, @NonNull AutoStrokeTextView userFeedback,
      @NonNull ImageView userFeedbackIcon) {
    this.root = root;
    this.feedbackButton = feedbackButton;
    this.feedbackButtonBox = feedbackButtonBox;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemTermsOfService = itemTermsOfService;
    this.itemTransactionRecord = itemTransactionRecord;
    this.listBox = listBox;
    this.refreshButton = refreshButton;
    this.termsOfService = termsOfService;
    this.unreadNumber = unreadNumber;
    this.userFeedback = userFeedback;
    this.userFeedbackIcon = userFeedbackIcon;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the returned root
    // has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately, because attach set to true would make inflate return parent rather than the
    // root. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // Lookups run in field order, and when several IDs are absent only the first is reported. For
    // example, with both unread_number and user_feedback missing, id becomes unread_number and the
    // user_feedback lookup never runs.
    missingId: {
      ButtonRelativeLayout feedbackButton = rootView.findViewById(R.id.feedback_button);
      if (feedbackButton == null) {
        id = R.id.feedback_button;
        break missingId;
      }

      AutoLinearLayout feedbackButtonBox = rootView.findViewById(R.id.feedback_button_box);
      if (feedbackButtonBox == null) {
        id = R.id.feedback_button_box;
        break missingId;
      }

      AutoLinearLayout itemPrivacyPolicy = rootView.findViewById(R.id.item_privacy_policy);
      if (itemPrivacyPolicy == null) {
        id = R.id.item_privacy_policy;
        break missingId;
      }

      AutoLinearLayout itemTermsOfService = rootView.findViewById(R.id.item_terms_of_service);
      if (itemTermsOfService == null) {
        id = R.id.item_terms_of_service;
        break missingId;
      }

      AutoLinearLayout itemTransactionRecord = rootView.findViewById(R.id.item_transaction_record);
      if (itemTransactionRecord == null) {
        id = R.id.item_transaction_record;
        break missingId;
      }

      AutoLinearLayout listBox = rootView.findViewById(R.id.list_box);
      if (listBox == null) {
        id = R.id.list_box;
        break missingId;
      }

      ButtonRelativeLayout refreshButton = rootView.findViewById(R.id.refresh_button);
      if (refreshButton == null) {
        id = R.id.refresh_button;
        break missingId;
      }

      AutoTextView termsOfService = rootView.findViewById(R.id.terms_of_service);
      if (termsOfService == null) {
        id = R.id.terms_of_service;
        break missingId;
      }

      UnreadNumberTextView unreadNumber = rootView.findViewById(R.id.unread_number);
      if (unreadNumber == null) {
        id = R.id.unread_number;
        break missingId;
      }

      AutoStrokeTextView userFeedback = rootView.findViewById(R.id.user_feedback);
      if (userFeedback == null) {
        id = R.id.user_feedback;
        break missingId;
      }

      ImageView userFeedbackIcon = rootView.findViewById(R.id.user_feedback_icon);
      if (userFeedbackIcon == null) {
        id = R.id.user_feedback_icon;
        break missingId;
      }

      return new LayoutFootViewBinding((AutoLinearLayout) rootView, feedbackButton,
          feedbackButtonBox, itemPrivacyPolicy, itemTermsOfService, itemTransactionRecord, listBox,
          refreshButton, termsOfService, unreadNumber, userFeedback, userFeedbackIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
