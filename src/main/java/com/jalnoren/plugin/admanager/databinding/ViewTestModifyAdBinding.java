/*
 * View binding for the view_test_modify_ad layout, a LinearLayout holding two text fields. The
 * fields are named differently from the IDs: formatEdit maps to ad_modify_format and typeEdit to
 * ad_modify_type. bind requires both and throws, naming the first one not found.
 */
package com.jalnoren.plugin.admanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.admanager.R;

public final class ViewTestModifyAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText formatEdit;

  @NonNull
  public final EditText typeEdit;

  private ViewTestModifyAdBinding(@NonNull LinearLayout rootView, @NonNull EditText formatEdit,
      @NonNull EditText typeEdit) {
    this.rootView = rootView;
    this.formatEdit = formatEdit;
    this.typeEdit = typeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTestModifyAdBinding inflate(@NonNull LayoutInflater inflater) {
    // The root's layout_ attributes are ignored because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTestModifyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to the parent only after inflation; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.view_test_modify_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestModifyAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a failed lookup, id keeps that view's ID, so the message reports ad_modify_format before
    // ad_modify_type is checked.
    missingId: {
      id = R.id.ad_modify_format;
      EditText formatEdit = rootView.findViewById(id);
      if (formatEdit == null) {
        break missingId;
      }

      id = R.id.ad_modify_type;
      EditText typeEdit = rootView.findViewById(id);
      if (typeEdit == null) {
        break missingId;
      }

      // A root other than a LinearLayout raises ClassCastException.
      return new ViewTestModifyAdBinding((LinearLayout) rootView, formatEdit, typeEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
