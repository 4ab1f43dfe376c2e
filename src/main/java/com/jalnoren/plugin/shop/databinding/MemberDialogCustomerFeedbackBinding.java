/*
 * Binds the views of the member_dialog_customer_feedback layout to typed fields. The inflate
 * overloads inflate that layout, add it to the parent only when asked, and hand the root to bind.
 * bind looks up each of the seven required children by ID and builds the binding only if it finds
 * all of them. If a child is absent, the lookup stops at the first missing ID and throws a
 * NullPointerException that names it.
 */
package com.jalnoren.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.shop.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class MemberDialogCustomerFeedbackBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting the inflated root, so the layout's root
   * element must be an AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoEditText etContact;

  @NonNull
  public final AutoEditText etDes;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoLinearLayout rlContact;

  @NonNull
  public final AutoLinearLayout rlDes;

  @NonNull
  public final AutoTextView tvNumberWords;

  @NonNull
  public final AutoTextView tvSubmit;

  private MemberDialogCustomerFeedbackBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText etContact, @NonNull AutoEditText etDes, @NonNull ImageView ivClose,
      @NonNull AutoLinearLayout rlContact, @NonNull AutoLinearLayout rlDes,
      @NonNull AutoTextView tvNumberWords, @NonNull AutoTextView tvSubmit) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etDes = etDes;
    this.ivClose = ivClose;
    this.rlContact = rlContact;
    this.rlDes = rlDes;
    this.tvNumberWords = tvNumberWords;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.member_dialog_customer_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDialogCustomerFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labelled block
    // leaves id holding the first ID that was not found.
    missingId: {
      id = R.id.etContact;
      AutoEditText etContact = rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.etDes;
      AutoEditText etDes = rootView.findViewById(id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlContact;
      AutoLinearLayout rlContact = rootView.findViewById(id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.rlDes;
      AutoLinearLayout rlDes = rootView.findViewById(id);
      if (rlDes == null) {
        break missingId;
      }

      id = R.id.tvNumberWords;
      AutoTextView tvNumberWords = rootView.findViewById(id);
      if (tvNumberWords == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AutoTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException if the
      // layout root has another type.
      return new MemberDialogCustomerFeedbackBinding((AutoRelativeLayout) rootView, etContact,
          etDes, ivClose, rlContact, rlDes, tvNumberWords, tvSubmit);
    }
    // Resolves the numeric ID to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
