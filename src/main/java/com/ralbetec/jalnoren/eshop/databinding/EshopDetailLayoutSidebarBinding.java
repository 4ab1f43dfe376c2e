/*
 * Gives typed access to each child of the sidebar layout on the detail screen, from the loading
 * button and price texts to the reward and tips sections. It is built either by inflate, which
 * creates the tree and hands it to bind, or by calling bind directly on a tree already in place;
 * the detail screen's binding takes the second path with its layout_side_bar view. bind looks up
 * twenty-six children by id in a fixed order and stops at the first one absent. A returned
 * instance therefore always has every field set.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.widget.ButtonLoadingView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class EshopDetailLayoutSidebarBinding implements ViewBinding {
  /**
   * Root of the sidebar tree; it is the view given to bind, cast rather than looked up, and is
   * what getRoot returns.
   */
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Typed exactly as ButtonLoadingView, so a different class under btnLoading makes bind throw a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ButtonLoadingView loadingButton;

  @NonNull
  public final ImageView defaultImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView payImage;

  /**
   * Typed as AutoRoundImageView rather than plain ImageView, so bind requires the view under
   * ivPlaceHolder to be that class or a subclass.
   */
  @NonNull
  public final AutoRoundImageView placeholderImage;

  @NonNull
  public final ImageView purchasedImage;

  @NonNull
  public final ImageView rewardImage;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final AutoLinearLayout buttonContainer;

  /**
   * Found under id llContent; the detail screen's binding also searches for llContent from its own
   * root, where this view can be the one it matches.
   */
  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoLinearLayout scrollContainer;

  @NonNull
  public final AutoLinearLayout priceLayout;

  @NonNull
  public final AutoLinearLayout tipsLayout;

  /**
   * AndroidX NestedScrollView found under id ns; the cast requires the layout to use that class or
   * a subclass there.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AutoRelativeLayout iconLayout;

  @NonNull
  public final AutoRelativeLayout originPriceLayout;

  @NonNull
  public final AutoRelativeLayout payLayout;

  @NonNull
  public final AutoRelativeLayout rewardLayout;

  @NonNull
  public final AutoRelativeLayout rewardTipsLayout;

  @NonNull
  public final AutoStrokeTextView contentText;

  @NonNull
  public final AutoStrokeTextView originPriceText;

  @NonNull
  public final AutoStrokeTextView payText;

  @NonNull
  public final AutoStrokeTextView rewardText;

  @NonNull
  public final AutoStrokeTextView titleText;

  @NonNull
  public final AutoStrokeTextView tipsText;

  /**
   * Held as plain View, so any view class under viewPayHolder is accepted without a cast.
   */
  @NonNull
  public final View payHolder;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of these arguments is null.
   */
  private EshopDetailLayoutSidebarBinding(@NonNull AutoRelativeLayout root,
      @NonNull ButtonLoadingView loadingButton, @NonNull ImageView defaultImage,
      @NonNull ImageView iconImage, @NonNull ImageView payImage,
      @NonNull AutoRoundImageView placeholderImage, @NonNull ImageView purchasedImage,
      @NonNull ImageView rewardImage, @NonNull ImageView shadowImage,
      @NonNull AutoLinearLayout buttonContainer, @NonNull AutoLinearLayout contentLayout,
      @NonNull AutoLinearLayout scrollContainer, @NonNull AutoLinearLayout priceLayout,
      @NonNull AutoLinearLayout tipsLayout, @NonNull NestedScrollView scrollView,
      @NonNull AutoRelativeLayout iconLayout, @NonNull AutoRelativeLayout originPriceLayout,
      @NonNull AutoRelativeLayout payLayout, @NonNull AutoRelativeLayout rewardLayout,
      @NonNull AutoRelativeLayout rewardTipsLayout, @NonNull AutoStrokeTextView contentText,
      @NonNull AutoStrokeTextView originPriceText, @NonNull AutoStrokeTextView payText,
      @NonNull AutoStrokeTextView rewardText, @NonNull AutoStrokeTextView titleText,
      @NonNull AutoStrokeTextView tipsText, @NonNull View payHolder) {
    this.root = root;
    this.loadingButton = loadingButton;
    this.defaultImage = defaultImage;
    this.iconImage = iconImage;
    this.payImage = payImage;
    this.placeholderImage = placeholderImage;
    this.purchasedImage = purchasedImage;
    this.rewardImage = rewardImage;
    this.shadowImage = shadowImage;
    this.buttonContainer = buttonContainer;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
    this.priceLayout = priceLayout;
    this.tipsLayout = tipsLayout;
    this.scrollView = scrollView;
    this.iconLayout = iconLayout;
    this.originPriceLayout = originPriceLayout;
    this.payLayout = payLayout;
    this.rewardLayout = rewardLayout;
    this.rewardTipsLayout = rewardTipsLayout;
    this.contentText = contentText;
    this.originPriceText = originPriceText;
    this.payText = payText;
    this.rewardText = rewardText;
    this.titleText = titleText;
    this.tipsText = tipsText;
    this.payHolder = payHolder;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, layout_ attributes on the sidebar's root are not turned into layout params and
   * the view stays detached.
   */
  @NonNull
  public static EshopDetailLayoutSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false and adds the view by hand afterward, so the
   * returned root is the sidebar's own top view rather than parent; attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static EshopDetailLayoutSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_detail_layout_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must itself be an AutoRelativeLayout, because it is cast when the instance
   * is built; each child cast can also throw ClassCastException if the layout holds a different
   * class under that id.
   */
  @NonNull
  public static EshopDetailLayoutSidebarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message below.
    int id;
    // Every step writes id before searching, so a break leaves id naming the first missing view in
    // this order; views after it are never looked up, and only one absence is reported even when
    // several are missing.
    missingId: {
      id = R.id.btnLoading;
      ButtonLoadingView loadingButton = (ButtonLoadingView) rootView.findViewById(id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.ivDefault;
      ImageView defaultImage = (ImageView) rootView.findViewById(id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivPay;
      ImageView payImage = (ImageView) rootView.findViewById(id);
      if (payImage == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      AutoRoundImageView placeholderImage = (AutoRoundImageView) rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.ivPurchased;
      ImageView purchasedImage = (ImageView) rootView.findViewById(id);
      if (purchasedImage == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView rewardImage = (ImageView) rootView.findViewById(id);
      if (rewardImage == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView shadowImage = (ImageView) rootView.findViewById(id);
      if (shadowImage == null) {
        break missingId;
      }

      id = R.id.llBtnContainer;
      AutoLinearLayout buttonContainer = (AutoLinearLayout) rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.llContent;
      AutoLinearLayout contentLayout = (AutoLinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.llNsContainer;
      AutoLinearLayout scrollContainer = (AutoLinearLayout) rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.llPrice;
      AutoLinearLayout priceLayout = (AutoLinearLayout) rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.llTips;
      AutoLinearLayout tipsLayout = (AutoLinearLayout) rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      // findViewById searches this whole subtree depth-first, so when an id occurs more than once
      // inside the sidebar, the first match in tree order is the one bound.
      id = R.id.ns;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      AutoRelativeLayout iconLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.rlOriginPrice;
      AutoRelativeLayout originPriceLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (originPriceLayout == null) {
        break missingId;
      }

      id = R.id.rlPay;
      AutoRelativeLayout payLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.rlReward;
      AutoRelativeLayout rewardLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.rlRewardTips;
      AutoRelativeLayout rewardTipsLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (rewardTipsLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AutoStrokeTextView contentText = (AutoStrokeTextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      AutoStrokeTextView originPriceText = (AutoStrokeTextView) rootView.findViewById(id);
      if (originPriceText == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AutoStrokeTextView payText = (AutoStrokeTextView) rootView.findViewById(id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tvReward;
      AutoStrokeTextView rewardText = (AutoStrokeTextView) rootView.findViewById(id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoStrokeTextView titleText = (AutoStrokeTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTps;
      AutoStrokeTextView tipsText = (AutoStrokeTextView) rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // This lookup has no cast, so only the view's absence can stop binding at this step.
      id = R.id.viewPayHolder;
      View payHolder = rootView.findViewById(id);
      if (payHolder == null) {
        break missingId;
      }

      // All twenty-six lookups succeeded; rootView is cast only here, so a root of another class
      // throws after every child was found.
      return new EshopDetailLayoutSidebarBinding((AutoRelativeLayout) rootView, loadingButton,
          defaultImage, iconImage, payImage, placeholderImage, purchasedImage, rewardImage,
          shadowImage, buttonContainer, contentLayout, scrollContainer, priceLayout, tipsLayout,
          scrollView, iconLayout, originPriceLayout, payLayout, rewardLayout, rewardTipsLayout,
          contentText, originPriceText, payText, rewardText, titleText, tipsText, payHolder);
    }
    // Reached only through a break, with id holding a real resource id; getResourceName turns it
    // into package:type/name for the message, so a missing tvTps gives a name ending in id/tvTps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
