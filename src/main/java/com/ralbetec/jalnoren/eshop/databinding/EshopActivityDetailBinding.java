/*
 * Binds the detail screen's inflated view tree to typed fields, so callers reach each child view
 * without repeating lookups. Either inflate builds the tree from the detail layout and passes it
 * to bind, or a caller hands an existing tree straight to bind. bind resolves each required child
 * by id in a fixed order and hands the sidebar subtree to that subtree's own binding. It then
 * either returns an instance with every field set or throws, naming the first id it could not
 * find. Instances hold only final references and share no state with one another.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.view.ErrorLayout;
import com.ralbetec.jalnoren.eshop.page.shop.view.LoadingLayout;
import com.ralbetec.jalnoren.eshop.widget.BottomView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class EshopActivityDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast rather than looked up; getRoot returns it, and the same object is
   * also stored as rootContainer.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ErrorLayout errorLayout;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * Built by the sidebar class's own bind on the view with id layout_side_bar, so the sidebar's
   * children are reached through this field.
   */
  @NonNull
  public final EshopDetailLayoutSidebarBinding sidebarBinding;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoRelativeLayout fullScreenLayout;

  @NonNull
  public final AutoRelativeLayout leftLayout;

  @NonNull
  public final AutoRelativeLayout rootContainer;

  /**
   * Found by id rootView; findViewById checks the view it is called on first, so this is root
   * itself when the root carries that id, and otherwise a descendant.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private EshopActivityDetailBinding(@NonNull AutoRelativeLayout root,
      @NonNull BottomView bottomView, @NonNull ImageView backgroundImage,
      @NonNull ImageView closeImage, @NonNull ErrorLayout errorLayout,
      @NonNull LoadingLayout loadingLayout, @NonNull EshopDetailLayoutSidebarBinding sidebarBinding,
      @NonNull AutoLinearLayout contentLayout, @NonNull AutoRelativeLayout fullScreenLayout,
      @NonNull AutoRelativeLayout leftLayout, @NonNull AutoRelativeLayout rootContainer,
      @NonNull AutoRelativeLayout rootView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.bottomView = bottomView;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.sidebarBinding = sidebarBinding;
    this.contentLayout = contentLayout;
    this.fullScreenLayout = fullScreenLayout;
    this.leftLayout = leftLayout;
    this.rootContainer = rootContainer;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params and the view
   * is left detached.
   */
  @NonNull
  public static EshopActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view by hand, so the returned root
   * is the layout's own top view rather than parent; attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static EshopActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be an AutoRelativeLayout and each child must match its declared class, or a
   * ClassCastException is thrown instead of the missing-view exception.
   */
  @NonNull
  public static EshopActivityDetailBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message below.
    int id;
    // Each step sets id before searching, so a break leaves id at the first missing view in this
    // order; views after it are never looked up, and only one absence is reported.
    missingId: {
      id = R.id.bottomView;
      BottomView bottomView = (BottomView) rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layout_error;
      ErrorLayout errorLayout = (ErrorLayout) rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LoadingLayout loadingLayout = (LoadingLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Only the sidebar's presence is checked here; its children are checked by the nested bind,
      // whose exception names a sidebar id rather than one from this layout.
      id = R.id.layout_side_bar;
      View layout_side_bar = rootView.findViewById(id);
      if (layout_side_bar == null) {
        break missingId;
      }
      EshopDetailLayoutSidebarBinding sidebarBinding = EshopDetailLayoutSidebarBinding.bind(layout_side_bar);

      // The sidebar also has a view with id llContent, and findViewById returns the first match in
      // depth-first order from the root, so which view this yields depends on where the sidebar
      // sits in the tree.
      id = R.id.llContent;
      AutoLinearLayout contentLayout = (AutoLinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rlFullScreenView;
      AutoRelativeLayout fullScreenLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (fullScreenLayout == null) {
        break missingId;
      }

      id = R.id.rlLeft;
      AutoRelativeLayout leftLayout = (AutoRelativeLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      AutoRelativeLayout rootContainer = (AutoRelativeLayout) rootView;

      id = R.id.rootView;
      AutoRelativeLayout rootView2 = (AutoRelativeLayout) rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // All lookups succeeded; rootView is cast here, so a root of another class throws only after
      // every child was found.
      return new EshopActivityDetailBinding((AutoRelativeLayout) rootView, bottomView,
          backgroundImage, closeImage, errorLayout, loadingLayout, sidebarBinding, contentLayout,
          fullScreenLayout, leftLayout, rootContainer, rootView2, recyclerView);
    }
    // Reached only through a break, so id is a real resource id, and getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
