/*
 * Holds typed references to the views of the layout_remove_ads layout, so callers avoid repeated
 * lookups. inflate creates the view tree and hands it to bind. bind looks up each required child
 * by ID in a fixed order and then builds the binding through the private constructor. Every field
 * is final and non-null: if any listed child is missing, bind throws instead of returning a
 * partial binding. The top-level view is reached through getRoot.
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
import com.jalnoren.widgets.shadow.ShadowView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * layout_remove_ads 布局对应的 View Binding 类
 */
public final class LayoutRemoveAdsBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the root it receives to this type, so a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Field names differ from the view IDs; this one holds the view with ID flBtn. The constructor's
   * parameter order is what maps each lookup to its field.
   */
  @NonNull
  public final AutoRelativeLayout buttonLayout;

  /**
   * 广告按钮阴影
   */
  @NonNull
  public final ShadowView adShadow;

  /**
   * 非付费版标识
   */
  @NonNull
  public final ImageView noAdIcon;

  /**
   * 付费版标识
   */
  @NonNull
  public final ImageView noAdPurchasedIcon;

  /**
   * Holds the view with ID layout_btn_remove_ads, which is a linear layout and not a Button.
   */
  @NonNull
  public final AutoLinearLayout removeAdsButton;

  @NonNull
  public final AutoLinearLayout centerLayout;

  @NonNull
  public final AutoLinearLayout limitedTimeLayout;

  @NonNull
  public final AutoRelativeLayout titleTipLayout;

  /**
   * 非付费版布局
   */
  @NonNull
  public final AutoLinearLayout noAdLayout;

  /**
   * 付费版布局
   */
  @NonNull
  public final AutoLinearLayout noAdPurchasedLayout;

  @NonNull
  public final AutoTextView freeTimeText;

  @NonNull
  public final AutoTextView limitedTimeText;

  /**
   * 付费版文案
   */
  @NonNull
  public final AutoStrokeTextView noAdPurchasedText;

  /**
   * 非付费版文案
   */
  @NonNull
  public final AutoStrokeTextView noAdStrokeText;

  @NonNull
  public final AutoShadowTextView noAdsPriceText;

  /**
   * Holds the view with ID tv_title, which is bound as a relative layout and not as a text view.
   */
  @NonNull
  public final AutoRelativeLayout titleText;

  @NonNull
  public final AutoStrokeTextView watchAdFreeText;

  /**
   * Holds the view with ID tv_watch_ad_free_un_enable.
   */
  @NonNull
  public final AutoStrokeTextView watchAdFreeDisabledText;

  /**
   * Filled from the view with ID v_limited_time; the constructor's parameter for it is named
   * limitedTimeBackground.
   */
  @NonNull
  public final AutoRoundLinearLayout limitedTimeBadge;

  /**
   * Typed as a plain View, so image-specific calls need a cast.
   */
  @NonNull
  public final View noAdsTopImage;

  /**
   * Holds the view with ID v_price_loading.
   */
  @NonNull
  public final AutoButtonLoadingView priceLoadingView;

  @NonNull
  public final View titleLeftView;

  @NonNull
  public final AutoFrameLayout watchAdLayout;

  @NonNull
  public final View watchAdBackground;

  /**
   * Holds the view with ID viewNoAdHolder.
   */
  @NonNull
  public final View noAdHolder;

  /**
   * Private, so instances come only from bind. Arguments must arrive in the order bind passes
   * them: several share a type, and a swap would compile but wire the wrong view to a field.
   */
  private LayoutRemoveAdsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout flBtn, @NonNull ShadowView adShadowView,
      @NonNull ImageView noAdIcon, @NonNull ImageView noAdPurchasedIcon,
      @NonNull AutoLinearLayout btnRemoveAdsLayout, @NonNull AutoLinearLayout centerLayout,
      @NonNull AutoLinearLayout limitedTimeLayout, @NonNull AutoRelativeLayout titleTipLayout,
      @NonNull AutoLinearLayout noAdLayout, @NonNull AutoLinearLayout noAdPurchasedLayout,
      @NonNull AutoTextView freeTimeText, @NonNull AutoTextView limitedTimeText,
      @NonNull AutoStrokeTextView noAdPurchasedText, @NonNull AutoStrokeTextView noAdStrokeText,
      @NonNull AutoShadowTextView noAdsPriceText, @NonNull AutoRelativeLayout titleText,
      @NonNull AutoStrokeTextView watchAdFreeText,
      @NonNull AutoStrokeTextView watchAdFreeDisabledText,
      @NonNull AutoRoundLinearLayout limitedTimeBackground, @NonNull View noAdsTopImage,
      @NonNull AutoButtonLoadingView priceLoadingView, @NonNull View titleLeftView,
      @NonNull AutoFrameLayout watchAdLayout, @NonNull View watchAdBackground,
      @NonNull View noAdHolderView) {
    this.rootView = rootView;
    this.buttonLayout = flBtn;
    this.adShadow = adShadowView;
    this.noAdIcon = noAdIcon;
    this.noAdPurchasedIcon = noAdPurchasedIcon;
    this.removeAdsButton = btnRemoveAdsLayout;
    this.centerLayout = centerLayout;
    this.limitedTimeLayout = limitedTimeLayout;
    this.titleTipLayout = titleTipLayout;
    this.noAdLayout = noAdLayout;
    this.noAdPurchasedLayout = noAdPurchasedLayout;
    this.freeTimeText = freeTimeText;
    this.limitedTimeText = limitedTimeText;
    this.noAdPurchasedText = noAdPurchasedText;
    this.noAdStrokeText = noAdStrokeText;
    this.noAdsPriceText = noAdsPriceText;
    this.titleText = titleText;
    this.watchAdFreeText = watchAdFreeText;
    this.watchAdFreeDisabledText = watchAdFreeDisabledText;
    this.limitedTimeBadge = limitedTimeBackground;
    this.noAdsTopImage = noAdsTopImage;
    this.priceLoadingView = priceLoadingView;
    this.titleLeftView = titleLeftView;
    this.watchAdLayout = watchAdLayout;
    this.watchAdBackground = watchAdBackground;
    this.noAdHolder = noAdHolderView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    // Returns the same view that bind received, typed as AutoRelativeLayout.
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params written on the root element in XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. This way bind
    // receives the layout's own root rather than the parent, and the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_remove_ads, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAdsBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so the error path can name the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below and skips the return. Because
    // lookups run in a fixed order, only the first missing ID is reported.
    missingId: {
      id = R.id.flBtn;
      // findChildViewById searches rootView's children and their descendants and returns null when
      // the ID is absent. The generic result is cast to the local's type at assignment, so a view
      // of a different class throws ClassCastException rather than taking the missing-ID path.
      AutoRelativeLayout flBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBtn == null) {
        break missingId;
      }

      id = R.id.ivAdShadow;
      ShadowView adShadowView = ViewBindings.findChildViewById(rootView, id);
      if (adShadowView == null) {
        break missingId;
      }

      id = R.id.ivNoAd;
      ImageView noAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (noAdIcon == null) {
        break missingId;
      }

      id = R.id.ivNoAdPurchased;
      ImageView noAdPurchasedIcon = ViewBindings.findChildViewById(rootView, id);
      if (noAdPurchasedIcon == null) {
        break missingId;
      }

      id = R.id.layout_btn_remove_ads;
      AutoLinearLayout btnRemoveAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAdsLayout == null) {
        break missingId;
      }

      id = R.id.layout_center;
      AutoLinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.layout_limited_time;
      AutoLinearLayout limitedTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (limitedTimeLayout == null) {
        break missingId;
      }

      id = R.id.layout_title_tip;
      AutoRelativeLayout titleTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTipLayout == null) {
        break missingId;
      }

      id = R.id.llNoAd;
      AutoLinearLayout noAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAdLayout == null) {
        break missingId;
      }

      id = R.id.llNoAdPurchased;
      AutoLinearLayout noAdPurchasedLayout = ViewBindings.findChildViewById(rootView, id);
      if (noAdPurchasedLayout == null) {
        break missingId;
      }

      id = R.id.tv_free_time;
      AutoTextView freeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeText == null) {
        break missingId;
      }

      id = R.id.tv_limited_time;
      AutoTextView limitedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (limitedTimeText == null) {
        break missingId;
      }

      id = R.id.tvNoAdPurchased;
      AutoStrokeTextView noAdPurchasedText = ViewBindings.findChildViewById(rootView, id);
      if (noAdPurchasedText == null) {
        break missingId;
      }

      id = R.id.tvNoAdStroke;
      AutoStrokeTextView noAdStrokeText = ViewBindings.findChildViewById(rootView, id);
      if (noAdStrokeText == null) {
        break missingId;
      }

      id = R.id.tv_no_ads_price;
      AutoShadowTextView noAdsPriceText = ViewBindings.findChildViewById(rootView, id);
      if (noAdsPriceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoRelativeLayout titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad_free;
      AutoStrokeTextView watchAdFreeText = ViewBindings.findChildViewById(rootView, id);
      if (watchAdFreeText == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad_free_un_enable;
      AutoStrokeTextView watchAdFreeDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (watchAdFreeDisabledText == null) {
        break missingId;
      }

      id = R.id.v_limited_time;
      AutoRoundLinearLayout limitedTimeBackground = ViewBindings.findChildViewById(rootView, id);
      if (limitedTimeBackground == null) {
        break missingId;
      }

      id = R.id.v_no_ads_top_img;
      // Lookups typed as plain View accept any view class, so these IDs can only fail by being
      // absent.
      View noAdsTopImage = ViewBindings.findChildViewById(rootView, id);
      if (noAdsTopImage == null) {
        break missingId;
      }

      id = R.id.v_price_loading;
      AutoButtonLoadingView priceLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (priceLoadingView == null) {
        break missingId;
      }

      id = R.id.v_title_left;
      View titleLeftView = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftView == null) {
        break missingId;
      }

      id = R.id.v_watch_ad;
      AutoFrameLayout watchAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (watchAdLayout == null) {
        break missingId;
      }

      id = R.id.v_watch_ad_bg;
      View watchAdBackground = ViewBindings.findChildViewById(rootView, id);
      if (watchAdBackground == null) {
        break missingId;
      }

      id = R.id.viewNoAdHolder;
      View noAdHolderView = ViewBindings.findChildViewById(rootView, id);
      if (noAdHolderView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to AutoRelativeLayout without a
      // check.
      return new LayoutRemoveAdsBinding((AutoRelativeLayout) rootView, flBtn, adShadowView,
          noAdIcon, noAdPurchasedIcon, btnRemoveAdsLayout, centerLayout, limitedTimeLayout,
          titleTipLayout, noAdLayout, noAdPurchasedLayout, freeTimeText, limitedTimeText,
          noAdPurchasedText, noAdStrokeText, noAdsPriceText, titleText, watchAdFreeText,
          watchAdFreeDisabledText, limitedTimeBackground, noAdsTopImage, priceLoadingView,
          titleLeftView, watchAdLayout, watchAdBackground, noAdHolderView);
    }
    // Example: if ivNoAd is absent, id still holds R.id.ivNoAd, and the message carries that
    // resource's full name, including its package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
