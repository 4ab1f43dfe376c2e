/*
 * Holds only the FrameLayout root of the ds_adapter_unknown layout. There are no child views to
 * find, so bind has no missing-id path and simply wraps the root.
 */
package com.ralbetec.jalnoren.ds.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralbetec.jalnoren.ds.core.R;

/**
 * View binding for ds_adapter_unknown.xml: each id'd view found once in bind().
 */
public final class DsAdapterUnknownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DsAdapterUnknownBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_adapter_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterUnknownBinding bind(@NonNull View rootView) {
    // The cast is the only check here. A root that is not a FrameLayout throws ClassCastException
    // rather than the missing-view NullPointerException used by the other bindings.
    return new DsAdapterUnknownBinding((FrameLayout) rootView);
  }
}
