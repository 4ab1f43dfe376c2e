/*
 * Wraps the views of the eshop_layout_item_image layout, exposing two image views and a layout
 * found by the id root as typed fields. Callers get an instance either from inflate, which
 * inflates the layout and then hands its root to bind, or by calling bind on a view they already
 * have. bind looks up each view by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class EshopLayoutItemImageBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final AutoRoundImageView ivMain;

  @NonNull
  public final AutoRelativeLayout root;

  private EshopLayoutItemImageBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivDefault, @NonNull AutoRoundImageView ivMain,
      @NonNull AutoRelativeLayout root) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.ivMain = ivMain;
    this.root = root;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EshopLayoutItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EshopLayoutItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view rather than the parent, while
    // parent still supplies layout params. Attaching is done by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.eshop_layout_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EshopLayoutItemImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first id that was
    // not found.
    missingId: {
      id = R.id.ivDefault;
      ImageView ivDefault = rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivMain;
      AutoRoundImageView ivMain = rootView.findViewById(id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.root;
      AutoRelativeLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // The cast needs the given view to be an AutoRelativeLayout; any other type throws
      // ClassCastException instead of the message below.
      return new EshopLayoutItemImageBinding((AutoRelativeLayout) rootView, ivDefault, ivMain, root);
    }
    // getResourceName turns the numeric id into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
