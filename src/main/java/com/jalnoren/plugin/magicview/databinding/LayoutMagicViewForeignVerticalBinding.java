/*
 * Gives typed access to the views of the layout_magic_view_foreign_vertical layout. The inflate
 * overloads build the tree and pass its root to bind. bind looks up twenty-three child views by id
 * in a fixed order and throws on the first one missing; otherwise it hands them with the root to
 * the private constructor. Each instance holds only these final references and the root, which
 * getRoot returns, so it is tied to the one tree it was bound from. Binding the same tree again
 * gives a new instance over the same views.
 */
package com.jalnoren.plugin.magicview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.magicview.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutMagicViewForeignVerticalBinding implements ViewBinding {
  /**
   * bind casts the passed view to AutoRelativeLayout before storing it here. The layout's top
   * element must be that type, or binding ends in ClassCastException after every child lookup has
   * already succeeded.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Every public field is final and non-null: bind creates no instance when any required view is
   * absent, so callers need no null checks.
   */
  @NonNull
  public final AutoLinearLayout adTag;

  @NonNull
  public final AutoTextView busAdTag;

  /**
   * Declared as plain View, so whatever kind of view carries the ivParentCenter id satisfies the
   * lookup and no cast can fail for it.
   */
  @NonNull
  public final View ivParentCenter;

  @NonNull
  public final AutoLinearLayout llMenuContent;

  @NonNull
  public final AutoLinearLayout magicViewAppIconFourLayout;

  /**
   * The four numbered images pair by number with the container fields magicViewAppIconImg1Layout
   * to magicViewAppIconImg4Layout. bind finds each by its own id and does not check that an image
   * sits inside its matching container.
   */
  @NonNull
  public final ImageView magicViewAppIconImg1;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg1Layout;

  @NonNull
  public final ImageView magicViewAppIconImg2;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg2Layout;

  @NonNull
  public final ImageView magicViewAppIconImg3;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg3Layout;

  @NonNull
  public final ImageView magicViewAppIconImg4;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg4Layout;

  @NonNull
  public final ImageView magicViewAppIconImgDownArrow;

  @NonNull
  public final AutoLinearLayout magicViewAppIconOneLayout;

  @NonNull
  public final AutoRelativeLayout magicViewBusAnd4logoLayout;

  @NonNull
  public final ImageView magicViewBusIcon;

  @NonNull
  public final AutoRelativeLayout magicViewBusIconLayout;

  /**
   * bind requires all five tag images, magicViewIconTag1 to magicViewIconTag4 and
   * magicViewIconTagSingle, so a layout lacking any of them cannot be bound by this class.
   */
  @NonNull
  public final ImageView magicViewIconTag1;

  @NonNull
  public final ImageView magicViewIconTag2;

  @NonNull
  public final ImageView magicViewIconTag3;

  @NonNull
  public final ImageView magicViewIconTag4;

  @NonNull
  public final ImageView magicViewIconTagSingle;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every
   * argument.
   */
  private LayoutMagicViewForeignVerticalBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout adTag, @NonNull AutoTextView busAdTag, @NonNull View ivParentCenter,
      @NonNull AutoLinearLayout llMenuContent, @NonNull AutoLinearLayout magicViewAppIconFourLayout,
      @NonNull ImageView magicViewAppIconImg1,
      @NonNull AutoRelativeLayout magicViewAppIconImg1Layout,
      @NonNull ImageView magicViewAppIconImg2,
      @NonNull AutoRelativeLayout magicViewAppIconImg2Layout,
      @NonNull ImageView magicViewAppIconImg3,
      @NonNull AutoRelativeLayout magicViewAppIconImg3Layout,
      @NonNull ImageView magicViewAppIconImg4,
      @NonNull AutoRelativeLayout magicViewAppIconImg4Layout,
      @NonNull ImageView magicViewAppIconImgDownArrow,
      @NonNull AutoLinearLayout magicViewAppIconOneLayout,
      @NonNull AutoRelativeLayout magicViewBusAnd4logoLayout, @NonNull ImageView magicViewBusIcon,
      @NonNull AutoRelativeLayout magicViewBusIconLayout, @NonNull ImageView magicViewIconTag1,
      @NonNull ImageView magicViewIconTag2, @NonNull ImageView magicViewIconTag3,
      @NonNull ImageView magicViewIconTag4, @NonNull ImageView magicViewIconTagSingle) {
    this.rootView = rootView;
    this.adTag = adTag;
    this.busAdTag = busAdTag;
    this.ivParentCenter = ivParentCenter;
    this.llMenuContent = llMenuContent;
    this.magicViewAppIconFourLayout = magicViewAppIconFourLayout;
    this.magicViewAppIconImg1 = magicViewAppIconImg1;
    this.magicViewAppIconImg1Layout = magicViewAppIconImg1Layout;
    this.magicViewAppIconImg2 = magicViewAppIconImg2;
    this.magicViewAppIconImg2Layout = magicViewAppIconImg2Layout;
    this.magicViewAppIconImg3 = magicViewAppIconImg3;
    this.magicViewAppIconImg3Layout = magicViewAppIconImg3Layout;
    this.magicViewAppIconImg4 = magicViewAppIconImg4;
    this.magicViewAppIconImg4Layout = magicViewAppIconImg4Layout;
    this.magicViewAppIconImgDownArrow = magicViewAppIconImgDownArrow;
    this.magicViewAppIconOneLayout = magicViewAppIconOneLayout;
    this.magicViewBusAnd4logoLayout = magicViewBusAnd4logoLayout;
    this.magicViewBusIcon = magicViewBusIcon;
    this.magicViewBusIconLayout = magicViewBusIconLayout;
    this.magicViewIconTag1 = magicViewIconTag1;
    this.magicViewIconTag2 = magicViewIconTag2;
    this.magicViewIconTag3 = magicViewIconTag3;
    this.magicViewIconTag4 = magicViewIconTag4;
    this.magicViewIconTagSingle = magicViewIconTagSingle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching, so the root's
   * own layout params from the layout file are not applied.
   */
  @NonNull
  public static LayoutMagicViewForeignVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagicViewForeignVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach on it would return the parent,
    // whereas bind needs the inflated root itself. parent still lets the root's layout params be
    // built.
    View root = inflater.inflate(R.layout.layout_magic_view_foreign_vertical, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; passing attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so on a null result the label exit leaves id naming the
   * view that was missing.
   */
  @NonNull
  public static LayoutMagicViewForeignVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The block ends only by the return or a break, and any break falls through to the exception
    // below. For example, if magic_view_app_icon_img3 is absent, the first nine lookups succeed
    // and the tenth returns null. id is left as R.id.magic_view_app_icon_img3, and the remaining
    // thirteen views are never looked up.
    missingId: {
      id = R.id.ad_tag;
      // findViewById matches rootView itself or any descendant and is generic. A view of the wrong
      // type under this id therefore throws ClassCastException at the assignment rather than
      // reaching the null check.
      AutoLinearLayout adTag = rootView.findViewById(id);
      if (adTag == null) {
        break missingId;
      }

      // Each id is searched across the whole subtree from rootView, so this order does not follow
      // nesting and matters only for which missing id is reported first.
      id = R.id.busAdTag;
      AutoTextView busAdTag = rootView.findViewById(id);
      if (busAdTag == null) {
        break missingId;
      }

      id = R.id.ivParentCenter;
      View ivParentCenter = rootView.findViewById(id);
      if (ivParentCenter == null) {
        break missingId;
      }

      id = R.id.llMenuContent;
      AutoLinearLayout llMenuContent = rootView.findViewById(id);
      if (llMenuContent == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_four_layout;
      AutoLinearLayout magicViewAppIconFourLayout = rootView.findViewById(id);
      if (magicViewAppIconFourLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1;
      ImageView magicViewAppIconImg1 = rootView.findViewById(id);
      if (magicViewAppIconImg1 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1_layout;
      AutoRelativeLayout magicViewAppIconImg1Layout = rootView.findViewById(id);
      if (magicViewAppIconImg1Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2;
      ImageView magicViewAppIconImg2 = rootView.findViewById(id);
      if (magicViewAppIconImg2 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2_layout;
      AutoRelativeLayout magicViewAppIconImg2Layout = rootView.findViewById(id);
      if (magicViewAppIconImg2Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3;
      ImageView magicViewAppIconImg3 = rootView.findViewById(id);
      if (magicViewAppIconImg3 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3_layout;
      AutoRelativeLayout magicViewAppIconImg3Layout = rootView.findViewById(id);
      if (magicViewAppIconImg3Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img4;
      ImageView magicViewAppIconImg4 = rootView.findViewById(id);
      if (magicViewAppIconImg4 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img4_layout;
      AutoRelativeLayout magicViewAppIconImg4Layout = rootView.findViewById(id);
      if (magicViewAppIconImg4Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img_down_arrow;
      ImageView magicViewAppIconImgDownArrow = rootView.findViewById(id);
      if (magicViewAppIconImgDownArrow == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_one_layout;
      AutoLinearLayout magicViewAppIconOneLayout = rootView.findViewById(id);
      if (magicViewAppIconOneLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_bus_and_4logo_layout;
      AutoRelativeLayout magicViewBusAnd4logoLayout = rootView.findViewById(id);
      if (magicViewBusAnd4logoLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_bus_icon;
      ImageView magicViewBusIcon = rootView.findViewById(id);
      if (magicViewBusIcon == null) {
        break missingId;
      }

      id = R.id.magic_view_bus_icon_layout;
      AutoRelativeLayout magicViewBusIconLayout = rootView.findViewById(id);
      if (magicViewBusIconLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_1;
      ImageView magicViewIconTag1 = rootView.findViewById(id);
      if (magicViewIconTag1 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_2;
      ImageView magicViewIconTag2 = rootView.findViewById(id);
      if (magicViewIconTag2 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_3;
      ImageView magicViewIconTag3 = rootView.findViewById(id);
      if (magicViewIconTag3 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_4;
      ImageView magicViewIconTag4 = rootView.findViewById(id);
      if (magicViewIconTag4 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_single;
      ImageView magicViewIconTagSingle = rootView.findViewById(id);
      if (magicViewIconTagSingle == null) {
        break missingId;
      }

      // Reached only once all twenty-three lookups have found a view.
      return new LayoutMagicViewForeignVerticalBinding((AutoRelativeLayout) rootView, adTag,
          busAdTag, ivParentCenter, llMenuContent, magicViewAppIconFourLayout, magicViewAppIconImg1,
          magicViewAppIconImg1Layout, magicViewAppIconImg2, magicViewAppIconImg2Layout,
          magicViewAppIconImg3, magicViewAppIconImg3Layout, magicViewAppIconImg4,
          magicViewAppIconImg4Layout, magicViewAppIconImgDownArrow, magicViewAppIconOneLayout,
          magicViewBusAnd4logoLayout, magicViewBusIcon, magicViewBusIconLayout, magicViewIconTag1,
          magicViewIconTag2, magicViewIconTag3, magicViewIconTag4, magicViewIconTagSingle);
    }
    // getResourceName returns the package:type/entry form, so the message names the exact id; this
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
