/*
 * Wraps the goods item layout so callers reach its price, title, discount, button, image and icon
 * views through typed fields instead of repeated lookups. Either inflate overload inflates the
 * layout and hands the root to bind, and bind can also be called on a root that was inflated
 * elsewhere. bind looks up each required view by ID in a fixed order, then passes them all to the
 * private constructor. It throws rather than return a partial binding if any view is absent. A
 * binding only holds final references, so its fields stay fixed for its lifetime.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsImageView;
import com.ralbetec.jalnoren.eshop.widget.ButtonLoadingView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class LayoutGoodsItemBinding implements ViewBinding {
  /**
   * Outermost view of the layout, taken from the view passed to bind and cast to the frame layout
   * type.
   */
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * The inland and overseas discount boxes and their texts are kept as separate pairs, and bind
   * requires all four views to exist whichever one a caller shows.
   */
  @NonNull
  public final AutoLinearLayout discountBoxInland;

  @NonNull
  public final AutoLinearLayout discountBoxOverseas;

  @NonNull
  public final AutoStrokeTextView discountTextInland;

  @NonNull
  public final AutoStrokeTextView discountTextOverseas;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so this
   * field is simply a public handle on the root.
   */
  @NonNull
  public final AutoFrameLayout frame;

  @NonNull
  public final AutoFrameLayout goodsButton;

  @NonNull
  public final ImageView goodsButtonBackground;

  @NonNull
  public final AutoLinearLayout goodsButtonContent;

  @NonNull
  public final ButtonLoadingView goodsButtonLoading;

  @NonNull
  public final AutoFrameLayout goodsDiscount;

  @NonNull
  public final ImageView goodsDiscountBackground;

  @NonNull
  public final GoodsImageView goodsImage;

  @NonNull
  public final AutoStrokeTextView goodsOldPrice;

  @NonNull
  public final ImageView goodsPlaceholder;

  @NonNull
  public final AutoRoundLinearLayout goodsPlaceholderBox;

  @NonNull
  public final AutoStrokeTextView goodsPrice;

  @NonNull
  public final ImageView goodsShadowImage;

  @NonNull
  public final ImageView goodsTag;

  @NonNull
  public final AutoStrokeTextView goodsTitle;

  @NonNull
  public final ImageView iconPurchased;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private LayoutGoodsItemBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoLinearLayout discountBoxInland, @NonNull AutoLinearLayout discountBoxOverseas,
      @NonNull AutoStrokeTextView discountTextInland,
      @NonNull AutoStrokeTextView discountTextOverseas, @NonNull AutoFrameLayout frame,
      @NonNull AutoFrameLayout goodsButton, @NonNull ImageView goodsButtonBackground,
      @NonNull AutoLinearLayout goodsButtonContent, @NonNull ButtonLoadingView goodsButtonLoading,
      @NonNull AutoFrameLayout goodsDiscount, @NonNull ImageView goodsDiscountBackground,
      @NonNull GoodsImageView goodsImage, @NonNull AutoStrokeTextView goodsOldPrice,
      @NonNull ImageView goodsPlaceholder, @NonNull AutoRoundLinearLayout goodsPlaceholderBox,
      @NonNull AutoStrokeTextView goodsPrice, @NonNull ImageView goodsShadowImage,
      @NonNull ImageView goodsTag, @NonNull AutoStrokeTextView goodsTitle,
      @NonNull ImageView iconPurchased, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.discountBoxInland = discountBoxInland;
    this.discountBoxOverseas = discountBoxOverseas;
    this.discountTextInland = discountTextInland;
    this.discountTextOverseas = discountTextOverseas;
    this.frame = frame;
    this.goodsButton = goodsButton;
    this.goodsButtonBackground = goodsButtonBackground;
    this.goodsButtonContent = goodsButtonContent;
    this.goodsButtonLoading = goodsButtonLoading;
    this.goodsDiscount = goodsDiscount;
    this.goodsDiscountBackground = goodsDiscountBackground;
    this.goodsImage = goodsImage;
    this.goodsOldPrice = goodsOldPrice;
    this.goodsPlaceholder = goodsPlaceholder;
    this.goodsPlaceholderBox = goodsPlaceholderBox;
    this.goodsPrice = goodsPrice;
    this.goodsShadowImage = goodsShadowImage;
    this.goodsTag = goodsTag;
    this.goodsTitle = goodsTitle;
    this.iconPurchased = iconPurchased;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML root's layout params are not applied until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params and is never attached here; attaching is
    // done by addView below. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a view is absent bind throws while the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID in id before calling findViewById, so after a break id still names
    // the view that was not found. When every lookup succeeds, control reaches the return inside
    // the block and never gets to the throw.
    missingId: {
      id = R.id.discount_box_inland;
      AutoLinearLayout discountBoxInland = rootView.findViewById(id);
      if (discountBoxInland == null) {
        break missingId;
      }

      id = R.id.discount_box_overseas;
      AutoLinearLayout discountBoxOverseas = rootView.findViewById(id);
      if (discountBoxOverseas == null) {
        break missingId;
      }

      id = R.id.discount_text_inland;
      AutoStrokeTextView discountTextInland = rootView.findViewById(id);
      if (discountTextInland == null) {
        break missingId;
      }

      id = R.id.discount_text_overseas;
      AutoStrokeTextView discountTextOverseas = rootView.findViewById(id);
      if (discountTextOverseas == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly. If the root is not an AutoFrameLayout, this
      // throws ClassCastException after the four discount views have already been found.
      AutoFrameLayout frame = (AutoFrameLayout) rootView;

      id = R.id.goods_button;
      AutoFrameLayout goodsButton = rootView.findViewById(id);
      if (goodsButton == null) {
        break missingId;
      }

      id = R.id.goods_button_background;
      ImageView goodsButtonBackground = rootView.findViewById(id);
      if (goodsButtonBackground == null) {
        break missingId;
      }

      id = R.id.goods_button_content;
      AutoLinearLayout goodsButtonContent = rootView.findViewById(id);
      if (goodsButtonContent == null) {
        break missingId;
      }

      id = R.id.goods_button_loading;
      ButtonLoadingView goodsButtonLoading = rootView.findViewById(id);
      if (goodsButtonLoading == null) {
        break missingId;
      }

      id = R.id.goods_discount;
      AutoFrameLayout goodsDiscount = rootView.findViewById(id);
      if (goodsDiscount == null) {
        break missingId;
      }

      id = R.id.goods_discount_background;
      ImageView goodsDiscountBackground = rootView.findViewById(id);
      if (goodsDiscountBackground == null) {
        break missingId;
      }

      id = R.id.goods_image;
      GoodsImageView goodsImage = rootView.findViewById(id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.goods_old_price;
      AutoStrokeTextView goodsOldPrice = rootView.findViewById(id);
      if (goodsOldPrice == null) {
        break missingId;
      }

      id = R.id.goods_placeholder;
      ImageView goodsPlaceholder = rootView.findViewById(id);
      if (goodsPlaceholder == null) {
        break missingId;
      }

      id = R.id.goods_placeholder_box;
      AutoRoundLinearLayout goodsPlaceholderBox = rootView.findViewById(id);
      if (goodsPlaceholderBox == null) {
        break missingId;
      }

      id = R.id.goods_price;
      AutoStrokeTextView goodsPrice = rootView.findViewById(id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_shadow_image;
      ImageView goodsShadowImage = rootView.findViewById(id);
      if (goodsShadowImage == null) {
        break missingId;
      }

      id = R.id.goods_tag;
      ImageView goodsTag = rootView.findViewById(id);
      if (goodsTag == null) {
        break missingId;
      }

      id = R.id.goods_title;
      AutoStrokeTextView goodsTitle = rootView.findViewById(id);
      if (goodsTitle == null) {
        break missingId;
      }

      id = R.id.icon_purchased;
      ImageView iconPurchased = rootView.findViewById(id);
      if (iconPurchased == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the frame argument and the root are
      // the same instance.
      return new LayoutGoodsItemBinding((AutoFrameLayout) rootView, discountBoxInland,
          discountBoxOverseas, discountTextInland, discountTextOverseas, frame, goodsButton,
          goodsButtonBackground, goodsButtonContent, goodsButtonLoading, goodsDiscount,
          goodsDiscountBackground, goodsImage, goodsOldPrice, goodsPlaceholder, goodsPlaceholderBox,
          goodsPrice, goodsShadowImage, goodsTag, goodsTitle, iconPurchased, shareIcon);
    }
    // getResourceName turns the numeric ID into its full resource name. For example, a layout
    // without the tag image produces a message ending in id/goods_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned with a null field; a caller either gets every view or this exception
    // carrying the absent view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
