/*
 * Binds the layout_remove_ads_purchase layout to its root, a nested LayoutRemoveAdsBinding and a
 * close view. inflate builds the tree and passes its root to bind. bind finds the included
 * remove-ads section, binds it, then finds the close view. It throws a NullPointerException naming
 * whichever id is missing first.
 */
package com.jalnoren.plugin.removeads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.removeads.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutRemoveAdsPurchaseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final LayoutRemoveAdsBinding layoutRemoveAds;

  @NonNull
  public final View closeView;

  /**
   * Private; instances come only from bind, after both lookups have succeeded.
   */
  private LayoutRemoveAdsPurchaseBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull LayoutRemoveAdsBinding removeAdsBinding, @NonNull View closeView) {
    this.rootView = rootView;
    this.layoutRemoveAds = removeAdsBinding;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it directly. It is added to parent
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_remove_ads_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveAdsPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_remove_ads;
      // The include is looked up before v_close. If both are missing, the exception names
      // layout_remove_ads.
      View removeAdsView = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsView == null) {
        break missingId;
      }
      // Bound before v_close is checked, so an exception from LayoutRemoveAdsBinding.bind comes
      // out here first.
      LayoutRemoveAdsBinding removeAdsBinding = LayoutRemoveAdsBinding.bind(removeAdsView);

      id = R.id.v_close;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // Casting to AutoRelativeLayout requires the layout's root to be of that type, otherwise
      // ClassCastException is thrown.
      return new LayoutRemoveAdsPurchaseBinding((AutoRelativeLayout) rootView, removeAdsBinding,
          closeView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
