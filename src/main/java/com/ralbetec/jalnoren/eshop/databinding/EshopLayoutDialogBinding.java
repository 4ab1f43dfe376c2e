/*
 * Gives typed access to the four children of the dialog layout: a top image, a button text and two
 * background views. inflate creates the tree and hands it to bind. bind looks each child up by id
 * in order and throws naming the first one missing, so a returned instance has every field set.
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

public final class EshopLayoutDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to AutoRelativeLayout; getRoot returns it.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final AutoStrokeTextView buttonText;

  /**
   * Both background views are held as plain View, so any view class under viewBg or viewBg2 is
   * accepted without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final View backgroundView2;

  private EshopLayoutDialogBinding(@NonNull AutoRelativeLayout root, @NonNull ImageView topImage,
      @NonNull AutoStrokeTextView buttonText, @NonNull View backgroundView,
      @NonNull View backgroundView2) {
    this.root = root;
    this.topImage = topImage;
    this.buttonText = buttonText;
    this.backgroundView = backgroundView;
    this.backgroundView2 = backgroundView2;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static EshopLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false and the view is added to parent afterward, so the returned root
   * is the dialog's own top view; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static EshopLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EshopLayoutDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message below.
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view; for example, a
    // missing tvBtn stops the search before viewBg and viewBg2.
    missingId: {
      id = R.id.ivTop;
      ImageView topImage = (ImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      AutoStrokeTextView buttonText = (AutoStrokeTextView) rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.viewBg2;
      View backgroundView2 = rootView.findViewById(id);
      if (backgroundView2 == null) {
        break missingId;
      }

      return new EshopLayoutDialogBinding((AutoRelativeLayout) rootView, topImage, buttonText,
          backgroundView, backgroundView2);
    }
    // Reached only through a break; getResourceName turns the id into package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
