/*
 * Gives typed access to the exit dialog layout: a content container and two CommonButtonView
 * buttons, cancel and confirm. Both inflate overloads inflate the layout, optionally add it to a
 * parent, then pass the root to bind. bind looks up the three views in a fixed order and throws a
 * NullPointerException naming the first ID it does not find. The field names differ from the
 * layout IDs, so a search by ID will not find the field.
 */
package com.ralbetec.jalnoren.pc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.pc.core.widget.CommonButtonView;
import com.ralbetec.jalnoren.pc.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcDialogMainExitBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final CommonButtonView cancelButton;

  @NonNull
  public final CommonButtonView confirmButton;

  private PcDialogMainExitBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout contentLayout, @NonNull CommonButtonView cancelButton,
      @NonNull CommonButtonView confirmButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcDialogMainExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogMainExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.pc_dialog_main_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogMainExitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The layout ID layoutRoot is exposed as contentLayout, not as the binding root.
      id = R.id.layoutRoot;
      AutoRelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The ID tvCancel is bound as cancelButton and tvConfirm as confirmButton, so each lookup
      // returns a CommonButtonView, not a plain text view.
      id = R.id.tvCancel;
      CommonButtonView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButtonView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout.
      return new PcDialogMainExitBinding((AutoRelativeLayout) rootView, contentLayout, cancelButton,
          confirmButton);
    }
    // Example: if tvConfirm is absent, id still holds R.id.tvConfirm and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
