/*
 * Inflates the ump_verify_landscape_layout_age_input layout and gathers references to its views
 * into one holder object. Both inflate overloads end in bind. bind looks up each required child by
 * resource ID in a fixed order. If all are found, it hands them to the private constructor;
 * otherwise it throws a NullPointerException naming the first ID it could not find. The object
 * keeps no state beyond these final references, and callers reach the tree through getRoot() or
 * the public fields. The root of the layout must be an AutoRelativeLayout, because bind casts it
 * to that type.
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
 * Implements ViewBinding, so getRoot() is the single entry point for code that works with any
 * binding. Instances can only be obtained through the static inflate or bind methods, since the
 * constructor is private.
 */
public final class UmpVerifyLandscapeLayoutAgeInputBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot(). It holds the same
   * object as rootLayout.
   */
  @NonNull
  private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

  /**
   * Bound from R.id.alBtnContainer. Like every public field here, it is assigned once in the
   * constructor and is never null after a successful bind.
   */
  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoRelativeLayout alBtnContainer;

  /**
   * The field name and the ID differ: this field is filled from R.id.umpInputContainer, not from
   * an ID named ageContainer, so renaming the view in the layout means changing that lookup in
   * bind.
   */
  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout ageContainer;

  /**
   * Eleven container fields follow: Delete and the ten digits Zero through Nine. Each is filled
   * from R.id.umpNumberLayout plus the same suffix, for example numberLayoutSix from
   * R.id.umpNumberLayoutSix.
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
   * Declared as a plain View, so bind accepts whatever widget type carries
   * R.id.ump_verify_input_line without a narrower cast.
   */
  @NonNull
  public final View inputLine;

  @NonNull
  public final UmpInputTextView inputTxt;

  /**
   * Not looked up by ID. bind sets it to rootView cast to AutoRelativeLayout, so rootLayout and
   * getRoot() return the same instance.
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
   * Takes the root followed by the twenty-one child references, in the same order as the fields.
   * The argument order must match the call at the end of bind, because many parameters share the
   * AutoLinearLayout type and a swap would still compile.
   */
  private UmpVerifyLandscapeLayoutAgeInputBinding(
      @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView,
      @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout alBtnContainer,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout ageContainer,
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
      @NonNull ImageView bgMain, @NonNull ImageView icClose, @NonNull View inputLine,
      @NonNull UmpInputTextView inputTxt,
      @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootLayout,
      @NonNull com.superdo.magina.autolayout.widget.AutoTextView txtContent,
      @NonNull com.superdo.magina.autolayout.widget.AutoTextView txtTips,
      @NonNull AutoStrokeTextView txtTitle) {
    this.rootView = rootView;
    this.alBtnContainer = alBtnContainer;
    this.ageContainer = ageContainer;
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
    this.inputLine = inputLine;
    this.inputTxt = inputTxt;
    this.rootLayout = rootLayout;
    this.txtContent = txtContent;
    this.txtTips = txtTips;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the stored root with the narrowed AutoRelativeLayout type instead of View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The returned root therefore has no parent until
   * the caller adds it somewhere.
   */
  @NonNull
  public static UmpVerifyLandscapeLayoutAgeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced by addView.
   * When it is false, parent may be null and only affects how the layout is inflated.
   */
  @NonNull
  public static UmpVerifyLandscapeLayoutAgeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that LayoutInflater returns the layout's own root rather
    // than parent. bind needs that root, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.ump_verify_landscape_layout_age_input, parent, false);
    // Attaching with addView after inflation keeps root as the value handed to bind, whichever way
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on a tree that was already inflated. rootView must be an
   * AutoRelativeLayout whose descendants carry every required ID, or this method throws.
   */
  @NonNull
  public static UmpVerifyLandscapeLayoutAgeInputBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup currently in progress. When a lookup fails, it is left pointing
    // at the missing view so the error message can name it.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the exception. For example, if R.id.umpNumberLayoutSix is absent, the
    // lookups from alBtnContainer through numberLayoutSeven succeed, id stays at
    // R.id.umpNumberLayoutSix, and the message ends with that ID's resource name.
    missingId: {
      id = R.id.alBtnContainer;
      com.superdo.magina.autolayout.widget.AutoRelativeLayout alBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (alBtnContainer == null) {
        break missingId;
      }

      id = R.id.umpInputContainer;
      com.superdo.magina.autolayout.widget.AutoLinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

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

      id = R.id.ump_verify_input_line;
      View inputLine = ViewBindings.findChildViewById(rootView, id);
      if (inputLine == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt;
      UmpInputTextView inputTxt = ViewBindings.findChildViewById(rootView, id);
      if (inputTxt == null) {
        break missingId;
      }

      // rootView is taken as-is rather than searched for, because ViewBindings.findChildViewById
      // looks only beneath rootView and would not return rootView itself.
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

      // Reached only after all twenty lookups have succeeded. rootView is cast again here for the
      // root argument, so the same object fills both the root and rootLayout.
      return new UmpVerifyLandscapeLayoutAgeInputBinding((com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView,
          alBtnContainer, ageContainer, numberLayoutDelete, numberLayoutEight, numberLayoutFive,
          numberLayoutFour, numberLayoutNine, numberLayoutOne, numberLayoutSeven, numberLayoutSix,
          numberLayoutThree, numberLayoutTwo, numberLayoutZero, bgMain, icClose, inputLine, inputTxt,
          rootLayout, txtContent, txtTips, txtTitle);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
