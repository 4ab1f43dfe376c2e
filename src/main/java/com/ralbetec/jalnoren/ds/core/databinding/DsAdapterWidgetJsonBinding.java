/*
 * Holds the views of the ds_adapter_widget_json layout, whose LinearLayout root contains a title
 * text, a divider and a JsonRecyclerView. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and either returns a binding or
 * throws, naming the first id it could not find.
 */
package com.ralbetec.jalnoren.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralbetec.jalnoren.ds.ui.widget.JsonRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.ds.core.R;

/**
 * View binding for ds_adapter_widget_json.xml: each id'd view found once in bind().
 */
public final class DsAdapterWidgetJsonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  @NonNull
  public final JsonRecyclerView jsonView;

  private DsAdapterWidgetJsonBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull View divider, @NonNull JsonRecyclerView jsonView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.divider = divider;
    this.jsonView = jsonView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but attaching
    // happens separately in the next step. With attachToParent true, the parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.ds_adapter_widget_json, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was missing. For
    // example, if titleView is found but divider is not, the exception message names R.id.divider.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.jsonView;
      JsonRecyclerView jsonView = ViewBindings.findChildViewById(rootView, id);
      if (jsonView == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new DsAdapterWidgetJsonBinding((LinearLayout) rootView, titleView, divider, jsonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
