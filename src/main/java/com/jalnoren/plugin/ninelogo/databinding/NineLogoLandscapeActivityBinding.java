/*
 * Holds typed references to the views of the nine_logo_landscape_activity layout. Under an
 * AutoRelativeLayout root these are a line view, two ImageViews, an inner AutoRelativeLayout, two
 * oval views, a FlingViewPager and two SVGAImageViews. inflate builds the tree and passes its root
 * to bind. bind finds the nine children by id in declaration order and returns a filled binding,
 * or throws a NullPointerException naming the first id that did not resolve. Fields are final and
 * set only by the private constructor.
 */
package com.jalnoren.plugin.ninelogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.ninelogo.R;
import com.jalnoren.plugin.ninelogo.view.FlingViewPager;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 横屏9宫格的UI视图容器
 *
 */
public final class NineLogoLandscapeActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts rootView to this type only after all nine lookups succeed, so
   * a root of the wrong class surfaces as ClassCastException.
   */
  @NonNull
  private final AutoRelativeLayout root;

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

  /**
   * The view found under wall_view_page_recycler must be a FlingViewPager or a subclass of it;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlingViewPager wallViewPageRecycler;

  @NonNull
  public final SVGAImageView wallViewSvgaMm;

  @NonNull
  public final SVGAImageView wallViewSvgaQq;

  private NineLogoLandscapeActivityBinding(@NonNull AutoRelativeLayout root,
      @NonNull View baseLine, @NonNull ImageView wallViewBg, @NonNull ImageView wallViewBtn,
      @NonNull AutoRelativeLayout wallViewContent, @NonNull View wallViewPageOvalLeft,
      @NonNull View wallViewPageOvalRight, @NonNull FlingViewPager wallViewPageRecycler,
      @NonNull SVGAImageView wallViewSvgaMm, @NonNull SVGAImageView wallViewSvgaQq) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static NineLogoLandscapeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NineLogoLandscapeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout root; parent here only lends
    // its layout params.
    View root = inflater.inflate(R.layout.nine_logo_landscape_activity, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NineLogoLandscapeActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first child
    // missing in this order, for example wall_view_bg when that view and every later one are
    // absent.
    missingId: {
      id = R.id.base_line;
      View baseLine = rootView.findViewById(id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.wall_view_bg;
      ImageView wallViewBg = rootView.findViewById(id);
      if (wallViewBg == null) {
        break missingId;
      }

      id = R.id.wall_view_btn;
      ImageView wallViewBtn = rootView.findViewById(id);
      if (wallViewBtn == null) {
        break missingId;
      }

      id = R.id.wall_view_content;
      AutoRelativeLayout wallViewContent = rootView.findViewById(id);
      if (wallViewContent == null) {
        break missingId;
      }

      id = R.id.wall_view_page_oval_left;
      View wallViewPageOvalLeft = rootView.findViewById(id);
      if (wallViewPageOvalLeft == null) {
        break missingId;
      }

      id = R.id.wall_view_page_oval_right;
      View wallViewPageOvalRight = rootView.findViewById(id);
      if (wallViewPageOvalRight == null) {
        break missingId;
      }

      id = R.id.wall_view_page_recycler;
      FlingViewPager wallViewPageRecycler = rootView.findViewById(id);
      if (wallViewPageRecycler == null) {
        break missingId;
      }

      id = R.id.wall_view_svga_mm;
      SVGAImageView wallViewSvgaMm = rootView.findViewById(id);
      if (wallViewSvgaMm == null) {
        break missingId;
      }

      id = R.id.wall_view_svga_qq;
      SVGAImageView wallViewSvgaQq = rootView.findViewById(id);
      if (wallViewSvgaQq == null) {
        break missingId;
      }

      return new NineLogoLandscapeActivityBinding((AutoRelativeLayout) rootView, baseLine,
          wallViewBg, wallViewBtn, wallViewContent, wallViewPageOvalLeft, wallViewPageOvalRight,
          wallViewPageRecycler, wallViewSvgaMm, wallViewSvgaQq);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
