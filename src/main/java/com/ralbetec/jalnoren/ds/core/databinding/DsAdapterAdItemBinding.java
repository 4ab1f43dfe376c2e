/*
 * Holds the views of the ds_adapter_ad_item layout: a LinearLayout root and its tvMessage text
 * view. inflate builds the layout and hands the root to bind. bind looks up tvMessage and either
 * returns a binding or throws NullPointerException with the missing id's resource name.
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
 * View binding for ds_adapter_ad_item.xml: each id'd view found once in bind().
 */
public final class DsAdapterAdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessage;

  private DsAdapterAdItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies the root's layout params. The root
    // is added by hand only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterAdItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return while id still holds the id that
    // was not found.
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      return new DsAdapterAdItemBinding((LinearLayout) rootView, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
