/*
 * Wraps the adbase_native_interstitial_view layout; the binding exposes no child views and holds
 * only the root.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseNativeInterstitialViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  private AdbaseNativeInterstitialViewBinding(@NonNull AutoRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseNativeInterstitialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseNativeInterstitialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only by the addView
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.adbase_native_interstitial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseNativeInterstitialViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only validation; without it the cast below would
    // accept null and produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdbaseNativeInterstitialViewBinding((AutoRelativeLayout) rootView);
  }
}
