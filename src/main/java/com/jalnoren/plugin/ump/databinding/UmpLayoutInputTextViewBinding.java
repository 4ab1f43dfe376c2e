/*
 * Binds a row of four text cells and four line views from ump_layout_input_text_view to typed
 * fields. inflate builds the tree and delegates to bind, which finds each child by ID and fails
 * fast, naming the first one missing. bind also works on a tree that was inflated elsewhere. Text
 * cells and lines are paired by the number in their IDs, 1 to 4, and the field names keep that
 * numbering.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ump.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UmpLayoutInputTextViewBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final AutoLinearLayout rootLayout;

  @NonNull
  public final AutoTextView inputTxt1;

  @NonNull
  public final AutoTextView inputTxt2;

  @NonNull
  public final AutoTextView inputTxt3;

  @NonNull
  public final AutoTextView inputTxt4;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * Private so only bind creates instances, after all eight views have been found.
   */
  private UmpLayoutInputTextViewBinding(@NonNull AutoLinearLayout rootLayout,
      @NonNull AutoTextView inputTxt1, @NonNull AutoTextView inputTxt2,
      @NonNull AutoTextView inputTxt3, @NonNull AutoTextView inputTxt4, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4) {
    this.rootLayout = rootLayout;
    this.inputTxt1 = inputTxt1;
    this.inputTxt2 = inputTxt2;
    this.inputTxt3 = inputTxt3;
    this.inputTxt4 = inputTxt4;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UmpLayoutInputTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to supply LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpLayoutInputTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.ump_layout_input_text_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpLayoutInputTextViewBinding bind(@NonNull View rootView) {
    int id;
    // On each null lookup the break leaves id holding that lookup's ID, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.ump_verify_input_txt_1;
      AutoTextView inputTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (inputTxt1 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_2;
      AutoTextView inputTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (inputTxt2 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_3;
      AutoTextView inputTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (inputTxt3 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_4;
      AutoTextView inputTxt4 = ViewBindings.findChildViewById(rootView, id);
      if (inputTxt4 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoLinearLayout, otherwise it throws
      // ClassCastException.
      return new UmpLayoutInputTextViewBinding((AutoLinearLayout) rootView, inputTxt1, inputTxt2,
          inputTxt3, inputTxt4, line1, line2, line3, line4);
    }
    // Converts the int ID to its resource name, so a missing third cell reports a name ending in
    // id/ump_verify_input_txt_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
