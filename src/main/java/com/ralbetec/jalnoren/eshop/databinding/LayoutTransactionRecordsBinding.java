/*
 * Exposes the content box, goods name text and round shadow view of the transaction records
 * layout. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * the three views in order, stops at the first one it cannot find and throws with that ID's
 * resource name. If all three are found, it casts the root to a relative layout and builds the
 * binding.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutTransactionRecordsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout contentBox;

  @NonNull
  public final AutoTextView goodsName;

  /**
   * Looked up under the camel-case ID roundShadowView, while the other two use snake_case IDs. The
   * ID in the layout must match this spelling or bind throws.
   */
  @NonNull
  public final AutoRoundShadowView roundShadowView;

  private LayoutTransactionRecordsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout contentBox, @NonNull AutoTextView goodsName,
      @NonNull AutoRoundShadowView roundShadowView) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.goodsName = goodsName;
    this.roundShadowView = roundShadowView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies its layout params without adding the view.
    // Adding happens in the next step only when requested.
    View root = inflater.inflate(R.layout.layout_transaction_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A break leaves id holding the ID of the view just searched for. That is the first of
    // content_box, goods_name and roundShadowView that the layout lacks.
    missingId: {
      id = R.id.content_box;
      AutoLinearLayout contentBox = rootView.findViewById(id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.goods_name;
      AutoTextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.roundShadowView;
      AutoRoundShadowView roundShadowView = rootView.findViewById(id);
      if (roundShadowView == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException even though
      // all three views were found.
      return new LayoutTransactionRecordsBinding((AutoRelativeLayout) rootView, contentBox,
          goodsName, roundShadowView);
    }
    // The resource name makes the message point at the layout entry, for example one ending in
    // id/goods_name when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
