/*
 * Binds the shop_dialog_feedback layout, the same layout FeedbackDialog sets through
 * setContentView. FeedbackDialog looks up its views itself instead of using this class. inflate
 * inflates the layout without attaching it, adds it to the parent when attachToParent is true, and
 * passes the root to bind. bind looks up eleven required children in a fixed order and returns a
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID, so adding, removing or retyping a view in the layout must be matched here.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.widget.DialogButtonLayout;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ShopDialogFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind assigns it by casting, so the layout root must stay an
   * AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoEditText etContact;

  @NonNull
  public final AutoEditText etDes;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is a DialogButtonLayout, not a plain layout. FeedbackDialog attaches its submit click
   * listener to this view rather than to tvBtn.
   */
  @NonNull
  public final DialogButtonLayout llBtn;

  @NonNull
  public final AutoLinearLayout llContent;

  @NonNull
  public final AutoLinearLayout llDes;

  @NonNull
  public final AutoLinearLayout llEmail;

  /**
   * An AutoStrokeTextView. FeedbackDialog sets its label through setStrokeText, not setText.
   */
  @NonNull
  public final AutoStrokeTextView tvBtn;

  @NonNull
  public final AutoTextView tvCount;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Typed as a plain View, so any view type with this ID in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewTop;

  private ShopDialogFeedbackBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText etContact, @NonNull AutoEditText etDes, @NonNull ImageView ivClose,
      @NonNull DialogButtonLayout llBtn, @NonNull AutoLinearLayout llContent,
      @NonNull AutoLinearLayout llDes, @NonNull AutoLinearLayout llEmail,
      @NonNull AutoStrokeTextView tvBtn, @NonNull AutoTextView tvCount,
      @NonNull AutoTextView tvTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etDes = etDes;
    this.ivClose = ivClose;
    this.llBtn = llBtn;
    this.llContent = llContent;
    this.llDes = llDes;
    this.llEmail = llEmail;
    this.tvBtn = tvBtn;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because it is dereferenced for addView.
    View root = inflater.inflate(R.layout.shop_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDialogFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup, so after a break it holds the ID of the first view not
    // found. If several views are missing, only the earliest in this order is reported.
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

      id = R.id.llBtn;
      DialogButtonLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llContent;
      AutoLinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDes;
      AutoLinearLayout llDes = rootView.findViewById(id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.llEmail;
      AutoLinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      AutoStrokeTextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AutoTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Every required view was found. The cast of rootView throws ClassCastException if the root
      // type changes.
      return new ShopDialogFeedbackBinding((AutoRelativeLayout) rootView, etContact, etDes, ivClose,
          llBtn, llContent, llDes, llEmail, tvBtn, tvCount, tvTitle, viewTop);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
