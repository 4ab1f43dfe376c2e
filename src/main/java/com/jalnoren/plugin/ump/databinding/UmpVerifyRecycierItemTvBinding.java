/*
 * Binds the recycler item layout, whose root is an AutoLinearLayout with no child views exposed.
 * inflate builds the view and bind only checks for null and casts it, so the binding gives access
 * to the root alone.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.ump.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class UmpVerifyRecycierItemTvBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  private UmpVerifyRecycierItemTvBinding(@NonNull AutoLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmpVerifyRecycierItemTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpVerifyRecycierItemTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment is done at most once, by the addView below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ump_verify_recycier_item_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpVerifyRecycierItemTvBinding bind(@NonNull View rootView) {
    // Rejects a null view with an exception named after the parameter, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting means a root that is not an AutoLinearLayout fails here with a ClassCastException.
    return new UmpVerifyRecycierItemTvBinding((AutoLinearLayout) rootView);
  }
}
