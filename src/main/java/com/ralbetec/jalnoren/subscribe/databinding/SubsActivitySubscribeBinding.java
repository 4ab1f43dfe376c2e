/*
 * Holds typed references to the views of the subs_activity_subscribe layout, so callers reach them
 * without repeated lookups. inflate() builds the view tree and passes its root to bind(), which
 * looks up every required id in a fixed order and hands the results to the private constructor. If
 * any id is not found under the root, bind() throws a NullPointerException naming the first
 * missing id instead of returning a partial binding. The root must be an AutoRelativeLayout; it is
 * stored twice, as the private rootLayout returned by getRoot() and as the public rootView field.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.subscribe.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsActivitySubscribeBinding implements ViewBinding {
  /**
   * The same object as rootView; getRoot() exposes it under the ViewBinding contract.
   */
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoLinearLayout alContentLayout;

  @NonNull
  public final View bgProtocol;

  @NonNull
  public final View bgRenewal;

  @NonNull
  public final AutoFrameLayout flConfirm;

  /**
   * Declared as SVGAImageView, so the view under iv_ad must be that class or a subclass, or the
   * assignment in bind() fails with a ClassCastException.
   */
  @NonNull
  public final SVGAImageView ivAd;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivLoginHeader;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivParent;

  @NonNull
  public final ImageView ivResume;

  @NonNull
  public final ImageView ivWelfareBg;

  @NonNull
  public final AutoLinearLayout llPay;

  @NonNull
  public final AutoLinearLayout llRenewalAgreement;

  @NonNull
  public final AutoLinearLayout llResume;

  @NonNull
  public final AutoLinearLayout llUserInfo;

  @NonNull
  public final AutoLinearLayout llWelfare;

  /**
   * Not looked up by id: bind() fills it by casting the root view passed in, so it always equals
   * getRoot().
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout protocolLayout;

  @NonNull
  public final AutoLinearLayout protocolVerticalLayout;

  @NonNull
  public final AutoRelativeLayout rlTop;

  /**
   * Only the RecyclerView itself is referenced; no adapter or layout manager is set anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final AutoLinearLayout scrollContentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Refers to the stub itself; once the stub is inflated it leaves the view hierarchy, so the
   * inflated view has to be taken from ViewStub.inflate() rather than reached through this field.
   */
  @NonNull
  public final ViewStub stubBaseLoading;

  @NonNull
  public final AutoTextView tvConfirm;

  @NonNull
  public final AutoTextView tvConfirmShadow;

  @NonNull
  public final AutoTextView tvLoginDes;

  @NonNull
  public final AutoTextView tvPrivacyAgreement;

  /**
   * Both the horizontal and the vertical agreement views are bound; nothing here chooses which one
   * is visible.
   */
  @NonNull
  public final AutoTextView tvPrivacyAgreementVertical;

  @NonNull
  public final AutoTextView tvProtocol;

  @NonNull
  public final AutoTextView tvProtocolContent;

  /**
   * One of the fields with a non-standard text view class; bind() assigns it from the lookup under
   * tv_protocol_title with the same type rule as ivAd.
   */
  @NonNull
  public final AutoRoundTextView tvProtocolTitle;

  @NonNull
  public final AutoTextView tvResume;

  @NonNull
  public final AutoStrokeTextView tvTitle;

  @NonNull
  public final AutoTextView tvUserAgreement;

  @NonNull
  public final AutoTextView tvUserAgreementVertical;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vUnderline;

  /**
   * Private, so instances come only from bind(); each reference is stored without further checks,
   * because bind() has already rejected nulls.
   */
  private SubsActivitySubscribeBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull AutoLinearLayout alContentLayout, @NonNull View bgProtocol, @NonNull View bgRenewal,
      @NonNull AutoFrameLayout flConfirm, @NonNull SVGAImageView ivAd, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull ImageView ivLoginHeader,
      @NonNull ImageView ivNext, @NonNull ImageView ivParent, @NonNull ImageView ivResume,
      @NonNull ImageView ivWelfareBg, @NonNull AutoLinearLayout llPay,
      @NonNull AutoLinearLayout llRenewalAgreement, @NonNull AutoLinearLayout llResume,
      @NonNull AutoLinearLayout llUserInfo, @NonNull AutoLinearLayout llWelfare,
      @NonNull AutoRelativeLayout rootView, @NonNull AutoLinearLayout protocolLayout,
      @NonNull AutoLinearLayout protocolVerticalLayout, @NonNull AutoRelativeLayout rlTop,
      @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvProduct,
      @NonNull AutoLinearLayout scrollContentLayout, @NonNull NestedScrollView scrollView,
      @NonNull ViewStub stubBaseLoading, @NonNull AutoTextView tvConfirm,
      @NonNull AutoTextView tvConfirmShadow, @NonNull AutoTextView tvLoginDes,
      @NonNull AutoTextView tvPrivacyAgreement, @NonNull AutoTextView tvPrivacyAgreementVertical,
      @NonNull AutoTextView tvProtocol, @NonNull AutoTextView tvProtocolContent,
      @NonNull AutoRoundTextView tvProtocolTitle, @NonNull AutoTextView tvResume,
      @NonNull AutoStrokeTextView tvTitle, @NonNull AutoTextView tvUserAgreement,
      @NonNull AutoTextView tvUserAgreementVertical, @NonNull View vLine,
      @NonNull View vUnderline) {
    this.rootLayout = rootLayout;
    this.alContentLayout = alContentLayout;
    this.bgProtocol = bgProtocol;
    this.bgRenewal = bgRenewal;
    this.flConfirm = flConfirm;
    this.ivAd = ivAd;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivLoginHeader = ivLoginHeader;
    this.ivNext = ivNext;
    this.ivParent = ivParent;
    this.ivResume = ivResume;
    this.ivWelfareBg = ivWelfareBg;
    this.llPay = llPay;
    this.llRenewalAgreement = llRenewalAgreement;
    this.llResume = llResume;
    this.llUserInfo = llUserInfo;
    this.llWelfare = llWelfare;
    this.rootView = rootView;
    this.protocolLayout = protocolLayout;
    this.protocolVerticalLayout = protocolVerticalLayout;
    this.rlTop = rlTop;
    this.rvBanner = rvBanner;
    this.rvProduct = rvProduct;
    this.scrollContentLayout = scrollContentLayout;
    this.scrollView = scrollView;
    this.stubBaseLoading = stubBaseLoading;
    this.tvConfirm = tvConfirm;
    this.tvConfirmShadow = tvConfirmShadow;
    this.tvLoginDes = tvLoginDes;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvPrivacyAgreementVertical = tvPrivacyAgreementVertical;
    this.tvProtocol = tvProtocol;
    this.tvProtocolContent = tvProtocolContent;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvResume = tvResume;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserAgreementVertical = tvUserAgreementVertical;
    this.vLine = vLine;
    this.vUnderline = vUnderline;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    // Returns the root passed to bind(), not a fresh lookup.
    return rootLayout;
  }

  @NonNull
  public static SubsActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies LayoutParams for the root, so the root's layout_ attributes
    // in XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies LayoutParams; the root
    // is added afterwards by hand when requested.
    View root = inflater.inflate(R.layout.subs_activity_subscribe, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Also checks the inflated tree, so a layout missing any required id fails here rather than
    // later.
    return bind(root);
  }

  @NonNull
  public static SubsActivitySubscribeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still set
    // to the id that failed.
    missingId: {
      id = R.id.alContent;
      // findChildViewById searches below the root; a null result means the id is absent from the
      // inflated tree.
      AutoLinearLayout alContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (alContentLayout == null) {
        break missingId;
      }

      id = R.id.bg_protocol;
      View bgProtocol = ViewBindings.findChildViewById(rootView, id);
      if (bgProtocol == null) {
        break missingId;
      }

      id = R.id.bg_renewal;
      View bgRenewal = ViewBindings.findChildViewById(rootView, id);
      if (bgRenewal == null) {
        break missingId;
      }

      id = R.id.fl_confirm;
      AutoFrameLayout flConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flConfirm == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      SVGAImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivLoginHeader;
      ImageView ivLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginHeader == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_parent;
      ImageView ivParent = ViewBindings.findChildViewById(rootView, id);
      if (ivParent == null) {
        break missingId;
      }

      id = R.id.iv_resume;
      ImageView ivResume = ViewBindings.findChildViewById(rootView, id);
      if (ivResume == null) {
        break missingId;
      }

      id = R.id.iv_welfare_bg;
      ImageView ivWelfareBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareBg == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      AutoLinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_renewal_agreement;
      AutoLinearLayout llRenewalAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llRenewalAgreement == null) {
        break missingId;
      }

      id = R.id.ll_resume;
      AutoLinearLayout llResume = ViewBindings.findChildViewById(rootView, id);
      if (llResume == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      AutoLinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_welfare;
      AutoLinearLayout llWelfare = ViewBindings.findChildViewById(rootView, id);
      if (llWelfare == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be an AutoRelativeLayout; any other root fails
      // here with a ClassCastException, after the earlier lookups have passed.
      AutoRelativeLayout rootView2 = (AutoRelativeLayout) rootView;

      id = R.id.protocol_layout;
      AutoLinearLayout protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.protocol_vertical_layout;
      AutoLinearLayout protocolVerticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolVerticalLayout == null) {
        break missingId;
      }

      id = R.id.rl_top;
      AutoRelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.scroll_content_layout;
      AutoLinearLayout scrollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stub_base_loading;
      // bind() expects the stub still to be in place: after inflation the ViewStub is no longer in
      // the tree, so binding such a tree fails at this lookup.
      ViewStub stubBaseLoading = ViewBindings.findChildViewById(rootView, id);
      if (stubBaseLoading == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AutoTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_shadow;
      AutoTextView tvConfirmShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmShadow == null) {
        break missingId;
      }

      id = R.id.tvLoginDes;
      AutoTextView tvLoginDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDes == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      AutoTextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement_vertical;
      AutoTextView tvPrivacyAgreementVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreementVertical == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AutoTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content;
      AutoTextView tvProtocolContent = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      // The lookup is generic, and its result is cast to the variable's type at this assignment,
      // so a view of another class under this id throws ClassCastException rather than
      // NullPointerException.
      AutoRoundTextView tvProtocolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      AutoTextView tvResume = ViewBindings.findChildViewById(rootView, id);
      if (tvResume == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoStrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      AutoTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_vertical;
      AutoTextView tvUserAgreementVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreementVertical == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view was found.
      id = R.id.v_underline;
      View vUnderline = ViewBindings.findChildViewById(rootView, id);
      if (vUnderline == null) {
        break missingId;
      }

      // The root is passed both as rootLayout and, through rootView2, as the public rootView
      // field.
      return new SubsActivitySubscribeBinding((AutoRelativeLayout) rootView, alContentLayout,
          bgProtocol, bgRenewal, flConfirm, ivAd, ivArrow, ivClose, ivConfirm, ivLoginHeader, ivNext,
          ivParent, ivResume, ivWelfareBg, llPay, llRenewalAgreement, llResume, llUserInfo,
          llWelfare, rootView2, protocolLayout, protocolVerticalLayout, rlTop, rvBanner, rvProduct,
          scrollContentLayout, scrollView, stubBaseLoading, tvConfirm, tvConfirmShadow, tvLoginDes,
          tvPrivacyAgreement, tvPrivacyAgreementVertical, tvProtocol, tvProtocolContent,
          tvProtocolTitle, tvResume, tvTitle, tvUserAgreement, tvUserAgreementVertical, vLine,
          vUnderline);
    }
    // Reached only through a break, with id holding the first missing id; getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view; views later in the lookup order are not
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
