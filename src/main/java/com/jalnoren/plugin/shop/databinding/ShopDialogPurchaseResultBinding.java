/*
 * View binding for the purchase-result dialog layout. It inflates the layout, looks up eight child
 * views by id and keeps them in public final fields. If any of them is missing, binding fails with
 * an exception that names the resource id.
 */
package com.jalnoren.plugin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.shop.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.widget.DialogButtonLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ShopDialogPurchaseResultBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final DialogButtonLayout buttonLayout;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoStrokeTextView buttonText;

  @NonNull
  public final AutoTextView descText;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final View topView;

  /**
   * The parameters follow the order of the lookups in bind, with topImage second, not the order in
   * which the fields are declared.
   */
  private ShopDialogPurchaseResultBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView topImage,
      @NonNull DialogButtonLayout buttonLayout, @NonNull AutoLinearLayout contentLayout,
      @NonNull AutoStrokeTextView buttonText, @NonNull AutoTextView descText,
      @NonNull AutoTextView titleText, @NonNull View topView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.buttonText = buttonText;
    this.descText = descText;
    this.titleText = titleText;
    this.topImage = topImage;
    this.topView = topView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopDialogPurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params from the root XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDialogPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.shop_dialog_purchase_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopDialogPurchaseResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // id is assigned before each lookup, so after a break it holds the first id that was not
    // found.
    missingId: {
      id = R.id.ivClose;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.llBtn;
      DialogButtonLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.llContent;
      AutoLinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      AutoStrokeTextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tvDes;
      AutoTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The root view must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new ShopDialogPurchaseResultBinding((AutoRelativeLayout) rootView, closeButton,
          topImage, buttonLayout, contentLayout, buttonText, descText, titleText, topView);
    }
    // getResourceName yields the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
