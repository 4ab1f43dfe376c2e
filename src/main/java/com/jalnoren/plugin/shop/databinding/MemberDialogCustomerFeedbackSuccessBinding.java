/*
 * Binds the member_dialog_customer_feedback_success layout. Its root is exposed as both rootView
 * and rootLayout, and bind requires one child, rlContent, which it stores as contentLayout. bind
 * throws NullPointerException with the resource name if that child is missing.
 */
package com.jalnoren.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.shop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class MemberDialogCustomerFeedbackSuccessBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * This is the same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  private MemberDialogCustomerFeedbackSuccessBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout rootLayout, @NonNull AutoRelativeLayout contentLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_dialog_customer_feedback_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackSuccessBinding bind(@NonNull View rootView) {
    // No lookup is needed because the root itself is the view. A root that is not an
    // AutoRelativeLayout throws ClassCastException here.
    AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

    // The child has the ID rlContent but is stored in contentLayout, so search for both names when
    // renaming.
    int id = R.id.rlContent;
    AutoRelativeLayout contentLayout = rootView.findViewById(id);
    if (contentLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MemberDialogCustomerFeedbackSuccessBinding((AutoRelativeLayout) rootView, rootLayout,
        contentLayout);
  }
}
