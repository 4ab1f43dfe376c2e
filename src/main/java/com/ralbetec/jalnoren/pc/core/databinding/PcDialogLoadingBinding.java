/*
 * inflate() inflates pc_dialog_loading without attaching it, adds the root to the parent only when
 * attachToParent is set, and passes it to bind(). bind() finds progress and then tv. If either is
 * missing, it throws with that view's resource name.
 */
package com.ralbetec.jalnoren.pc.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralbetec.jalnoren.pc.core.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/** Binds pc_dialog_loading.xml. */
public final class PcDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tv;

  private PcDialogLoadingBinding(@NonNull AutoLinearLayout rootView, @NonNull ProgressBar progress, @NonNull TextView tv) {
    this.rootView = rootView;
    this.progress = progress;
    this.tv = tv;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.pc_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      // Plain findViewById also matches the root view itself, so an id on the root would satisfy
      // this lookup.
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // id is updated before each lookup, so after a break it names the view that was missing.
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, or this cast throws ClassCastException.
      return new PcDialogLoadingBinding((AutoLinearLayout) rootView, progress, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
