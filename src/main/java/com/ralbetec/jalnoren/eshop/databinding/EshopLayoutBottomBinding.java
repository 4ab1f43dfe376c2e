/*
 * Gives typed access to the children of the bottom bar layout: its background, pay and stone
 * images, button and holder containers, and buy and content texts. inflate builds the tree and
 * passes it to bind, and callers that already hold the tree call bind directly. bind finds nine
 * children by id in a fixed order and throws naming the first one absent, so each returned
 * instance has every field set.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class EshopLayoutBottomBinding implements ViewBinding {
  /**
   * The view given to bind, cast rather than looked up; getRoot returns it.
   */
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Found by id bottomRoot; findViewById checks the view it is called on first, so this is root
   * itself when the root carries that id, and otherwise a descendant.
   */
  @NonNull
  public final AutoRelativeLayout bottomRoot;

  @NonNull
  public final AutoRelativeLayout clickHolder;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView payImage;

  @NonNull
  public final ImageView stoneImage;

  @NonNull
  public final AutoRelativeLayout buttonLayout;

  @NonNull
  public final AutoRelativeLayout holderLayout;

  @NonNull
  public final AutoStrokeTextView buyText;

  @NonNull
  public final AutoStrokeTextView contentText;

  private EshopLayoutBottomBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout bottomRoot, @NonNull AutoRelativeLayout clickHolder,
      @NonNull ImageView backgroundImage, @NonNull ImageView payImage, @NonNull ImageView stoneImage,
      @NonNull AutoRelativeLayout buttonLayout, @NonNull AutoRelativeLayout holderLayout,
      @NonNull AutoStrokeTextView buyText, @NonNull AutoStrokeTextView contentText) {
    this.root = root;
    this.bottomRoot = bottomRoot;
    this.clickHolder = clickHolder;
    this.backgroundImage = backgroundImage;
    this.payImage = payImage;
    this.stoneImage = stoneImage;
    this.buttonLayout = buttonLayout;
    this.holderLayout = holderLayout;
    this.buyText = buyText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied as layout params and the view
   * stays detached.
   */
  @NonNull
  public static EshopLayoutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view afterward, so the result is this
   * layout's root rather than parent; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static EshopLayoutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_layout_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be an AutoRelativeLayout and each child must match its declared class, or a
   * ClassCastException is thrown instead of the missing-view exception.
   */
  @NonNull
  public static EshopLayoutBottomBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message below.
    int id;
    // id is updated before every lookup, so a break leaves it naming the first absent view; for
    // example, if ivPay is missing, ivStone and the later views are never searched and the message
    // names ivPay.
    missingId: {
      id = R.id.bottomRoot;
      AutoRelativeLayout bottomRoot = (AutoRelativeLayout) rootView.findViewById(id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.clickHolder;
      AutoRelativeLayout clickHolder = (AutoRelativeLayout) rootView.findViewById(id);
      if (clickHolder == null) {
        break missingId;
      }

      // The ids ivBg and tvContent are also looked up by other bindings here, but this search
      // starts from this layout's root, so only views inside this tree can match.
      id = R.id.ivBg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivPay;
      ImageView payImage = (ImageView) rootView.findViewById(id);
      if (payImage == null) {
        break missingId;
      }

      id = R.id.ivStone;
      ImageView stoneImage = (ImageView) rootView.findViewById(id);
      if (stoneImage == null) {
        break missingId;
      }

      id = R.id.rlBtn;
      AutoRelativeLayout buttonLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.rlHolder;
      AutoRelativeLayout holderLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (holderLayout == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AutoStrokeTextView buyText = (AutoStrokeTextView) rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AutoStrokeTextView contentText = (AutoStrokeTextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // All nine lookups succeeded; rootView is cast only here, so a root of another class throws
      // after the children were found.
      return new EshopLayoutBottomBinding((AutoRelativeLayout) rootView, bottomRoot, clickHolder,
          backgroundImage, payImage, stoneImage, buttonLayout, holderLayout, buyText, contentText);
    }
    // Reached only through a break; getResourceName turns the id left there into package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
