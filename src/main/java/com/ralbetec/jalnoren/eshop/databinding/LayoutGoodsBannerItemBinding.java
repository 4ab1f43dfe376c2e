/*
 * Binds the layout_goods_banner_item resource to typed public final fields. Its root is a frame
 * layout over a GoodsImageView, a placeholder image and a placeholder container. inflate and bind
 * work as a pair: inflate produces the root and delegates to bind. bind resolves the three
 * children in order and either returns a complete holder or throws, naming the first missing ID.
 * Because the fields are final, a holder stays tied to the root it was built from.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsImageView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class LayoutGoodsBannerItemBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout root;

  @NonNull
  public final GoodsImageView goodsImage;

  @NonNull
  public final ImageView goodsPlaceholder;

  @NonNull
  public final AutoLinearLayout goodsPlaceholderBox;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private LayoutGoodsBannerItemBinding(@NonNull AutoFrameLayout root,
      @NonNull GoodsImageView goodsImage, @NonNull ImageView goodsPlaceholder,
      @NonNull AutoLinearLayout goodsPlaceholderBox) {
    this.root = root;
    this.goodsImage = goodsImage;
    this.goodsPlaceholder = goodsPlaceholder;
    this.goodsPlaceholderBox = goodsPlaceholderBox;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGoodsBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_goods_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsBannerItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // Each null check records the ID and breaks out of the labeled block, skipping the remaining
    // lookups and the constructor. So the code after the block runs only on failure, with id
    // naming the view that was not found.
    missingId: {
      GoodsImageView goodsImage = rootView.findViewById(R.id.goods_image);
      if (goodsImage == null) {
        id = R.id.goods_image;
        break missingId;
      }

      ImageView goodsPlaceholder = rootView.findViewById(R.id.goods_placeholder);
      if (goodsPlaceholder == null) {
        id = R.id.goods_placeholder;
        break missingId;
      }

      AutoLinearLayout goodsPlaceholderBox = rootView.findViewById(R.id.goods_placeholder_box);
      if (goodsPlaceholderBox == null) {
        id = R.id.goods_placeholder_box;
        break missingId;
      }

      return new LayoutGoodsBannerItemBinding((AutoFrameLayout) rootView, goodsImage,
          goodsPlaceholder, goodsPlaceholderBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
