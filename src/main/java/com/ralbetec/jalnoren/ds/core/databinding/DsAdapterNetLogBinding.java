/*
 * Holds the views of the ds_adapter_net_log layout: a LinearLayout root, a RedTextView message and
 * a RecyclerView of tags. inflate creates the layout and hands it to bind. bind finds tvMsg, then
 * rvTag, and returns a binding or throws NullPointerException naming the first id missing.
 */
package com.ralbetec.jalnoren.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.ds.core.R;

/**
 * View binding for ds_adapter_net_log.xml: each id'd view found once in bind().
 */
public final class DsAdapterNetLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedTextView tvMsg;

  @NonNull
  public final RecyclerView rvTag;

  private DsAdapterNetLogBinding(@NonNull LinearLayout rootView, @NonNull RedTextView tvMsg, @NonNull RecyclerView rvTag) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterNetLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterNetLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the root's layout params even though attachToRoot is false. The
    // root is added to parent only for attachToParent true, and then parent must not be null.
    View root = inflater.inflate(R.layout.ds_adapter_net_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterNetLogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break reports the failed view. For example, a missing
    // tvMsg stops the checks before rvTag is looked up.
    missingId: {
      id = R.id.tvMsg;
      RedTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }
      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }
      // The cast expects a LinearLayout root; another root type throws ClassCastException here.
      return new DsAdapterNetLogBinding((LinearLayout) rootView, tvMsg, rvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
