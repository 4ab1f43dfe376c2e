/*
 * Holds the views of the ds_adapter_controller_switch layout: a LinearLayout root with name and
 * description text and a framework Switch. inflate builds the layout and passes it to bind. bind
 * checks the three children in order and returns a binding, or throws NullPointerException naming
 * the first id not found.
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
 * View binding for ds_adapter_controller_switch.xml: each id'd view found once in bind().
 */
public final class DsAdapterControllerSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final Switch swi;

  private DsAdapterControllerSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvDes, @NonNull Switch swi) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvDes = tvDes;
    this.swi = swi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterControllerSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterControllerSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root its layout params without attaching it. The root is
    // attached only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.ds_adapter_controller_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterControllerSwitchBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break reports that view. For example, if only swi is
    // absent, the message names swi after both text views were found.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }
      id = R.id.swi;
      // The result is assigned to android.widget.Switch, so the view at this id must be that class
      // or a subclass.
      Switch swi = ViewBindings.findChildViewById(rootView, id);
      if (swi == null) {
        break missingId;
      }
      return new DsAdapterControllerSwitchBinding((LinearLayout) rootView, tvName, tvDes, swi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
