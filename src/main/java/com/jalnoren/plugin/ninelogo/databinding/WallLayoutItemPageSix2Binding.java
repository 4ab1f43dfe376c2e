/*
 * Binds a page layout holding six logo tag views to typed fields. inflate inflates
 * R.layout.wall_layout_item_page_six_2 and passes the root to bind. bind looks up the six views in
 * order and returns a holder only if all of them exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.jalnoren.plugin.ninelogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.view.LogoTagView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class WallLayoutItemPageSix2Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final LogoTagView nineLogoIcon1;

  @NonNull
  public final LogoTagView nineLogoIcon2;

  @NonNull
  public final LogoTagView nineLogoIcon3;

  @NonNull
  public final LogoTagView nineLogoIcon4;

  @NonNull
  public final LogoTagView nineLogoIcon5;

  @NonNull
  public final LogoTagView nineLogoIcon6;

  /**
   * Reached only from bind after all six lookups succeed, so every field is non-null.
   */
  private WallLayoutItemPageSix2Binding(@NonNull AutoRelativeLayout rootView,
      @NonNull LogoTagView nineLogoIcon1, @NonNull LogoTagView nineLogoIcon2,
      @NonNull LogoTagView nineLogoIcon3, @NonNull LogoTagView nineLogoIcon4,
      @NonNull LogoTagView nineLogoIcon5, @NonNull LogoTagView nineLogoIcon6) {
    this.rootView = rootView;
    this.nineLogoIcon1 = nineLogoIcon1;
    this.nineLogoIcon2 = nineLogoIcon2;
    this.nineLogoIcon3 = nineLogoIcon3;
    this.nineLogoIcon4 = nineLogoIcon4;
    this.nineLogoIcon5 = nineLogoIcon5;
    this.nineLogoIcon6 = nineLogoIcon6;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallLayoutItemPageSix2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallLayoutItemPageSix2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind always gets the layout root; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wall_layout_item_page_six_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallLayoutItemPageSix2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records each ID before its lookup, so breaking out leaves the first missing one there for
    // the error message below.
    missingId: {
      id = R.id.nine_logo_icon1;
      LogoTagView nineLogoIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (nineLogoIcon1 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon2;
      LogoTagView nineLogoIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (nineLogoIcon2 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon3;
      LogoTagView nineLogoIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (nineLogoIcon3 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon4;
      LogoTagView nineLogoIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (nineLogoIcon4 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon5;
      LogoTagView nineLogoIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (nineLogoIcon5 == null) {
        break missingId;
      }

      id = R.id.nine_logo_icon6;
      LogoTagView nineLogoIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (nineLogoIcon6 == null) {
        break missingId;
      }

      return new WallLayoutItemPageSix2Binding((AutoRelativeLayout) rootView, nineLogoIcon1,
          nineLogoIcon2, nineLogoIcon3, nineLogoIcon4, nineLogoIcon5, nineLogoIcon6);
    }
    // Only reachable after a break, since success returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
