/*
 * Binds the views of the remove-ads subscribe layout to typed fields so callers avoid repeated
 * lookups. Either inflate overload builds the tree from layout_remove_ads_to_subscribe and hands
 * it to bind, which finds twelve child views by ID and passes them to the private constructor.
 * bind can also be called on a tree inflated elsewhere. Every field is final and set once, so a
 * binding stays tied to the views it was created from, and any change to the layout's IDs or view
 * types must be matched by the lookups and casts here.
 */
package com.jalnoren.plugin.removeads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.removeads.R;
import com.jalnoren.widgets.shadow.ShadowView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 去订阅界面
 */
public final class LayoutRemoveAdsToSubscribeBinding implements ViewBinding {
  /**
   * The inflated root itself, reachable only through getRoot; not the same view as layoutRoot,
   * which is a child found by ID.
   */
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final ShadowView centerShadowBg;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final AutoLinearLayout layoutPurchaseAllCenter;

  @NonNull
  public final AutoLinearLayout layoutRoot;

  @NonNull
  public final AutoLinearLayout layoutTitle;

  @NonNull
  public final View maskView;

  @NonNull
  public final AutoRelativeLayout titleLayout;

  /**
   * Holds the AutoRelativeLayout found under ID toSubscribeLayout.
   */
  @NonNull
  public final AutoRelativeLayout subscribeButton;

  /**
   * Holds the AutoStrokeTextView found under ID toSubscribeTv.
   */
  @NonNull
  public final AutoStrokeTextView titleText;

  /**
   * Holds the plain View found under ID v_close.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final View vPurchaseAllTopImg;

  @NonNull
  public final View vTitlePurchaseAllLeft;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * parameter names follow the layout IDs, while three fields carry different names.
   */
  private LayoutRemoveAdsToSubscribeBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull ShadowView centerShadowBg, @NonNull AutoRelativeLayout contentLayout,
      @NonNull AutoLinearLayout layoutPurchaseAllCenter, @NonNull AutoLinearLayout layoutRoot,
      @NonNull AutoLinearLayout layoutTitle, @NonNull View maskView,
      @NonNull AutoRelativeLayout titleLayout, @NonNull AutoRelativeLayout toSubscribeLayout,
      @NonNull AutoStrokeTextView toSubscribeTv, @NonNull View vClose,
      @NonNull View vPurchaseAllTopImg, @NonNull View vTitlePurchaseAllLeft) {
    this.rootLayout = rootLayout;
    this.centerShadowBg = centerShadowBg;
    this.contentLayout = contentLayout;
    this.layoutPurchaseAllCenter = layoutPurchaseAllCenter;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.maskView = maskView;
    this.titleLayout = titleLayout;
    this.subscribeButton = toSubscribeLayout;
    this.titleText = toSubscribeTv;
    this.closeButton = vClose;
    this.vPurchaseAllTopImg = vPurchaseAllTopImg;
    this.vTitlePurchaseAllLeft = vTitlePurchaseAllLeft;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutRemoveAdsToSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build LayoutParams
    // from, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsToSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so this returns the layout's own root rather than
    // the parent, while a non-null parent still supplies LayoutParams; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.layout_remove_ads_to_subscribe, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAdsToSubscribeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Lookups run one after another; the first null breaks out of the block, skipping the
    // remaining lookups and the constructor, so only that first missing view is reported.
    missingId: {
      id = R.id.centerShadowBgView;
      ShadowView centerShadowBg = ViewBindings.findChildViewById(rootView, id);
      if (centerShadowBg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      AutoRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_purchase_all_center;
      AutoLinearLayout layoutPurchaseAllCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseAllCenter == null) {
        break missingId;
      }

      id = R.id.layout_root;
      AutoLinearLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.layout_title;
      AutoLinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      AutoRelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toSubscribeLayout;
      AutoRelativeLayout toSubscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (toSubscribeLayout == null) {
        break missingId;
      }

      id = R.id.toSubscribeTv;
      AutoStrokeTextView toSubscribeTv = ViewBindings.findChildViewById(rootView, id);
      if (toSubscribeTv == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_purchase_all_top_img;
      View vPurchaseAllTopImg = ViewBindings.findChildViewById(rootView, id);
      if (vPurchaseAllTopImg == null) {
        break missingId;
      }

      id = R.id.v_title_purchase_all_left;
      View vTitlePurchaseAllLeft = ViewBindings.findChildViewById(rootView, id);
      if (vTitlePurchaseAllLeft == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // an AutoRelativeLayout, and any other root type throws ClassCastException here.
      return new LayoutRemoveAdsToSubscribeBinding((AutoRelativeLayout) rootView, centerShadowBg,
          contentLayout, layoutPurchaseAllCenter, layoutRoot, layoutTitle, maskView, titleLayout,
          toSubscribeLayout, toSubscribeTv, vClose, vPurchaseAllTopImg, vTitlePurchaseAllLeft);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing close view
    // gives a message ending in id/v_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
