/*
 * Binds the landscape six-logo layout to typed view fields. inflate inflates
 * R.layout.view_six_logo_landscape and hands the root to bind. bind finds nine required child
 * views by ID and, once all are found, wraps them together with the root in an immutable holder.
 * If any view is absent, bind throws a NullPointerException naming the first missing ID, so a
 * layout edit that drops or renames an ID fails at bind time rather than on later use.
 */
package com.jalnoren.plugin.ninelogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.view.FlingViewPager;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ViewSixLogoLandscapeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final View baseLine;

  @NonNull
  public final ImageView wallViewBg;

  @NonNull
  public final ImageView wallViewBtn;

  @NonNull
  public final AutoRelativeLayout wallViewContent;

  @NonNull
  public final View wallViewPageOvalLeft;

  @NonNull
  public final View wallViewPageOvalRight;

  @NonNull
  public final FlingViewPager wallViewPageRecycler;

  @NonNull
  public final SVGAImageView wallViewSvgaMm;

  @NonNull
  public final SVGAImageView wallViewSvgaQq;

  /**
   * Only bind calls this, after every child has been found, so no field is ever null.
   */
  private ViewSixLogoLandscapeBinding(@NonNull AutoRelativeLayout rootView, @NonNull View baseLine,
      @NonNull ImageView wallViewBg, @NonNull ImageView wallViewBtn,
      @NonNull AutoRelativeLayout wallViewContent, @NonNull View wallViewPageOvalLeft,
      @NonNull View wallViewPageOvalRight, @NonNull FlingViewPager wallViewPageRecycler,
      @NonNull SVGAImageView wallViewSvgaMm, @NonNull SVGAImageView wallViewSvgaQq) {
    this.rootView = rootView;
    this.baseLine = baseLine;
    this.wallViewBg = wallViewBg;
    this.wallViewBtn = wallViewBtn;
    this.wallViewContent = wallViewContent;
    this.wallViewPageOvalLeft = wallViewPageOvalLeft;
    this.wallViewPageOvalRight = wallViewPageOvalRight;
    this.wallViewPageRecycler = wallViewPageRecycler;
    this.wallViewSvgaMm = wallViewSvgaMm;
    this.wallViewSvgaQq = wallViewSvgaQq;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSixLogoLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSixLogoLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated layout root, not the parent, is what gets bound. A
    // true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_six_logo_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSixLogoLandscapeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, and the first null lookup breaks out of
    // this block. Success returns from inside the block, so reaching the code after it means id
    // holds the first missing view's ID.
    missingId: {
      id = R.id.base_line;
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.wall_view_bg;
      ImageView wallViewBg = ViewBindings.findChildViewById(rootView, id);
      if (wallViewBg == null) {
        break missingId;
      }

      id = R.id.wall_view_btn;
      ImageView wallViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (wallViewBtn == null) {
        break missingId;
      }

      id = R.id.wall_view_content;
      AutoRelativeLayout wallViewContent = ViewBindings.findChildViewById(rootView, id);
      if (wallViewContent == null) {
        break missingId;
      }

      id = R.id.wall_view_page_oval_left;
      View wallViewPageOvalLeft = ViewBindings.findChildViewById(rootView, id);
      if (wallViewPageOvalLeft == null) {
        break missingId;
      }

      id = R.id.wall_view_page_oval_right;
      View wallViewPageOvalRight = ViewBindings.findChildViewById(rootView, id);
      if (wallViewPageOvalRight == null) {
        break missingId;
      }

      id = R.id.wall_view_page_recycler;
      FlingViewPager wallViewPageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (wallViewPageRecycler == null) {
        break missingId;
      }

      id = R.id.wall_view_svga_mm;
      SVGAImageView wallViewSvgaMm = ViewBindings.findChildViewById(rootView, id);
      if (wallViewSvgaMm == null) {
        break missingId;
      }

      id = R.id.wall_view_svga_qq;
      SVGAImageView wallViewSvgaQq = ViewBindings.findChildViewById(rootView, id);
      if (wallViewSvgaQq == null) {
        break missingId;
      }

      // A root that is not an AutoRelativeLayout throws a ClassCastException here even when all
      // children were found.
      return new ViewSixLogoLandscapeBinding((AutoRelativeLayout) rootView, baseLine, wallViewBg,
          wallViewBtn, wallViewContent, wallViewPageOvalLeft, wallViewPageOvalRight,
          wallViewPageRecycler, wallViewSvgaMm, wallViewSvgaQq);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
