/*
 * Holds the views of the ds_adapter_widget_pair layout: a name text, a spacer view and a
 * description text under a LinearLayout root. inflate builds the tree and hands it to bind. bind
 * resolves the three children in order and stops at the first one that is absent.
 */
package com.ralbetec.jalnoren.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.ds.core.R;

/**
 * View binding for ds_adapter_widget_pair.xml: each id'd view found once in bind().
 */
public final class DsAdapterWidgetPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View viewInterval;

  @NonNull
  public final TextView tvItemDes;

  private DsAdapterWidgetPairBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemName, @NonNull View viewInterval, @NonNull TextView tvItemDes) {
    this.rootView = rootView;
    this.tvItemName = tvItemName;
    this.viewInterval = viewInterval;
    this.tvItemDes = tvItemDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterWidgetPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterWidgetPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the root's layout attributes. The later
    // addView is what attaches, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.ds_adapter_widget_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterWidgetPairBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If tvItemName is found but viewInterval is not, id still
    // holds R.id.viewInterval, and its resource name goes into the NullPointerException message.
    missingId: {
      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }
      id = R.id.viewInterval;
      View viewInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewInterval == null) {
        break missingId;
      }
      id = R.id.tvItemDes;
      TextView tvItemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDes == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with a ClassCastException, even when all
      // three children were found.
      return new DsAdapterWidgetPairBinding((LinearLayout) rootView, tvItemName, viewInterval, tvItemDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
