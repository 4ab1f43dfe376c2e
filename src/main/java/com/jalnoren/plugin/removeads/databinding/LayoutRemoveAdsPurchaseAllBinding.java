/*
 * Binds the layout_remove_ads_purchase_all layout to seventeen public fields plus its root, one of
 * which is a nested LayoutRemoveAdsBinding for the included remove-ads section. inflate builds the
 * view tree and hands its root to bind, and bind can also be called on a tree created elsewhere.
 * bind checks each required id in a fixed order. It either returns a binding holding every
 * looked-up view or throws a NullPointerException naming the first missing id, so no partly filled
 * binding is ever returned.
 */
package com.jalnoren.plugin.removeads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.removeads.R;
import com.jalnoren.widgets.AutoButtonLoadingView;
import com.jalnoren.widgets.AutoShadowTextView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutRemoveAdsPurchaseAllBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), the one method the ViewBinding interface asks for.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView purchasedIcon;

  @NonNull
  public final AutoFrameLayout purchaseAllButton;

  @NonNull
  public final AutoLinearLayout purchaseAllCenterLayout;

  /**
   * Holds a binding rather than a view. bind wraps the view found under layout_remove_ads with
   * LayoutRemoveAdsBinding.bind, so the inner layout's views are reached through this field.
   */
  @NonNull
  public final LayoutRemoveAdsBinding layoutRemoveAds;

  @NonNull
  public final AutoLinearLayout rootLayout;

  @NonNull
  public final AutoLinearLayout titleContainer;

  @NonNull
  public final AutoLinearLayout unlockAllPurchasedLayout;

  @NonNull
  public final AutoRelativeLayout bestLayout;

  @NonNull
  public final AutoRelativeLayout removeAllLayout;

  @NonNull
  public final AutoRelativeLayout titleLayout;

  @NonNull
  public final AutoShadowTextView purchaseAllPriceText;

  @NonNull
  public final AutoStrokeTextView unlockAllStrokeText;

  @NonNull
  public final View closeView;

  @NonNull
  public final AutoButtonLoadingView purchaseAllPriceLoading;

  @NonNull
  public final View purchaseAllTopImage;

  @NonNull
  public final View titleLeftView;

  @NonNull
  public final View noAdsTipText;

  /**
   * The removeAdsLayout parameter is already a binding and is stored in layoutRemoveAds. The order
   * of these eighteen parameters must match the argument order in bind, since several share a type
   * and a swap would still compile.
   */
  private LayoutRemoveAdsPurchaseAllBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView purchasedIcon, @NonNull AutoFrameLayout purchaseAllButton,
      @NonNull AutoLinearLayout purchaseAllCenterLayout,
      @NonNull LayoutRemoveAdsBinding removeAdsLayout, @NonNull AutoLinearLayout rootLayout,
      @NonNull AutoLinearLayout titleContainer,
      @NonNull AutoLinearLayout unlockAllPurchasedLayout, @NonNull AutoRelativeLayout bestLayout,
      @NonNull AutoRelativeLayout removeAllLayout, @NonNull AutoRelativeLayout titleLayout,
      @NonNull AutoShadowTextView purchaseAllPriceText,
      @NonNull AutoStrokeTextView unlockAllStrokeText, @NonNull View closeView,
      @NonNull AutoButtonLoadingView purchaseAllPriceLoading, @NonNull View purchaseAllTopImage,
      @NonNull View titleLeftView, @NonNull View noAdsTipText) {
    this.rootView = rootView;
    this.purchasedIcon = purchasedIcon;
    this.purchaseAllButton = purchaseAllButton;
    this.purchaseAllCenterLayout = purchaseAllCenterLayout;
    this.layoutRemoveAds = removeAdsLayout;
    this.rootLayout = rootLayout;
    this.titleContainer = titleContainer;
    this.unlockAllPurchasedLayout = unlockAllPurchasedLayout;
    this.bestLayout = bestLayout;
    this.removeAllLayout = removeAllLayout;
    this.titleLayout = titleLayout;
    this.purchaseAllPriceText = purchaseAllPriceText;
    this.unlockAllStrokeText = unlockAllStrokeText;
    this.closeView = closeView;
    this.purchaseAllPriceLoading = purchaseAllPriceLoading;
    this.purchaseAllTopImage = purchaseAllTopImage;
    this.titleLeftView = titleLeftView;
    this.noAdsTipText = noAdsTipText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflated root as the view passed to bind; the
    // parent is used only for layout params. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_remove_ads_purchase_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseAllBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, and a failed search breaks out of the block with
    // that id still set. For example, if ivNoAdPurchased and layout_btn_purchase_all are found but
    // layout_purchase_all_center is not, the exception names layout_purchase_all_center and no
    // later id is checked.
    missingId: {
      id = R.id.ivNoAdPurchased;
      ImageView purchasedIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchasedIcon == null) {
        break missingId;
      }

      id = R.id.layout_btn_purchase_all;
      AutoFrameLayout purchaseAllButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAllButton == null) {
        break missingId;
      }

      id = R.id.layout_purchase_all_center;
      AutoLinearLayout purchaseAllCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAllCenterLayout == null) {
        break missingId;
      }

      // The included section is first found as a plain View. If it is missing, this id is reported
      // before any later lookup runs.
      id = R.id.layout_remove_ads;
      View removeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsLayout == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups. Anything
      // LayoutRemoveAdsBinding.bind throws surfaces from this line instead of from the missing-id
      // path below.
      LayoutRemoveAdsBinding binding_removeAdsLayout = LayoutRemoveAdsBinding.bind(removeAdsLayout);

      id = R.id.layout_root;
      AutoLinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      AutoLinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.llUnlockAllPurchased;
      AutoLinearLayout unlockAllPurchasedLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllPurchasedLayout == null) {
        break missingId;
      }

      id = R.id.rlBest;
      AutoRelativeLayout bestLayout = ViewBindings.findChildViewById(rootView, id);
      if (bestLayout == null) {
        break missingId;
      }

      id = R.id.rlRemoveAll;
      AutoRelativeLayout removeAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (removeAllLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      AutoRelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_purchase_all_price;
      AutoShadowTextView purchaseAllPriceText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAllPriceText == null) {
        break missingId;
      }

      id = R.id.tvUnloclAllStroke;
      AutoStrokeTextView unlockAllStrokeText = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllStrokeText == null) {
        break missingId;
      }

      id = R.id.v_close;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.v_purchase_all_price_loading;
      AutoButtonLoadingView purchaseAllPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAllPriceLoading == null) {
        break missingId;
      }

      id = R.id.v_purchase_all_top_img;
      View purchaseAllTopImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAllTopImage == null) {
        break missingId;
      }

      id = R.id.v_title_purchase_all_left;
      View titleLeftView = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftView == null) {
        break missingId;
      }

      id = R.id.tv_no_ads_tip;
      // Typed only as View, so any text-specific call on noAdsTipText needs a cast by the caller.
      View noAdsTipText = ViewBindings.findChildViewById(rootView, id);
      if (noAdsTipText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an AutoRelativeLayout; a different root type throws
      // ClassCastException here even when every id was found.
      return new LayoutRemoveAdsPurchaseAllBinding((AutoRelativeLayout) rootView, purchasedIcon,
          purchaseAllButton, purchaseAllCenterLayout, binding_removeAdsLayout, rootLayout,
          titleContainer, unlockAllPurchasedLayout, bestLayout, removeAllLayout, titleLayout,
          purchaseAllPriceText, unlockAllStrokeText, closeView, purchaseAllPriceLoading,
          purchaseAllTopImage, titleLeftView, noAdsTipText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so a missing v_close gives a message ending in id/v_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
