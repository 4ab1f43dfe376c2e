/*
 * Inflates the ump_verify_landscape_layout_age_select layout and binds its thirteen required
 * children, together with the root, into a holder object. The inflate overloads delegate to bind.
 * bind searches for each child ID in turn and throws a NullPointerException carrying the resource
 * name of the first one that is absent. The root must be an AutoRelativeLayout; it serves both as
 * getRoot() and as the rootLayout field.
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

/**
 * Built only through inflate or bind. After construction, every public field refers to a view in
 * the tree returned by getRoot().
 */
public final class UmpVerifyLandscapeLayoutAgeSelectBinding implements ViewBinding {
  /**
   * Private root reference, the same object as rootLayout.
   */
  @NonNull
  private final com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView;

  /**
   * Filled from R.id.ump_verify_age_container. Here the field name and the ID name match.
   */
  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoLinearLayout ageContainer;

  @NonNull
  public final ImageView bgAgeArea;

  @NonNull
  public final ImageView bgMain;

  @NonNull
  public final ImageView icArrowLeft;

  @NonNull
  public final ImageView icArrowRight;

  @NonNull
  public final ImageView icBtnConform;

  @NonNull
  public final com.superdo.magina.autolayout.widget.AutoTextView icBtnTxt;

  @NonNull
  public final ImageView icClose;

  /**
   * Typed as the plugin's own NumberPicker from com.jalnoren.plugin.ump.ui.widget, so the view
   * under R.id.ump_verify_picker must be that class.
   */
  @NonNull
  public final NumberPicker picker;

  /**
   * Set from the root itself in bind, not by an ID lookup.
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
   * Parameter order mirrors the field order and the call in bind. Several parameters are ImageView
   * or AutoTextView, so a mismatch there would compile silently.
   */
  private UmpVerifyLandscapeLayoutAgeSelectBinding(
      @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootView,
      @NonNull com.superdo.magina.autolayout.widget.AutoLinearLayout ageContainer,
      @NonNull ImageView bgAgeArea, @NonNull ImageView bgMain, @NonNull ImageView icArrowLeft,
      @NonNull ImageView icArrowRight, @NonNull ImageView icBtnConform,
      @NonNull com.superdo.magina.autolayout.widget.AutoTextView icBtnTxt,
      @NonNull ImageView icClose, @NonNull NumberPicker picker,
      @NonNull com.superdo.magina.autolayout.widget.AutoRelativeLayout rootLayout,
      @NonNull com.superdo.magina.autolayout.widget.AutoTextView txtContent,
      @NonNull com.superdo.magina.autolayout.widget.AutoTextView txtTips,
      @NonNull AutoStrokeTextView txtTitle) {
    this.rootView = rootView;
    this.ageContainer = ageContainer;
    this.bgAgeArea = bgAgeArea;
    this.bgMain = bgMain;
    this.icArrowLeft = icArrowLeft;
    this.icArrowRight = icArrowRight;
    this.icBtnConform = icBtnConform;
    this.icBtnTxt = icBtnTxt;
    this.icClose = icClose;
    this.picker = picker;
    this.rootLayout = rootLayout;
    this.txtContent = txtContent;
    this.txtTips = txtTips;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public com.superdo.magina.autolayout.widget.AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UmpVerifyLandscapeLayoutAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the parent is dereferenced when the
   * root is added to it.
   */
  @NonNull
  public static UmpVerifyLandscapeLayoutAgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects, and not
    // parent. Attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.ump_verify_landscape_layout_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws if any required ID is missing below rootView, and casts rootView to AutoRelativeLayout,
   * so any other root type fails at that cast.
   */
  @NonNull
  public static UmpVerifyLandscapeLayoutAgeSelectBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after a break the message names the missing view
    // rather than one that was already found.
    int id;
    missingId: {
      id = R.id.ump_verify_age_container;
      com.superdo.magina.autolayout.widget.AutoLinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_age_area;
      ImageView bgAgeArea = ViewBindings.findChildViewById(rootView, id);
      if (bgAgeArea == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_main;
      ImageView bgMain = ViewBindings.findChildViewById(rootView, id);
      if (bgMain == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_arrow_left;
      ImageView icArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (icArrowLeft == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_arrow_right;
      ImageView icArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_btn_conform;
      ImageView icBtnConform = ViewBindings.findChildViewById(rootView, id);
      if (icBtnConform == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_btn_txt;
      com.superdo.magina.autolayout.widget.AutoTextView icBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (icBtnTxt == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ump_verify_picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root is taken directly
      // rather than looked up.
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

      return new UmpVerifyLandscapeLayoutAgeSelectBinding(
          (com.superdo.magina.autolayout.widget.AutoRelativeLayout) rootView, ageContainer,
          bgAgeArea, bgMain, icArrowLeft, icArrowRight, icBtnConform, icBtnTxt, icClose, picker,
          rootLayout, txtContent, txtTips, txtTitle);
    }
    // Reached only through a break. For example, if R.id.ump_verify_picker is absent, the eight
    // earlier lookups succeed and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
