/*
 * Wraps an inflated layout_magic_view_foreign_landscape view tree in an object that holds a typed,
 * final reference to each view with an id the class lists. Callers either use one of the two
 * inflate methods, both of which end in bind, or call bind directly on a tree inflated elsewhere.
 * bind looks up every id under the given root in a fixed order and stops at the first id that
 * finds nothing. If every lookup succeeds, it passes all the found views by position to the
 * private constructor. Instances share no state, and nothing is looked up again after
 * construction, so a binding reflects the tree as it was when bind ran.
 */
package com.jalnoren.plugin.magicview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.magicview.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Instances can only be made through bind, so every instance has passed the full set of lookups.
 * The class and all its fields are final, so a binding is never repointed at other views once it
 * is built.
 */
public final class LayoutMagicViewForeignLandscapeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object bind received, cast to
   * AutoRelativeLayout, so holding the binding keeps the whole inflated tree reachable.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView adTag;

  @NonNull
  public final AutoRelativeLayout adTagLayout;

  @NonNull
  public final AutoRelativeLayout bottomPadding;

  @NonNull
  public final AutoTextView busAdTag;

  /**
   * Barrier is a ConstraintLayout helper view, but bind finds it by id and requires it exactly
   * like the other views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier busBarrier;

  /**
   * Looked up after busBarrier, so when both barriers are missing, the error names bus_barrier
   * because that lookup runs first.
   */
  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final ImageView ivCustomIcon;

  /**
   * Comes from R.id.ivParentCenter, an id in camel case, unlike the iv_custom_icon and
   * iv_purchase_enter ids of its neighbours.
   */
  @NonNull
  public final ImageView ivParentCenter;

  @NonNull
  public final ImageView ivPurchaseEnter;

  /**
   * The field type is what bind casts the lookup result to, so the layout must declare this view
   * as AutoLinearLayout or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AutoLinearLayout llMenuContent;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconBg;

  /**
   * The five containers magicViewAppIconOneLayout through magicViewAppIconFiveLayout are separate
   * fields that share only the AutoLinearLayout type. Code choosing among them has to name each
   * one, because the binding offers no indexed access.
   */
  @NonNull
  public final AutoLinearLayout magicViewAppIconFiveLayout;

  @NonNull
  public final AutoLinearLayout magicViewAppIconFourLayout;

  /**
   * The image, container and tag fields follow one scheme per suffix: with no suffix the indices
   * run 1 to 4, with Five 1 to 5, with Three 1 to 3 and with Two 1 to 2. The same ranges hold for
   * ImgN, the ImgNLayout containers and IconTagN.
   */
  @NonNull
  public final ImageView magicViewAppIconImg1;

  @NonNull
  public final ImageView magicViewAppIconImg1Five;

  /**
   * This is the unsuffixed index-1 container, a different view from the Two, Three and Five
   * containers with the same index.
   */
  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg1Layout;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg1LayoutFive;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg1LayoutThree;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg1LayoutTwo;

  @NonNull
  public final ImageView magicViewAppIconImg1Three;

  @NonNull
  public final ImageView magicViewAppIconImg1Two;

  @NonNull
  public final ImageView magicViewAppIconImg2;

  @NonNull
  public final ImageView magicViewAppIconImg2Five;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg2Layout;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg2LayoutFive;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg2LayoutThree;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg2LayoutTwo;

  @NonNull
  public final ImageView magicViewAppIconImg2Three;

  @NonNull
  public final ImageView magicViewAppIconImg2Two;

  @NonNull
  public final ImageView magicViewAppIconImg3;

  @NonNull
  public final ImageView magicViewAppIconImg3Five;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg3Layout;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg3LayoutFive;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg3LayoutThree;

  @NonNull
  public final ImageView magicViewAppIconImg3Three;

  @NonNull
  public final ImageView magicViewAppIconImg4;

  @NonNull
  public final ImageView magicViewAppIconImg4Five;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg4Layout;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg4LayoutFive;

  /**
   * Index 5 exists only in the Five set, so this image and magicViewAppIconImg5LayoutFive have no
   * counterpart with another suffix or with none.
   */
  @NonNull
  public final ImageView magicViewAppIconImg5Five;

  @NonNull
  public final AutoRelativeLayout magicViewAppIconImg5LayoutFive;

  @NonNull
  public final ImageView magicViewAppIconImgDownArrow;

  @NonNull
  public final AutoLinearLayout magicViewAppIconOneLayout;

  @NonNull
  public final AutoLinearLayout magicViewAppIconThreeLayout;

  @NonNull
  public final AutoLinearLayout magicViewAppIconTwoLayout;

  /**
   * Maps to the id magic_view_bus_and_4logo_layout: the digit stays, and the word after it is not
   * capitalised.
   */
  @NonNull
  public final AutoRelativeLayout magicViewBusAnd4logoLayout;

  @NonNull
  public final ImageView magicViewBusIcon;

  /**
   * magicViewBusIcon and this container are separate required lookups; having only one of the pair
   * in the layout still makes bind throw.
   */
  @NonNull
  public final AutoRelativeLayout magicViewBusIconLayout;

  @NonNull
  public final ImageView magicViewIconTag1;

  @NonNull
  public final ImageView magicViewIconTag1Five;

  @NonNull
  public final ImageView magicViewIconTag1Three;

  @NonNull
  public final ImageView magicViewIconTag1Two;

  @NonNull
  public final ImageView magicViewIconTag2;

  @NonNull
  public final ImageView magicViewIconTag2Five;

  @NonNull
  public final ImageView magicViewIconTag2Three;

  @NonNull
  public final ImageView magicViewIconTag2Two;

  @NonNull
  public final ImageView magicViewIconTag3;

  @NonNull
  public final ImageView magicViewIconTag3Five;

  @NonNull
  public final ImageView magicViewIconTag3Three;

  @NonNull
  public final ImageView magicViewIconTag4;

  @NonNull
  public final ImageView magicViewIconTag4Five;

  @NonNull
  public final ImageView magicViewIconTag5Five;

  /**
   * Carries no index and no suffix, and it is the only tag field outside the numbered sets.
   */
  @NonNull
  public final ImageView magicViewIconTagSingle;

  /**
   * The last field and the last lookup in bind, so it is only reached once every other id has been
   * found.
   */
  @NonNull
  public final AutoRelativeLayout magicViewRateLayout;

  /**
   * Private, so bind is its only caller. It does no checks of its own and relies on bind having
   * rejected every null before the call.
   */
  private LayoutMagicViewForeignLandscapeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView adTag, @NonNull AutoRelativeLayout adTagLayout,
      @NonNull AutoRelativeLayout bottomPadding, @NonNull AutoTextView busAdTag,
      @NonNull Barrier busBarrier, @NonNull Barrier iconBarrier, @NonNull ImageView ivCustomIcon,
      @NonNull ImageView ivParentCenter, @NonNull ImageView ivPurchaseEnter,
      @NonNull AutoLinearLayout llMenuContent, @NonNull AutoRelativeLayout magicViewAppIconBg,
      @NonNull AutoLinearLayout magicViewAppIconFiveLayout,
      @NonNull AutoLinearLayout magicViewAppIconFourLayout, @NonNull ImageView magicViewAppIconImg1,
      @NonNull ImageView magicViewAppIconImg1Five,
      @NonNull AutoRelativeLayout magicViewAppIconImg1Layout,
      @NonNull AutoRelativeLayout magicViewAppIconImg1LayoutFive,
      @NonNull AutoRelativeLayout magicViewAppIconImg1LayoutThree,
      @NonNull AutoRelativeLayout magicViewAppIconImg1LayoutTwo,
      @NonNull ImageView magicViewAppIconImg1Three, @NonNull ImageView magicViewAppIconImg1Two,
      @NonNull ImageView magicViewAppIconImg2, @NonNull ImageView magicViewAppIconImg2Five,
      @NonNull AutoRelativeLayout magicViewAppIconImg2Layout,
      @NonNull AutoRelativeLayout magicViewAppIconImg2LayoutFive,
      @NonNull AutoRelativeLayout magicViewAppIconImg2LayoutThree,
      @NonNull AutoRelativeLayout magicViewAppIconImg2LayoutTwo,
      @NonNull ImageView magicViewAppIconImg2Three, @NonNull ImageView magicViewAppIconImg2Two,
      @NonNull ImageView magicViewAppIconImg3, @NonNull ImageView magicViewAppIconImg3Five,
      @NonNull AutoRelativeLayout magicViewAppIconImg3Layout,
      @NonNull AutoRelativeLayout magicViewAppIconImg3LayoutFive,
      @NonNull AutoRelativeLayout magicViewAppIconImg3LayoutThree,
      @NonNull ImageView magicViewAppIconImg3Three, @NonNull ImageView magicViewAppIconImg4,
      @NonNull ImageView magicViewAppIconImg4Five,
      @NonNull AutoRelativeLayout magicViewAppIconImg4Layout,
      @NonNull AutoRelativeLayout magicViewAppIconImg4LayoutFive,
      @NonNull ImageView magicViewAppIconImg5Five,
      @NonNull AutoRelativeLayout magicViewAppIconImg5LayoutFive,
      @NonNull ImageView magicViewAppIconImgDownArrow,
      @NonNull AutoLinearLayout magicViewAppIconOneLayout,
      @NonNull AutoLinearLayout magicViewAppIconThreeLayout,
      @NonNull AutoLinearLayout magicViewAppIconTwoLayout,
      @NonNull AutoRelativeLayout magicViewBusAnd4logoLayout, @NonNull ImageView magicViewBusIcon,
      @NonNull AutoRelativeLayout magicViewBusIconLayout, @NonNull ImageView magicViewIconTag1,
      @NonNull ImageView magicViewIconTag1Five, @NonNull ImageView magicViewIconTag1Three,
      @NonNull ImageView magicViewIconTag1Two, @NonNull ImageView magicViewIconTag2,
      @NonNull ImageView magicViewIconTag2Five, @NonNull ImageView magicViewIconTag2Three,
      @NonNull ImageView magicViewIconTag2Two, @NonNull ImageView magicViewIconTag3,
      @NonNull ImageView magicViewIconTag3Five, @NonNull ImageView magicViewIconTag3Three,
      @NonNull ImageView magicViewIconTag4, @NonNull ImageView magicViewIconTag4Five,
      @NonNull ImageView magicViewIconTag5Five, @NonNull ImageView magicViewIconTagSingle,
      @NonNull AutoRelativeLayout magicViewRateLayout) {
    // Parameters are assigned by name here but passed by position from bind. Most of them share a
    // type such as ImageView, so reordering either list still compiles but silently puts the wrong
    // views in the fields.
    this.rootView = rootView;
    this.adTag = adTag;
    this.adTagLayout = adTagLayout;
    this.bottomPadding = bottomPadding;
    this.busAdTag = busAdTag;
    this.busBarrier = busBarrier;
    this.iconBarrier = iconBarrier;
    this.ivCustomIcon = ivCustomIcon;
    this.ivParentCenter = ivParentCenter;
    this.ivPurchaseEnter = ivPurchaseEnter;
    this.llMenuContent = llMenuContent;
    this.magicViewAppIconBg = magicViewAppIconBg;
    this.magicViewAppIconFiveLayout = magicViewAppIconFiveLayout;
    this.magicViewAppIconFourLayout = magicViewAppIconFourLayout;
    this.magicViewAppIconImg1 = magicViewAppIconImg1;
    this.magicViewAppIconImg1Five = magicViewAppIconImg1Five;
    this.magicViewAppIconImg1Layout = magicViewAppIconImg1Layout;
    this.magicViewAppIconImg1LayoutFive = magicViewAppIconImg1LayoutFive;
    this.magicViewAppIconImg1LayoutThree = magicViewAppIconImg1LayoutThree;
    this.magicViewAppIconImg1LayoutTwo = magicViewAppIconImg1LayoutTwo;
    this.magicViewAppIconImg1Three = magicViewAppIconImg1Three;
    this.magicViewAppIconImg1Two = magicViewAppIconImg1Two;
    this.magicViewAppIconImg2 = magicViewAppIconImg2;
    this.magicViewAppIconImg2Five = magicViewAppIconImg2Five;
    this.magicViewAppIconImg2Layout = magicViewAppIconImg2Layout;
    this.magicViewAppIconImg2LayoutFive = magicViewAppIconImg2LayoutFive;
    this.magicViewAppIconImg2LayoutThree = magicViewAppIconImg2LayoutThree;
    this.magicViewAppIconImg2LayoutTwo = magicViewAppIconImg2LayoutTwo;
    this.magicViewAppIconImg2Three = magicViewAppIconImg2Three;
    this.magicViewAppIconImg2Two = magicViewAppIconImg2Two;
    this.magicViewAppIconImg3 = magicViewAppIconImg3;
    this.magicViewAppIconImg3Five = magicViewAppIconImg3Five;
    this.magicViewAppIconImg3Layout = magicViewAppIconImg3Layout;
    this.magicViewAppIconImg3LayoutFive = magicViewAppIconImg3LayoutFive;
    this.magicViewAppIconImg3LayoutThree = magicViewAppIconImg3LayoutThree;
    this.magicViewAppIconImg3Three = magicViewAppIconImg3Three;
    this.magicViewAppIconImg4 = magicViewAppIconImg4;
    this.magicViewAppIconImg4Five = magicViewAppIconImg4Five;
    this.magicViewAppIconImg4Layout = magicViewAppIconImg4Layout;
    this.magicViewAppIconImg4LayoutFive = magicViewAppIconImg4LayoutFive;
    this.magicViewAppIconImg5Five = magicViewAppIconImg5Five;
    this.magicViewAppIconImg5LayoutFive = magicViewAppIconImg5LayoutFive;
    this.magicViewAppIconImgDownArrow = magicViewAppIconImgDownArrow;
    this.magicViewAppIconOneLayout = magicViewAppIconOneLayout;
    this.magicViewAppIconThreeLayout = magicViewAppIconThreeLayout;
    this.magicViewAppIconTwoLayout = magicViewAppIconTwoLayout;
    this.magicViewBusAnd4logoLayout = magicViewBusAnd4logoLayout;
    this.magicViewBusIcon = magicViewBusIcon;
    this.magicViewBusIconLayout = magicViewBusIconLayout;
    this.magicViewIconTag1 = magicViewIconTag1;
    this.magicViewIconTag1Five = magicViewIconTag1Five;
    this.magicViewIconTag1Three = magicViewIconTag1Three;
    this.magicViewIconTag1Two = magicViewIconTag1Two;
    this.magicViewIconTag2 = magicViewIconTag2;
    this.magicViewIconTag2Five = magicViewIconTag2Five;
    this.magicViewIconTag2Three = magicViewIconTag2Three;
    this.magicViewIconTag2Two = magicViewIconTag2Two;
    this.magicViewIconTag3 = magicViewIconTag3;
    this.magicViewIconTag3Five = magicViewIconTag3Five;
    this.magicViewIconTag3Three = magicViewIconTag3Three;
    this.magicViewIconTag4 = magicViewIconTag4;
    this.magicViewIconTag4Five = magicViewIconTag4Five;
    this.magicViewIconTag5Five = magicViewIconTag5Five;
    this.magicViewIconTagSingle = magicViewIconTagSingle;
    this.magicViewRateLayout = magicViewRateLayout;
  }

  /**
   * Returns the root bind received, already typed as AutoRelativeLayout, so no lookup or cast
   * happens here.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater builds no
   * LayoutParams for the root, so layout attributes on the layout's root element are not applied
   * until a parent supplies params.
   */
  @NonNull
  public static LayoutMagicViewForeignLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is otherwise called on
   * it directly.
   */
  @NonNull
  public static LayoutMagicViewForeignLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot so that inflate returns the layout's own root rather
    // than parent. parent is still passed so the inflater can build LayoutParams for the root from
    // it.
    View root = inflater.inflate(R.layout.layout_magic_view_foreign_landscape, parent, false);
    // Attaching by hand after inflation keeps root as the returned view, which bind needs because
    // it casts root to AutoRelativeLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attaching, a missing id throws only after root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Entry point for any view tree inflated elsewhere. rootView must be an AutoRelativeLayout, but
   * that cast happens only after all lookups succeed.
   */
  @NonNull
  public static LayoutMagicViewForeignLandscapeBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error below.
    int id;
    // The labeled block ends in a return, so control reaches the code after it only through a
    // break. At that point id still holds the id of the lookup that failed.
    missingId: {
      // Lookups run in the same order as the fields and constructor parameters, which is
      // alphabetical by field name, and the first missing id in that order is the one reported.
      // For example, with ad_tag present and ad_tag_layout absent, id holds R.id.ad_tag_layout
      // when the block is left.
      id = R.id.ad_tag;
      // findViewById searches rootView and its descendants and returns the first match, so if the
      // layout repeats an id, only the first view the search reaches is bound. The result is cast
      // to the declared type, so a view of another class fails here with ClassCastException
      // instead of the missing-view error.
      AutoTextView adTag = rootView.findViewById(id);
      if (adTag == null) {
        break missingId;
      }

      id = R.id.ad_tag_layout;
      AutoRelativeLayout adTagLayout = rootView.findViewById(id);
      if (adTagLayout == null) {
        break missingId;
      }

      id = R.id.bottom_padding;
      AutoRelativeLayout bottomPadding = rootView.findViewById(id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.busAdTag;
      AutoTextView busAdTag = rootView.findViewById(id);
      if (busAdTag == null) {
        break missingId;
      }

      id = R.id.bus_barrier;
      // Barriers are looked up the same way as the visible views and count as required.
      Barrier busBarrier = rootView.findViewById(id);
      if (busBarrier == null) {
        break missingId;
      }

      id = R.id.icon_barrier;
      Barrier iconBarrier = rootView.findViewById(id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.iv_custom_icon;
      ImageView ivCustomIcon = rootView.findViewById(id);
      if (ivCustomIcon == null) {
        break missingId;
      }

      id = R.id.ivParentCenter;
      ImageView ivParentCenter = rootView.findViewById(id);
      if (ivParentCenter == null) {
        break missingId;
      }

      id = R.id.iv_purchase_enter;
      ImageView ivPurchaseEnter = rootView.findViewById(id);
      if (ivPurchaseEnter == null) {
        break missingId;
      }

      id = R.id.llMenuContent;
      AutoLinearLayout llMenuContent = rootView.findViewById(id);
      if (llMenuContent == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_bg;
      AutoRelativeLayout magicViewAppIconBg = rootView.findViewById(id);
      if (magicViewAppIconBg == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_five_layout;
      AutoLinearLayout magicViewAppIconFiveLayout = rootView.findViewById(id);
      if (magicViewAppIconFiveLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_four_layout;
      AutoLinearLayout magicViewAppIconFourLayout = rootView.findViewById(id);
      if (magicViewAppIconFourLayout == null) {
        break missingId;
      }

      // Within each index the ids sort as image, its Five variant, the containers, then the Three
      // and Two images. A failure at a given index therefore means every lower index was complete.
      id = R.id.magic_view_app_icon_img1;
      ImageView magicViewAppIconImg1 = rootView.findViewById(id);
      if (magicViewAppIconImg1 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1_five;
      ImageView magicViewAppIconImg1Five = rootView.findViewById(id);
      if (magicViewAppIconImg1Five == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1_layout;
      AutoRelativeLayout magicViewAppIconImg1Layout = rootView.findViewById(id);
      if (magicViewAppIconImg1Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1_layout_five;
      AutoRelativeLayout magicViewAppIconImg1LayoutFive = rootView.findViewById(id);
      if (magicViewAppIconImg1LayoutFive == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1_layout_three;
      AutoRelativeLayout magicViewAppIconImg1LayoutThree = rootView.findViewById(id);
      if (magicViewAppIconImg1LayoutThree == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1_layout_two;
      AutoRelativeLayout magicViewAppIconImg1LayoutTwo = rootView.findViewById(id);
      if (magicViewAppIconImg1LayoutTwo == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1_three;
      ImageView magicViewAppIconImg1Three = rootView.findViewById(id);
      if (magicViewAppIconImg1Three == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img1_two;
      ImageView magicViewAppIconImg1Two = rootView.findViewById(id);
      if (magicViewAppIconImg1Two == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2;
      ImageView magicViewAppIconImg2 = rootView.findViewById(id);
      if (magicViewAppIconImg2 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2_five;
      ImageView magicViewAppIconImg2Five = rootView.findViewById(id);
      if (magicViewAppIconImg2Five == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2_layout;
      AutoRelativeLayout magicViewAppIconImg2Layout = rootView.findViewById(id);
      if (magicViewAppIconImg2Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2_layout_five;
      AutoRelativeLayout magicViewAppIconImg2LayoutFive = rootView.findViewById(id);
      if (magicViewAppIconImg2LayoutFive == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2_layout_three;
      AutoRelativeLayout magicViewAppIconImg2LayoutThree = rootView.findViewById(id);
      if (magicViewAppIconImg2LayoutThree == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2_layout_two;
      AutoRelativeLayout magicViewAppIconImg2LayoutTwo = rootView.findViewById(id);
      if (magicViewAppIconImg2LayoutTwo == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2_three;
      ImageView magicViewAppIconImg2Three = rootView.findViewById(id);
      if (magicViewAppIconImg2Three == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img2_two;
      ImageView magicViewAppIconImg2Two = rootView.findViewById(id);
      if (magicViewAppIconImg2Two == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3;
      ImageView magicViewAppIconImg3 = rootView.findViewById(id);
      if (magicViewAppIconImg3 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3_five;
      ImageView magicViewAppIconImg3Five = rootView.findViewById(id);
      if (magicViewAppIconImg3Five == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3_layout;
      AutoRelativeLayout magicViewAppIconImg3Layout = rootView.findViewById(id);
      if (magicViewAppIconImg3Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3_layout_five;
      AutoRelativeLayout magicViewAppIconImg3LayoutFive = rootView.findViewById(id);
      if (magicViewAppIconImg3LayoutFive == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3_layout_three;
      AutoRelativeLayout magicViewAppIconImg3LayoutThree = rootView.findViewById(id);
      if (magicViewAppIconImg3LayoutThree == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img3_three;
      ImageView magicViewAppIconImg3Three = rootView.findViewById(id);
      if (magicViewAppIconImg3Three == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img4;
      ImageView magicViewAppIconImg4 = rootView.findViewById(id);
      if (magicViewAppIconImg4 == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img4_five;
      ImageView magicViewAppIconImg4Five = rootView.findViewById(id);
      if (magicViewAppIconImg4Five == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img4_layout;
      AutoRelativeLayout magicViewAppIconImg4Layout = rootView.findViewById(id);
      if (magicViewAppIconImg4Layout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img4_layout_five;
      AutoRelativeLayout magicViewAppIconImg4LayoutFive = rootView.findViewById(id);
      if (magicViewAppIconImg4LayoutFive == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img5_five;
      ImageView magicViewAppIconImg5Five = rootView.findViewById(id);
      if (magicViewAppIconImg5Five == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_img5_layout_five;
      AutoRelativeLayout magicViewAppIconImg5LayoutFive = rootView.findViewById(id);
      if (magicViewAppIconImg5LayoutFive == null) {
        break missingId;
      }

      // This id sorts after every numbered image and container, so a failure here means all of
      // those were found.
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

      id = R.id.magic_view_app_icon_three_layout;
      AutoLinearLayout magicViewAppIconThreeLayout = rootView.findViewById(id);
      if (magicViewAppIconThreeLayout == null) {
        break missingId;
      }

      id = R.id.magic_view_app_icon_two_layout;
      AutoLinearLayout magicViewAppIconTwoLayout = rootView.findViewById(id);
      if (magicViewAppIconTwoLayout == null) {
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

      // Tag lookups run after all image and container lookups, so a missing tag id is reported
      // only if none of those failed.
      id = R.id.magic_view_icon_tag_1;
      ImageView magicViewIconTag1 = rootView.findViewById(id);
      if (magicViewIconTag1 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_1_five;
      ImageView magicViewIconTag1Five = rootView.findViewById(id);
      if (magicViewIconTag1Five == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_1_three;
      ImageView magicViewIconTag1Three = rootView.findViewById(id);
      if (magicViewIconTag1Three == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_1_two;
      ImageView magicViewIconTag1Two = rootView.findViewById(id);
      if (magicViewIconTag1Two == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_2;
      ImageView magicViewIconTag2 = rootView.findViewById(id);
      if (magicViewIconTag2 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_2_five;
      ImageView magicViewIconTag2Five = rootView.findViewById(id);
      if (magicViewIconTag2Five == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_2_three;
      ImageView magicViewIconTag2Three = rootView.findViewById(id);
      if (magicViewIconTag2Three == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_2_two;
      ImageView magicViewIconTag2Two = rootView.findViewById(id);
      if (magicViewIconTag2Two == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_3;
      ImageView magicViewIconTag3 = rootView.findViewById(id);
      if (magicViewIconTag3 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_3_five;
      ImageView magicViewIconTag3Five = rootView.findViewById(id);
      if (magicViewIconTag3Five == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_3_three;
      ImageView magicViewIconTag3Three = rootView.findViewById(id);
      if (magicViewIconTag3Three == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_4;
      ImageView magicViewIconTag4 = rootView.findViewById(id);
      if (magicViewIconTag4 == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_4_five;
      ImageView magicViewIconTag4Five = rootView.findViewById(id);
      if (magicViewIconTag4Five == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_5_five;
      ImageView magicViewIconTag5Five = rootView.findViewById(id);
      if (magicViewIconTag5Five == null) {
        break missingId;
      }

      id = R.id.magic_view_icon_tag_single;
      ImageView magicViewIconTagSingle = rootView.findViewById(id);
      if (magicViewIconTagSingle == null) {
        break missingId;
      }

      // Once this last lookup succeeds, no break remains, and the constructor call below always
      // runs.
      id = R.id.magic_view_rate_layout;
      AutoRelativeLayout magicViewRateLayout = rootView.findViewById(id);
      if (magicViewRateLayout == null) {
        break missingId;
      }

      // This cast is the only check on the root's type, and it runs after all lookups. A root of
      // another class that has every id still fails here, with ClassCastException. The arguments
      // must stay in constructor parameter order.
      return new LayoutMagicViewForeignLandscapeBinding((AutoRelativeLayout) rootView, adTag,
          adTagLayout, bottomPadding, busAdTag, busBarrier, iconBarrier, ivCustomIcon,
          ivParentCenter, ivPurchaseEnter, llMenuContent, magicViewAppIconBg,
          magicViewAppIconFiveLayout, magicViewAppIconFourLayout, magicViewAppIconImg1,
          magicViewAppIconImg1Five, magicViewAppIconImg1Layout, magicViewAppIconImg1LayoutFive,
          magicViewAppIconImg1LayoutThree, magicViewAppIconImg1LayoutTwo,
          magicViewAppIconImg1Three, magicViewAppIconImg1Two, magicViewAppIconImg2,
          magicViewAppIconImg2Five, magicViewAppIconImg2Layout, magicViewAppIconImg2LayoutFive,
          magicViewAppIconImg2LayoutThree, magicViewAppIconImg2LayoutTwo,
          magicViewAppIconImg2Three, magicViewAppIconImg2Two, magicViewAppIconImg3,
          magicViewAppIconImg3Five, magicViewAppIconImg3Layout, magicViewAppIconImg3LayoutFive,
          magicViewAppIconImg3LayoutThree, magicViewAppIconImg3Three, magicViewAppIconImg4,
          magicViewAppIconImg4Five, magicViewAppIconImg4Layout, magicViewAppIconImg4LayoutFive,
          magicViewAppIconImg5Five, magicViewAppIconImg5LayoutFive, magicViewAppIconImgDownArrow,
          magicViewAppIconOneLayout, magicViewAppIconThreeLayout, magicViewAppIconTwoLayout,
          magicViewBusAnd4logoLayout, magicViewBusIcon, magicViewBusIconLayout, magicViewIconTag1,
          magicViewIconTag1Five, magicViewIconTag1Three, magicViewIconTag1Two, magicViewIconTag2,
          magicViewIconTag2Five, magicViewIconTag2Three, magicViewIconTag2Two, magicViewIconTag3,
          magicViewIconTag3Five, magicViewIconTag3Three, magicViewIconTag4, magicViewIconTag4Five,
          magicViewIconTag5Five, magicViewIconTagSingle, magicViewRateLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing ad_tag
    // view gives a message ending in id/ad_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore never get a binding with a null field: bind either returns a complete
    // binding or throws this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
