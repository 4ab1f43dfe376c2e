/*
 * Holds typed references to the nine LogoTagView cells of the wall_layout_item_page_nine layout
 * under an AutoRelativeLayout root. It reuses the nine_logo_icon1 to nine_logo_icon9 ids. bind
 * searches only the subtree of the view it is given, so each inflated page yields its own set of
 * cells. inflate builds a page and passes its root to bind, which returns a binding with all nine
 * cells or throws, naming the first id it could not find.
 */
package com.jalnoren.plugin.ninelogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.view.LogoTagView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 9个logo的布局
 *
 */
public final class WallLayoutItemPageNineBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final LogoTagView icon1;

  @NonNull
  public final LogoTagView icon2;

  @NonNull
  public final LogoTagView icon3;

  @NonNull
  public final LogoTagView icon4;

  @NonNull
  public final LogoTagView icon5;

  @NonNull
  public final LogoTagView icon6;

  @NonNull
  public final LogoTagView icon7;

  @NonNull
  public final LogoTagView icon8;

  @NonNull
  public final LogoTagView icon9;

  private WallLayoutItemPageNineBinding(@NonNull AutoRelativeLayout root,
      @NonNull LogoTagView icon1, @NonNull LogoTagView icon2, @NonNull LogoTagView icon3,
      @NonNull LogoTagView icon4, @NonNull LogoTagView icon5, @NonNull LogoTagView icon6,
      @NonNull LogoTagView icon7, @NonNull LogoTagView icon8, @NonNull LogoTagView icon9) {
    this.root = root;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WallLayoutItemPageNineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the page root take layout params from it even when attachToParent is
   * false.
   */
  @NonNull
  public static WallLayoutItemPageNineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the page root, which bind then searches.
    View root = inflater.inflate(R.layout.wall_layout_item_page_nine, parent, false);
    // Adds the page by hand; parent must be non-null here, or a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallLayoutItemPageNineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Cells are checked from icon1 to icon9, and the first missing one stops the search. A page
    // with only eight cells, say lacking icon9, fails on nine_logo_icon9 after eight successful
    // lookups.
    missingId: {
      id = R.id.nine_logo_icon1;
      LogoTagView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon2;
      LogoTagView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon3;
      LogoTagView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon4;
      LogoTagView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon5;
      LogoTagView icon5 = rootView.findViewById(id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon6;
      LogoTagView icon6 = rootView.findViewById(id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon7;
      LogoTagView icon7 = rootView.findViewById(id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon8;
      LogoTagView icon8 = rootView.findViewById(id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon9;
      LogoTagView icon9 = rootView.findViewById(id);
      if (icon9 == null) {
        break missingId;
      }

      // Reached only when all nine cells were found.
      return new WallLayoutItemPageNineBinding((AutoRelativeLayout) rootView, icon1, icon2, icon3,
          icon4, icon5, icon6, icon7, icon8, icon9);
    }
    // The message carries the full resource name of the first id that did not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
