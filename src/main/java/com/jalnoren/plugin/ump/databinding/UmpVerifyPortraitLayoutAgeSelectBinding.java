/*
 * Binds the portrait age-select layout's views into typed fields so callers reach them without
 * repeated lookups. Callers first get an instance from one of the two inflate overloads, or from
 * bind on an already-inflated view. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. If any lookup fails, bind throws instead of returning a
 * partly filled binding. The root view is stored twice: once as rootView, returned by getRoot, and
 * once as umpVerifyRoot, because the layout's root carries that id.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UmpVerifyPortraitLayoutAgeSelectBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout umpVerifyAgeContainer;

  @NonNull
  public final ImageView umpVerifyBgAgeArea;

  @NonNull
  public final ImageView umpVerifyBgMain;

  @NonNull
  public final ImageView umpVerifyIcArrowLeft;

  @NonNull
  public final ImageView umpVerifyIcArrowRight;

  @NonNull
  public final ImageView umpVerifyIcBtnConform;

  @NonNull
  public final AutoTextView umpVerifyIcBtnTxt;

  @NonNull
  public final ImageView umpVerifyIcClose;

  /**
   * Project NumberPicker widget used as the age selector; the lookup and cast in bind require that
   * exact class.
   */
  @NonNull
  public final NumberPicker umpVerifyPicker;

  @NonNull
  public final AutoRelativeLayout umpVerifyRoot;

  @NonNull
  public final AutoTextView umpVerifyTxtContent;

  @NonNull
  public final AutoTextView umpVerifyTxtTips;

  @NonNull
  public final AutoStrokeTextView umpVerifyTxtTitle;

  /**
   * Takes every view already resolved by bind and only stores it, so each field is non-null once
   * an instance exists.
   */
  private UmpVerifyPortraitLayoutAgeSelectBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout umpVerifyAgeContainer, @NonNull ImageView umpVerifyBgAgeArea,
      @NonNull ImageView umpVerifyBgMain, @NonNull ImageView umpVerifyIcArrowLeft,
      @NonNull ImageView umpVerifyIcArrowRight, @NonNull ImageView umpVerifyIcBtnConform,
      @NonNull AutoTextView umpVerifyIcBtnTxt, @NonNull ImageView umpVerifyIcClose,
      @NonNull NumberPicker umpVerifyPicker, @NonNull AutoRelativeLayout umpVerifyRoot,
      @NonNull AutoTextView umpVerifyTxtContent, @NonNull AutoTextView umpVerifyTxtTips,
      @NonNull AutoStrokeTextView umpVerifyTxtTitle) {
    this.rootView = rootView;
    this.umpVerifyAgeContainer = umpVerifyAgeContainer;
    this.umpVerifyBgAgeArea = umpVerifyBgAgeArea;
    this.umpVerifyBgMain = umpVerifyBgMain;
    this.umpVerifyIcArrowLeft = umpVerifyIcArrowLeft;
    this.umpVerifyIcArrowRight = umpVerifyIcArrowRight;
    this.umpVerifyIcBtnConform = umpVerifyIcBtnConform;
    this.umpVerifyIcBtnTxt = umpVerifyIcBtnTxt;
    this.umpVerifyIcClose = umpVerifyIcClose;
    this.umpVerifyPicker = umpVerifyPicker;
    this.umpVerifyRoot = umpVerifyRoot;
    this.umpVerifyTxtContent = umpVerifyTxtContent;
    this.umpVerifyTxtTips = umpVerifyTxtTips;
    this.umpVerifyTxtTitle = umpVerifyTxtTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmpVerifyPortraitLayoutAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpVerifyPortraitLayoutAgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent
    // without adding the view. That way the addView below happens at most once.
    View root = inflater.inflate(R.layout.ump_verify_portrait_layout_age_select, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpVerifyPortraitLayoutAgeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching, so after any break the variable holds
    // the id that was missing. That id is what the message after the block names.
    missingId: {
      id = R.id.ump_verify_age_container;
      AutoLinearLayout umpVerifyAgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyAgeContainer == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_age_area;
      ImageView umpVerifyBgAgeArea = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyBgAgeArea == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_main;
      ImageView umpVerifyBgMain = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyBgMain == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_arrow_left;
      ImageView umpVerifyIcArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyIcArrowLeft == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_arrow_right;
      ImageView umpVerifyIcArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyIcArrowRight == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_btn_conform;
      ImageView umpVerifyIcBtnConform = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyIcBtnConform == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_btn_txt;
      AutoTextView umpVerifyIcBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyIcBtnTxt == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_close;
      ImageView umpVerifyIcClose = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyIcClose == null) {
        break missingId;
      }

      id = R.id.ump_verify_picker;
      NumberPicker umpVerifyPicker = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyPicker == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched among children, so it cannot be missing
      // and has no break.
      AutoRelativeLayout umpVerifyRoot = (AutoRelativeLayout) rootView;

      id = R.id.ump_verify_txt_content;
      AutoTextView umpVerifyTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTxtContent == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_tips;
      AutoTextView umpVerifyTxtTips = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTxtTips == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_title;
      AutoStrokeTextView umpVerifyTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (umpVerifyTxtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; falling out of the labeled block is the sole
      // path to the exception below.
      return new UmpVerifyPortraitLayoutAgeSelectBinding((AutoRelativeLayout) rootView,
          umpVerifyAgeContainer, umpVerifyBgAgeArea, umpVerifyBgMain, umpVerifyIcArrowLeft,
          umpVerifyIcArrowRight, umpVerifyIcBtnConform, umpVerifyIcBtnTxt, umpVerifyIcClose,
          umpVerifyPicker, umpVerifyRoot, umpVerifyTxtContent, umpVerifyTxtTips,
          umpVerifyTxtTitle);
    }
    // Turns the numeric id back into its resource name (package:type/entry) so the error shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
