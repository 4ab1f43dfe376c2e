/*
 * Binds the age-select screen, whose root holds a landscape ViewStub and a portrait ViewStub under
 * the same two IDs as the age-input binding, so both classes look up identical children. inflate
 * builds ump_verify_activity_age_select and delegates to bind, which fails with the name of the
 * first missing stub. The stubs are stored as found, and after one is inflated it is removed from
 * the tree while its field still points at it.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ump.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class UmpVerifyActivityAgeSelectBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final ViewStub typeSelectLandscape;

  @NonNull
  public final ViewStub typeSelectPortrait;

  private UmpVerifyActivityAgeSelectBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull ViewStub typeSelectLandscape, @NonNull ViewStub typeSelectPortrait) {
    this.rootLayout = rootLayout;
    this.typeSelectLandscape = typeSelectLandscape;
    this.typeSelectPortrait = typeSelectPortrait;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UmpVerifyActivityAgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UmpVerifyActivityAgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned; a non-null parent
    // is required when attachToParent is true.
    View root = inflater.inflate(R.layout.ump_verify_activity_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UmpVerifyActivityAgeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it holding the missing stub's ID, landscape
    // before portrait.
    missingId: {
      id = R.id.ump_verify_type_select_landscape;
      ViewStub typeSelectLandscape = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectLandscape == null) {
        break missingId;
      }

      id = R.id.ump_verify_type_select_portrait;
      ViewStub typeSelectPortrait = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectPortrait == null) {
        break missingId;
      }

      // Runs only when both stubs exist; the cast requires an AutoRelativeLayout root, otherwise
      // ClassCastException.
      return new UmpVerifyActivityAgeSelectBinding((AutoRelativeLayout) rootView,
          typeSelectLandscape, typeSelectPortrait);
    }
    // The resource name, ending in id/ump_verify_type_select_portrait for example, makes the
    // message identify the missing stub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
