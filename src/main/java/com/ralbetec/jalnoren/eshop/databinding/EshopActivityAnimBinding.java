/*
 * Binds the eshop_activity_anim layout to typed fields: eleven views found by id, plus
 * contentRoot, which is the root itself. Both inflate overloads inflate without attaching, add the
 * root to the parent afterwards if asked, and call bind. bind looks up each id in order, wraps the
 * included side-bar view in an EshopDetailLayoutSidebarBinding, and throws a NullPointerException
 * naming the first id it cannot find. Because contentRoot is not looked up, getRoot() and
 * contentRoot return the same object.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.view.ErrorLayout;
import com.ralbetec.jalnoren.eshop.page.shop.view.LoadingLayout;
import com.ralbetec.jalnoren.eshop.widget.BottomView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class EshopActivityAnimBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ErrorLayout layoutError;

  @NonNull
  public final LoadingLayout layoutLoading;

  /**
   * Nested binding for the included side bar; its inner views are reached through it, not through
   * fields here.
   */
  @NonNull
  public final EshopDetailLayoutSidebarBinding layoutSideBar;

  @NonNull
  public final AutoLinearLayout llContent;

  @NonNull
  public final AutoRelativeLayout rlFullScreenView;

  @NonNull
  public final AutoRelativeLayout rlLeft;

  /**
   * Same object as rootView, since bind passes the cast root for both, so this field can never be
   * the missing view.
   */
  @NonNull
  public final AutoRelativeLayout contentRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by the id viewRoot, unlike contentRoot, which is the root view itself.
   */
  @NonNull
  public final AutoRelativeLayout viewRoot;

  private EshopActivityAnimBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BottomView bottomView, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ErrorLayout layoutError, @NonNull LoadingLayout layoutLoading,
      @NonNull EshopDetailLayoutSidebarBinding layoutSideBar, @NonNull AutoLinearLayout llContent,
      @NonNull AutoRelativeLayout rlFullScreenView, @NonNull AutoRelativeLayout rlLeft,
      @NonNull AutoRelativeLayout contentRoot, @NonNull RecyclerView recyclerView,
      @NonNull AutoRelativeLayout viewRoot) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutSideBar = layoutSideBar;
    this.llContent = llContent;
    this.rlFullScreenView = rlFullScreenView;
    this.rlLeft = rlLeft;
    this.contentRoot = contentRoot;
    this.recyclerView = recyclerView;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EshopActivityAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EshopActivityAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; a non-null parent only
    // supplies layout params at this step.
    View root = inflater.inflate(R.layout.eshop_activity_anim, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EshopActivityAnimBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomView;
      BottomView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_error;
      ErrorLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LoadingLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_side_bar;
      View layoutSideBar = rootView.findViewById(id);
      if (layoutSideBar == null) {
        break missingId;
      }
      // The wrapper is built as soon as the side-bar view is found, before llContent and the later
      // ids are checked.
      EshopDetailLayoutSidebarBinding binding_layoutSideBar = EshopDetailLayoutSidebarBinding.bind(layoutSideBar);

      id = R.id.llContent;
      AutoLinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlFullScreenView;
      AutoRelativeLayout rlFullScreenView = rootView.findViewById(id);
      if (rlFullScreenView == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      AutoRelativeLayout rlLeft = rootView.findViewById(id);
      if (rlLeft == null) {
        break missingId;
      }

      // No lookup and no null check: this only casts rootView, and it throws ClassCastException if
      // the root is not an AutoRelativeLayout.
      AutoRelativeLayout contentRoot = (AutoRelativeLayout) rootView;

      // The field is named recyclerView but its id is rv, so a failure message here names rv.
      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewRoot;
      AutoRelativeLayout viewRoot = rootView.findViewById(id);
      if (viewRoot == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; both casts apply to the same object as
      // contentRoot.
      return new EshopActivityAnimBinding((AutoRelativeLayout) rootView, bottomView, ivBg, ivClose,
          layoutError, layoutLoading, binding_layoutSideBar, llContent, rlFullScreenView, rlLeft,
          contentRoot, recyclerView, viewRoot);
    }
    // Reached only through a break, with id holding the failed lookup; for example, if rlLeft is
    // absent the message names rlLeft, because the eight lookups before it all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
