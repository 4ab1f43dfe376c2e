/*
 * Binds the layout_goods_fill_screen resource to public final fields. Its root is a linear layout
 * holding a ViewPager, a linear-layout group container and an AutoStrokeTextView title. inflate
 * creates the tree and passes the root to bind. bind looks up the three children by ID and builds
 * the holder only if all of them exist. Otherwise it throws with the resource name of the first
 * missing view.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class LayoutGoodsFillScreenBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout root;

  @NonNull
  public final ViewPager fillScreenGoods;

  @NonNull
  public final AutoLinearLayout goodsGroup;

  @NonNull
  public final AutoStrokeTextView groupTitle;

  private LayoutGoodsFillScreenBinding(@NonNull AutoLinearLayout root,
      @NonNull ViewPager fillScreenGoods, @NonNull AutoLinearLayout goodsGroup,
      @NonNull AutoStrokeTextView groupTitle) {
    this.root = root;
    this.fillScreenGoods = fillScreenGoods;
    this.goodsGroup = goodsGroup;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGoodsFillScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsFillScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_goods_fill_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsFillScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // goods_group and group_title are the same IDs that the grid binding looks up. Lookups are
    // scoped to this rootView, so sharing the IDs across layouts does not mix their views.
    missingId: {
      ViewPager fillScreenGoods = rootView.findViewById(R.id.fill_screen_goods);
      if (fillScreenGoods == null) {
        id = R.id.fill_screen_goods;
        break missingId;
      }

      AutoLinearLayout goodsGroup = rootView.findViewById(R.id.goods_group);
      if (goodsGroup == null) {
        id = R.id.goods_group;
        break missingId;
      }

      AutoStrokeTextView groupTitle = rootView.findViewById(R.id.group_title);
      if (groupTitle == null) {
        id = R.id.group_title;
        break missingId;
      }

      return new LayoutGoodsFillScreenBinding((AutoLinearLayout) rootView, fillScreenGoods,
          goodsGroup, groupTitle);
    }
    // Throwing here turns a mismatch between the layout and these fields into an immediate failure
    // at bind time, rather than a later null dereference on a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
