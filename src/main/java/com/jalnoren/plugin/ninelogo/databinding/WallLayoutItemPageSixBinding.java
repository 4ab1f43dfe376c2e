/*
 * Holds typed references to six LogoTagView cells, nine_logo_icon1 to nine_logo_icon6, of the
 * wall_layout_item_page_six layout under an AutoRelativeLayout root. inflate builds the page and
 * hands its root to bind. bind resolves the six ids in order and returns a binding with every cell
 * set, or throws a NullPointerException naming the first id not found.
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
 * 六宫格页面
 *
 */
public final class WallLayoutItemPageSixBinding implements ViewBinding {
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

  private WallLayoutItemPageSixBinding(@NonNull AutoRelativeLayout root, @NonNull LogoTagView icon1,
      @NonNull LogoTagView icon2, @NonNull LogoTagView icon3, @NonNull LogoTagView icon4,
      @NonNull LogoTagView icon5, @NonNull LogoTagView icon6) {
    this.root = root;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WallLayoutItemPageSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallLayoutItemPageSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the page root is what bind receives; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.wall_layout_item_page_six, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallLayoutItemPageSixBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first null, with id still set to that cell's resource id; only ids up to
    // nine_logo_icon6 are required.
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

      // Reached only after all six cells resolved; the root must be an AutoRelativeLayout or the
      // cast throws.
      return new WallLayoutItemPageSixBinding((AutoRelativeLayout) rootView, icon1, icon2, icon3,
          icon4, icon5, icon6);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
