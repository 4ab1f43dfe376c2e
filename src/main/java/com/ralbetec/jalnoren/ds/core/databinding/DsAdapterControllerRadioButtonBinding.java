/*
 * Holds the views of the ds_adapter_controller_radio_button layout: a LinearLayout root with
 * title, subtitle and refresh text views, an expandable LinearLayout and a RecyclerView of tags.
 * inflate creates the layout and passes it to bind. bind resolves the five children in a fixed
 * order and either returns a binding or throws NullPointerException naming the first one missing.
 */
package com.ralbetec.jalnoren.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.ds.core.R;

/**
 * View binding for ds_adapter_controller_radio_button.xml: each id'd view found once in bind().
 */
public final class DsAdapterControllerRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final RecyclerView tagList;

  private DsAdapterControllerRadioButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView refreshButton, @NonNull LinearLayout expandLayout, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.refreshButton = refreshButton;
    this.expandLayout = expandLayout;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterControllerRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterControllerRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only contributes layout params. The separate addView for
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_controller_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterControllerRadioButtonBinding bind(@NonNull View rootView) {
    // Because id is reassigned before every lookup, a break leaves it at the failed view. For
    // example, a missing expandLayout is reported even though the three text views before it were
    // found, and tagList is not checked.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      // refreshButton is found and typed as a TextView, so the layout may use any TextView
      // subclass at this id.
      id = R.id.refreshButton;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }
      id = R.id.expandLayout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }
      id = R.id.tagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }
      // The cast expects the layout root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new DsAdapterControllerRadioButtonBinding((LinearLayout) rootView, titleView, subtitleView, refreshButton, expandLayout, tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
