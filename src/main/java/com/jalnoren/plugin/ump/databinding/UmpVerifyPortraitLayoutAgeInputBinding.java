/*
 * Inflates the ump_verify_portrait_layout_age_input layout and collects its views into a holder
 * object. The holder has the same structure as the landscape input binding, but it binds no button
 * container, input container or input line. inflate delegates to bind. bind resolves eighteen
 * child IDs in a fixed order and passes them, with the root, to the private constructor. If any ID
 * is missing, bind throws a NullPointerException naming the first one not found. The root must be
 * an AutoRelativeLayout and is exposed both through getRoot() and as rootLayout.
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
import com.jalnoren.plugin.ump.ui.widget.UmpInputTextView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;

/**
 * Has a private constructor, so every instance comes from inflate or bind with all fields already
 * checked as non-null.
 */
public final class UmpVerifyPortraitLayoutAgeInputBinding implements ViewBinding {
  /**
   * Backing value for getRoot(); bind sets it to the same object as rootLayout.
   */
  @NonNull
  private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

  /**
   * The eleven numberLayout fields each come from R.id.umpNumberLayout plus the field's suffix.
   * For example, numberLayoutZero is found under R.id.umpNumberLayoutZero.
   */
  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutDelete;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutEight;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutFive;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutFour;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutNine;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutOne;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutSeven;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutSix;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutThree;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutTwo;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutZero;

  @NonNull
  public final ImageView bgMain;

  @NonNull
  public final ImageView icClose;

  /**
   * Must be an instance of the plugin's UmpInputTextView found under R.id.ump_verify_input_txt.
   */
  @NonNull
  public final UmpInputTextView inputTxt;

  /**
   * Not an ID lookup: this is the root view cast to AutoRelativeLayout.
   */
  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootLayout;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoTextView txtContent;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoTextView txtTips;

  @NonNull
  public final AutoStrokeTextView txtTitle;

  /**
   * Arguments must arrive in field order, as passed at the end of bind. Eleven consecutive
   * parameters share the AutoLinearLayout type, so swapping two of them would compile and quietly
   * mislabel the containers.
   */
  private UmpVerifyPortraitLayoutAgeInputBinding(
      @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutDelete,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutEight,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutFive,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutFour,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutNine,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutOne,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutSeven,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutSix,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutThree,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutTwo,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutZero,
      @NonNull ImageView bgMain, @NonNull ImageView icClose, @NonNull UmpInputTextView inputTxt,
      @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootLayout,
      @NonNull com.superdo.magina.autolayout.widget.AutoTextView txtContent,
      @NonNull com.superdo.magina.autolayout.widget.AutoTextView txtTips,
      @NonNull AutoStrokeTextView txtTitle) {
    this.rootView = rootView;
    this.numberLayoutDelete = numberLayoutDelete;
    this.numberLayoutEight = numberLayoutEight;
    this.numberLayoutFive = numberLayoutFive;
    this.numberLayoutFour = numberLayoutFour;
    this.numberLayoutNine = numberLayoutNine;
    this.numberLayoutOne = numberLayoutOne;
    this.numberLayoutSeven = numberLayoutSeven;
    this.numberLayoutSix = numberLayoutSix;
    this.numberLayoutThree = numberLayoutThree;
    this.numberLayoutTwo = numberLayoutTwo;
    this.numberLayoutZero = numberLayoutZero;
    this.bgMain = bgMain;
    this.icClose = icClose;
    this.inputTxt = inputTxt;
    this.rootLayout = rootLayout;
    this.txtContent = txtContent;
    this.txtTips = txtTips;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the root with its concrete AutoRelativeLayout type.
   */
  @Override
  @NonNull
  public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with no parent and no attaching. The caller
   * is left to add the returned root to a container.
   */
  @NonNull
  public static UmpVerifyPortraitLayoutAgeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static UmpVerifyPortraitLayoutAgeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes LayoutInflater return the layout's own root instead of parent. That
    // root is the view bind must receive.
    View root = inflater.inflate(R.layout.ump_verify_portrait_layout_age_input, parent, false);
    // Attaching is done after inflation with addView, so the object passed to bind is the same in
    // both branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree that was inflated elsewhere, provided its root is an AutoRelativeLayout
   * and every ID listed below exists beneath it.
   */
  @NonNull
  public static UmpVerifyPortraitLayoutAgeInputBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a failure, it still holds the ID that could not be
    // found.
    int id;
    // Any null lookup breaks out of this block, which skips the constructor and reaches the throw.
    // For example, if R.id.ump_verify_bg_main is absent, the eleven keypad lookups succeed first,
    // and the message then names ump_verify_bg_main.
    missingId: {
      id = R.id.umpNumberLayoutDelete;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutDelete == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutEight;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutEight = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutEight == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutFive;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutFive == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutFour;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutFour == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutNine;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutNine = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutNine == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutOne;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutOne == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutSeven;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutSeven == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutSix;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutSix == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutThree;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutThree == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutTwo;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutTwo == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutZero;
      com.superdo.magina.autolayout.widget.AutoLinearLayout numberLayoutZero = ViewBindings.findChildViewById(rootView, id);
      if (numberLayoutZero == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_main;
      ImageView bgMain = ViewBindings.findChildViewById(rootView, id);
      if (bgMain == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt;
      UmpInputTextView inputTxt = ViewBindings.findChildViewById(rootView, id);
      if (inputTxt == null) {
        break missingId;
      }

      // Taken directly from rootView, because ViewBindings.findChildViewById searches only its
      // descendants and never returns rootView itself.
      com.superdo.magina.autolayout.widget.AutoRelativeLayout rootLayout = (com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView;

      id = R.id.ump_verify_txt_content;
      com.superdo.magina.autolayout.widget.AutoTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_tips;
      com.superdo.magina.autolayout.widget.AutoTextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_title;
      AutoStrokeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups have returned non-null views. The root is cast once
      // more here, so it matches rootLayout.
      return new UmpVerifyPortraitLayoutAgeInputBinding(
          (com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView, numberLayoutDelete,
          numberLayoutEight, numberLayoutFive, numberLayoutFour, numberLayoutNine, numberLayoutOne,
          numberLayoutSeven, numberLayoutSix, numberLayoutThree, numberLayoutTwo, numberLayoutZero,
          bgMain, icClose, inputTxt, rootLayout, txtContent, txtTips, txtTitle);
    }
    // Converts the numeric ID into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
