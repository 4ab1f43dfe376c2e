/*
 * Gives typed access to the views of the layout_magic_view_foreign_rate_guide layout. Either
 * inflate overload builds the tree and passes its root to bind. bind looks up seventeen child
 * views by id and throws on the first one missing; otherwise it hands them with the root to the
 * private constructor. An instance holds only these final references, so it stays tied to the one
 * tree it was bound to.
 */
package com.jalnoren.plugin.magicview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.magicview.R;
import com.superdo.magina.autolayout.widget.AutoEditText;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutMagicViewForeignRateGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to AutoRelativeLayout, so the layout's top element must be
   * that type.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Like every public field here, this is set once and never null, because bind builds no instance
   * when any lookup misses.
   */
  @NonNull
  public final AutoEditText adviceText;

  @NonNull
  public final AutoRelativeLayout advice;

  @NonNull
  public final AutoRelativeLayout adviceBg;

  @NonNull
  public final AutoRelativeLayout adviceCloseBtn;

  @NonNull
  public final AutoRelativeLayout emoticon;

  @NonNull
  public final AutoRelativeLayout rateBg;

  @NonNull
  public final AutoRelativeLayout rateCloseBtn;

  @NonNull
  public final AutoRelativeLayout rateHolder;

  /**
   * rateStar0 to rateStar4 are bound from rl_rate_star0 to rl_rate_star4, so the digit in a field
   * name matches the digit in its id.
   */
  @NonNull
  public final AutoRelativeLayout rateStar0;

  @NonNull
  public final AutoRelativeLayout rateStar1;

  @NonNull
  public final AutoRelativeLayout rateStar2;

  @NonNull
  public final AutoRelativeLayout rateStar3;

  @NonNull
  public final AutoRelativeLayout rateStar4;

  /**
   * This class sets no text on curLengthText or maxLengthText and adds no listener to adviceText,
   * so any link between them is the caller's work.
   */
  @NonNull
  public final AutoTextView curLengthText;

  @NonNull
  public final AutoTextView maxLengthText;

  @NonNull
  public final AutoTextView submitText;

  @NonNull
  public final AutoTextView rateTitle;

  private LayoutMagicViewForeignRateGuideBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoEditText adviceText, @NonNull AutoRelativeLayout advice,
      @NonNull AutoRelativeLayout adviceBg, @NonNull AutoRelativeLayout adviceCloseBtn,
      @NonNull AutoRelativeLayout emoticon, @NonNull AutoRelativeLayout rateBg,
      @NonNull AutoRelativeLayout rateCloseBtn, @NonNull AutoRelativeLayout rateHolder,
      @NonNull AutoRelativeLayout rateStar0, @NonNull AutoRelativeLayout rateStar1,
      @NonNull AutoRelativeLayout rateStar2, @NonNull AutoRelativeLayout rateStar3,
      @NonNull AutoRelativeLayout rateStar4, @NonNull AutoTextView curLengthText,
      @NonNull AutoTextView maxLengthText, @NonNull AutoTextView submitText,
      @NonNull AutoTextView rateTitle) {
    this.rootView = rootView;
    this.adviceText = adviceText;
    this.advice = advice;
    this.adviceBg = adviceBg;
    this.adviceCloseBtn = adviceCloseBtn;
    this.emoticon = emoticon;
    this.rateBg = rateBg;
    this.rateCloseBtn = rateCloseBtn;
    this.rateHolder = rateHolder;
    this.rateStar0 = rateStar0;
    this.rateStar1 = rateStar1;
    this.rateStar2 = rateStar2;
    this.rateStar3 = rateStar3;
    this.rateStar4 = rateStar4;
    this.curLengthText = curLengthText;
    this.maxLengthText = maxLengthText;
    this.submitText = submitText;
    this.rateTitle = rateTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached nowhere and gets no layout params from a parent.
   */
  @NonNull
  public static LayoutMagicViewForeignRateGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicViewForeignRateGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and parent only supplies layout params. Attaching
    // happens by hand below, so the returned root is the inflated view, not the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_magic_view_foreign_rate_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup the id is stored in id, so when one returns null the block is left with id
   * naming that view.
   */
  @NonNull
  public static LayoutMagicViewForeignRateGuideBinding bind(@NonNull View rootView) {
    int id;
    // The return is the block's only normal exit; a break skips it and reaches the exception. For
    // example, if rl_rate_star2 is absent, stars 0 and 1 are found, the break leaves id as
    // R.id.rl_rate_star2, and later lookups are never tried.
    missingId: {
      id = R.id.et_advice_text;
      // findViewById searches rootView and its descendants; a match of another type throws
      // ClassCastException at this assignment instead of reaching the null check.
      AutoEditText adviceText = rootView.findViewById(id);
      if (adviceText == null) {
        break missingId;
      }

      id = R.id.rl_advice;
      AutoRelativeLayout advice = rootView.findViewById(id);
      if (advice == null) {
        break missingId;
      }

      id = R.id.rl_advice_bg;
      AutoRelativeLayout adviceBg = rootView.findViewById(id);
      if (adviceBg == null) {
        break missingId;
      }

      id = R.id.rl_btn_advice_close;
      AutoRelativeLayout adviceCloseBtn = rootView.findViewById(id);
      if (adviceCloseBtn == null) {
        break missingId;
      }

      id = R.id.rl_emoticon;
      AutoRelativeLayout emoticon = rootView.findViewById(id);
      if (emoticon == null) {
        break missingId;
      }

      id = R.id.rl_rate_bg;
      AutoRelativeLayout rateBg = rootView.findViewById(id);
      if (rateBg == null) {
        break missingId;
      }

      id = R.id.rl_rate_btn_close;
      AutoRelativeLayout rateCloseBtn = rootView.findViewById(id);
      if (rateCloseBtn == null) {
        break missingId;
      }

      id = R.id.rl_rate_holder;
      AutoRelativeLayout rateHolder = rootView.findViewById(id);
      if (rateHolder == null) {
        break missingId;
      }

      id = R.id.rl_rate_star0;
      AutoRelativeLayout rateStar0 = rootView.findViewById(id);
      if (rateStar0 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star1;
      AutoRelativeLayout rateStar1 = rootView.findViewById(id);
      if (rateStar1 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star2;
      AutoRelativeLayout rateStar2 = rootView.findViewById(id);
      if (rateStar2 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star3;
      AutoRelativeLayout rateStar3 = rootView.findViewById(id);
      if (rateStar3 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star4;
      AutoRelativeLayout rateStar4 = rootView.findViewById(id);
      if (rateStar4 == null) {
        break missingId;
      }

      id = R.id.tv_advice_cur_length;
      AutoTextView curLengthText = rootView.findViewById(id);
      if (curLengthText == null) {
        break missingId;
      }

      id = R.id.tv_advice_max_length;
      AutoTextView maxLengthText = rootView.findViewById(id);
      if (maxLengthText == null) {
        break missingId;
      }

      id = R.id.tv_btn_submit;
      AutoTextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      AutoTextView rateTitle = rootView.findViewById(id);
      if (rateTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed.
      return new LayoutMagicViewForeignRateGuideBinding((AutoRelativeLayout) rootView, adviceText,
          advice, adviceBg, adviceCloseBtn, emoticon, rateBg, rateCloseBtn, rateHolder, rateStar0,
          rateStar1, rateStar2, rateStar3, rateStar4, curLengthText, maxLengthText, submitText,
          rateTitle);
    }
    // getResourceName gives the package:type/entry form, so the message names the exact missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
