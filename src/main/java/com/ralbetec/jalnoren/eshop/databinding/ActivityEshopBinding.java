/*
 * Binds the activity_eshop layout to typed fields so callers reach its views without repeated
 * findViewById calls. Both inflate overloads inflate without attaching, add the root to the parent
 * afterwards if asked, and pass it to bind. bind looks up thirteen required views by id in a fixed
 * order, wraps the included eshopDetail view in its own EshopActivityDetailBinding, and builds the
 * instance only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first missing id. The layout's root must be an AutoRelativeLayout, because bind casts it.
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
import com.ralbetec.jalnoren.eshop.page.shop.view.ShopToTopButton;
import com.ralbetec.jalnoren.eshop.widget.BottomView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityEshopBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, exposed only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final AutoRelativeLayout arrowBox;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ShopToTopButton buttonToTop;

  /**
   * A nested binding rather than a View, so the included layout's own views are reached through
   * it.
   */
  @NonNull
  public final EshopActivityDetailBinding eshopDetail;

  @NonNull
  public final ImageView gesture;

  @NonNull
  public final RecyclerView goodsInfoList;

  @NonNull
  public final ErrorLayout layoutError;

  @NonNull
  public final LoadingLayout layoutLoading;

  private ActivityEshopBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull AutoRelativeLayout arrowBox,
      @NonNull ImageView backgroundImage, @NonNull BottomView bottomView,
      @NonNull ImageView buttonClose, @NonNull ShopToTopButton buttonToTop,
      @NonNull EshopActivityDetailBinding eshopDetail, @NonNull ImageView gesture,
      @NonNull RecyclerView goodsInfoList, @NonNull ErrorLayout layoutError,
      @NonNull LoadingLayout layoutLoading) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrowBox = arrowBox;
    this.backgroundImage = backgroundImage;
    this.bottomView = bottomView;
    this.buttonClose = buttonClose;
    this.buttonToTop = buttonToTop;
    this.eshopDetail = eshopDetail;
    this.gesture = gesture;
    this.goodsInfoList = goodsInfoList;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEshopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and the caller must add
    // it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs; a non-null parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_eshop, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite its @Nullable annotation, or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEshopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.arrow_1;
      ImageView arrow1 = rootView.findViewById(id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ImageView arrow2 = rootView.findViewById(id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow_3;
      ImageView arrow3 = rootView.findViewById(id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow_box;
      AutoRelativeLayout arrowBox = rootView.findViewById(id);
      if (arrowBox == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      BottomView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_to_top;
      ShopToTopButton buttonToTop = rootView.findViewById(id);
      if (buttonToTop == null) {
        break missingId;
      }

      id = R.id.eshopDetail;
      View eshopDetail = rootView.findViewById(id);
      if (eshopDetail == null) {
        break missingId;
      }
      // Runs as soon as the include is found, so anything EshopActivityDetailBinding.bind throws
      // surfaces here before gesture and the later ids are looked up.
      EshopActivityDetailBinding binding_eshopDetail = EshopActivityDetailBinding.bind(eshopDetail);

      id = R.id.gesture;
      ImageView gesture = rootView.findViewById(id);
      if (gesture == null) {
        break missingId;
      }

      id = R.id.goods_info_list;
      RecyclerView goodsInfoList = rootView.findViewById(id);
      if (goodsInfoList == null) {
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

      // The cast needs the layout root to be an AutoRelativeLayout; another root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivityEshopBinding((AutoRelativeLayout) rootView, arrow1, arrow2, arrow3,
          arrowBox, backgroundImage, bottomView, buttonClose, buttonToTop, binding_eshopDetail,
          gesture, goodsInfoList, layoutError, layoutLoading);
    }
    // Reached only through a break, so id still holds the failed lookup; for example, if gesture
    // is absent every earlier lookup succeeded and the message names gesture. getResourceName
    // turns that integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
