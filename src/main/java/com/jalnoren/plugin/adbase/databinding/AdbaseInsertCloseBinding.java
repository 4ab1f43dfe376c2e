/*
 * Binds the adbase_insert_close layout to typed fields for its bgView, closeIv and closeRl
 * children. Both inflate overloads end in bind, which resolves every child once and returns a
 * holder with final fields. bind also accepts a tree inflated elsewhere, as long as it carries the
 * same IDs.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseInsertCloseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout closeRl;

  private AdbaseInsertCloseBinding(@NonNull AutoRelativeLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeIv, @NonNull AutoRelativeLayout closeRl) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeIv = closeIv;
    this.closeRl = closeRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseInsertCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseInsertCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root without
    // attaching it. Attaching is done by hand below, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.adbase_insert_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseInsertCloseBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // Every step assigns id before its lookup, so when a break leaves this block, id still holds
    // the ID that was not found.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.closeRl;
      AutoRelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new AdbaseInsertCloseBinding((AutoRelativeLayout) rootView, bgView, closeIv, closeRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
