/*
 * Binds the layout_goods_grid resource to typed final fields. Its root is a linear layout holding
 * a GridRecyclerView, a linear-layout group container and an AutoStrokeTextView title. It follows
 * the same inflate-then-bind path as the fill-screen binding, with a GridRecyclerView where that
 * one has a ViewPager. bind resolves the children in order and either returns a full holder or
 * throws, naming the first missing ID.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.widget.gridview.impl.GridRecyclerView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class LayoutGoodsGridBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout root;

  @NonNull
  public final GridRecyclerView goodsGrid;

  @NonNull
  public final AutoLinearLayout goodsGroup;

  @NonNull
  public final AutoStrokeTextView groupTitle;

  private LayoutGoodsGridBinding(@NonNull AutoLinearLayout root,
      @NonNull GridRecyclerView goodsGrid, @NonNull AutoLinearLayout goodsGroup,
      @NonNull AutoStrokeTextView groupTitle) {
    this.root = root;
    this.goodsGrid = goodsGrid;
    this.goodsGroup = goodsGroup;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGoodsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not resolved against a container, and
    // it stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoodsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_goods_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoodsGridBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    missingId: {
      GridRecyclerView goodsGrid = rootView.findViewById(R.id.goods_grid);
      if (goodsGrid == null) {
        id = R.id.goods_grid;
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

      // Reached only when all three lookups succeeded. The cast still throws ClassCastException if
      // rootView is not an AutoLinearLayout.
      return new LayoutGoodsGridBinding((AutoLinearLayout) rootView, goodsGrid, goodsGroup,
          groupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
