/*
 * Binds the activity_transaction_records layout, whose root is an AutoLinearLayout, to five typed
 * child views. Both inflate overloads inflate without attaching, add the root to the parent
 * afterwards if asked, and delegate to bind. bind checks the ids in a fixed order and returns an
 * instance only when all five are found, otherwise throwing a NullPointerException that names the
 * first missing id.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.view.ErrorLayout;
import com.ralbetec.jalnoren.eshop.page.shop.view.LoadingLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityTransactionRecordsBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Typed as an AutoRelativeLayout, so this close control is a container rather than an ImageView
   * as in ActivityEshopBinding.
   */
  @NonNull
  public final AutoRelativeLayout buttonClose;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final ErrorLayout layoutError;

  @NonNull
  public final LoadingLayout layoutLoading;

  @NonNull
  public final AutoRelativeLayout titleBackground;

  private ActivityTransactionRecordsBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoRelativeLayout buttonClose, @NonNull RecyclerView goodsList,
      @NonNull ErrorLayout layoutError, @NonNull LoadingLayout layoutLoading,
      @NonNull AutoRelativeLayout titleBackground) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.goodsList = goodsList;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.titleBackground = titleBackground;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that the caller places in a window or view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself rather than parent; parent,
    // if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_transaction_records, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionRecordsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_close;
      AutoRelativeLayout buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.goods_list;
      RecyclerView goodsList = rootView.findViewById(id);
      if (goodsList == null) {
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

      id = R.id.title_background;
      AutoRelativeLayout titleBackground = rootView.findViewById(id);
      if (titleBackground == null) {
        break missingId;
      }

      // The root cast expects an AutoLinearLayout; any other root type fails with
      // ClassCastException, not the missing-view message.
      return new ActivityTransactionRecordsBinding((AutoLinearLayout) rootView, buttonClose,
          goodsList, layoutError, layoutLoading, titleBackground);
    }
    // id still holds the id of the failed lookup; for example, with layout_error absent the
    // message names layout_error, because button_close and goods_list were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
