/*
 * Holds the views of the ds_item_widget_switch layout: a Switch, a line view and a description
 * text under a LinearLayout root. inflate builds the tree and delegates to bind. bind resolves the
 * three children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.ralbetec.jalnoren.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.ds.core.R;

/**
 * View binding for ds_item_widget_switch.xml: each id'd view found once in bind().
 */
public final class DsItemWidgetSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swi;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView tvDescribe;

  private DsItemWidgetSwitchBinding(@NonNull LinearLayout rootView, @NonNull Switch swi, @NonNull View viewLine, @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.swi = swi;
    this.viewLine = viewLine;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsItemWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsItemWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout parameters from the parent but is not attached by the inflater.
    // Only addView attaches it, which fails on a null parent.
    View root = inflater.inflate(R.layout.ds_item_widget_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsItemWidgetSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is swi, viewLine, tvDescribe. If swi is present but viewLine is not, id is left
    // at R.id.viewLine, and that resource name ends up in the message.
    missingId: {
      id = R.id.swi;
      Switch swi = ViewBindings.findChildViewById(rootView, id);
      if (swi == null) {
        break missingId;
      }
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }
      // All three children exist at this point. The remaining requirement is that the root is a
      // LinearLayout, or the cast throws.
      return new DsItemWidgetSwitchBinding((LinearLayout) rootView, swi, viewLine, tvDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
