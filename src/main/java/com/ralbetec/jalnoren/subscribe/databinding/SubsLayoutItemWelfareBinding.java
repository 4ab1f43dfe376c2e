/*
 * Holds typed references to the views of the subs_layout_item_welfare layout: an image, a text
 * view and the root itself. inflate() builds the tree and calls bind(), which looks up the two
 * child ids and throws a NullPointerException naming the first one that is missing.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsLayoutItemWelfareBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootLayout;

  @NonNull
  public final ImageView ivWelfare;

  /**
   * The root again, equal to rootLayout; bind() fills it by casting rather than by lookup.
   */
  @NonNull
  public final AutoLinearLayout itemRoot;

  @NonNull
  public final AutoTextView tvWelfare;

  private SubsLayoutItemWelfareBinding(@NonNull AutoLinearLayout rootLayout,
      @NonNull ImageView ivWelfare, @NonNull AutoLinearLayout itemRoot,
      @NonNull AutoTextView tvWelfare) {
    this.rootLayout = rootLayout;
    this.ivWelfare = ivWelfare;
    this.itemRoot = itemRoot;
    this.tvWelfare = tvWelfare;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubsLayoutItemWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutItemWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added to parent afterwards only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.subs_layout_item_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutItemWelfareBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.iv_welfare;
      ImageView ivWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfare == null) {
        break missingId;
      }

      // Requires the layout's root element to be an AutoLinearLayout, or a ClassCastException is
      // thrown here.
      AutoLinearLayout itemRoot = (AutoLinearLayout) rootView;

      id = R.id.tv_welfare;
      AutoTextView tvWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfare == null) {
        break missingId;
      }

      return new SubsLayoutItemWelfareBinding((AutoLinearLayout) rootView, ivWelfare, itemRoot,
          tvWelfare);
    }
    // Reached only through a break; id still holds the id that failed, either iv_welfare or
    // tv_welfare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
