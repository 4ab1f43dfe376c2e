/*
 * inflate() inflates the layout, adds it to the parent only when asked, and hands the root to
 * bind(). bind() looks up the three views in a fixed order and returns the binding. If a view is
 * missing, it throws an exception naming the first missing id.
 */
package com.ralbetec.jalnoren.overseas.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.overseas.account.ui.R;

/**
 * View binding for account_overseas_dialog_sync_order_error.xml: each id'd view found once in bind().
 */
public final class AccountOverseasDialogSyncOrderErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvConfirm;

  private AccountOverseasDialogSyncOrderErrorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTip, @NonNull TextView tvTip, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvTip = tvTip;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so it only supplies layout params; attaching is done by the
    // addView below instead.
    View root = inflater.inflate(R.layout.account_overseas_dialog_sync_order_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountOverseasDialogSyncOrderErrorBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break out of this labelled block leaves it
    // naming the view that was not found.
    missingId: {
      id = R.id.ivTip;
      // ViewBindings.findChildViewById searches rootView's children, not the root view itself.
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }
      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new AccountOverseasDialogSyncOrderErrorBinding((FrameLayout) rootView, ivTip, tvTip, tvConfirm);
    }
    // getResourceName gives the full "package:id/name" form, so the message reads "Missing
    // required view with ID: <package>:id/tvTip" when tvTip is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
