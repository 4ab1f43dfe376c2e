/*
 * Gives typed access to the views of the pc_overseas_fragment_account layout. Both inflate paths
 * build the layout and hand its root to bind. bind looks up each of the twenty-five child views by
 * id in a fixed order, casts the root to AutoLinearLayout and passes everything to the private
 * constructor, which keeps the views in final fields. bind either succeeds completely or fails:
 * the first id it cannot find stops the search and raises a NullPointerException naming that id's
 * resource, so a binding holding a null view is never created.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralbetec.jalnoren.pc.core.widget.BorderRelativeLayout;
import com.ralbetec.jalnoren.pc.overseas.fragment.account.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/** Binds pc_overseas_fragment_account.xml. */
public final class PcOverseasFragmentAccountBinding implements ViewBinding {
  /**
   * The view the layout was inflated into or bound from. bind casts it to AutoLinearLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final BorderRelativeLayout layoutAccount;

  @NonNull
  public final ImageView vUserInfoBg;

  @NonNull
  public final ImageView ivBabyHead;

  /**
   * vVip, like vModifyPwd, vModifyPwdArrow and vSignOutArrow, is held only as a plain View, so
   * code needing a narrower type has to cast it itself.
   */
  @NonNull
  public final View vVip;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final AutoLinearLayout layoutUnLoginMenu;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final AutoLinearLayout layoutVip;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final AutoLinearLayout layoutSubsInfo;

  @NonNull
  public final AutoTextView tvSubsInfo;

  /**
   * layoutGoSubs through layoutNoItem are typed as TextView, not as containers, so code using them
   * can call TextView methods but not ViewGroup ones.
   */
  @NonNull
  public final TextView layoutGoSubs;

  @NonNull
  public final TextView layoutSubsManger;

  @NonNull
  public final TextView layoutRestorePurchases;

  @NonNull
  public final TextView layoutInApp;

  @NonNull
  public final TextView layoutNoItem;

  @NonNull
  public final AutoLinearLayout layoutChangePassword;

  @NonNull
  public final View vModifyPwd;

  @NonNull
  public final TextView tvModifyPwd;

  @NonNull
  public final View vModifyPwdArrow;

  @NonNull
  public final AutoLinearLayout layoutSignOut;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final View vSignOutArrow;

  private PcOverseasFragmentAccountBinding(@NonNull AutoLinearLayout rootView, @NonNull BorderRelativeLayout layoutAccount, @NonNull ImageView vUserInfoBg, @NonNull ImageView ivBabyHead, @NonNull View vVip, @NonNull TextView tvUserInfo, @NonNull TextView tvSync, @NonNull AutoLinearLayout layoutUnLoginMenu, @NonNull TextView tvLogin, @NonNull TextView tvRegister, @NonNull AutoLinearLayout layoutVip, @NonNull TextView tvVip, @NonNull AutoLinearLayout layoutSubsInfo, @NonNull AutoTextView tvSubsInfo, @NonNull TextView layoutGoSubs, @NonNull TextView layoutSubsManger, @NonNull TextView layoutRestorePurchases, @NonNull TextView layoutInApp, @NonNull TextView layoutNoItem, @NonNull AutoLinearLayout layoutChangePassword, @NonNull View vModifyPwd, @NonNull TextView tvModifyPwd, @NonNull View vModifyPwdArrow, @NonNull AutoLinearLayout layoutSignOut, @NonNull TextView tvSignOut, @NonNull View vSignOutArrow) {
    this.rootView = rootView;
    this.layoutAccount = layoutAccount;
    this.vUserInfoBg = vUserInfoBg;
    this.ivBabyHead = ivBabyHead;
    this.vVip = vVip;
    this.tvUserInfo = tvUserInfo;
    this.tvSync = tvSync;
    this.layoutUnLoginMenu = layoutUnLoginMenu;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.layoutVip = layoutVip;
    this.tvVip = tvVip;
    this.layoutSubsInfo = layoutSubsInfo;
    this.tvSubsInfo = tvSubsInfo;
    this.layoutGoSubs = layoutGoSubs;
    this.layoutSubsManger = layoutSubsManger;
    this.layoutRestorePurchases = layoutRestorePurchases;
    this.layoutInApp = layoutInApp;
    this.layoutNoItem = layoutNoItem;
    this.layoutChangePassword = layoutChangePassword;
    this.vModifyPwd = vModifyPwd;
    this.tvModifyPwd = tvModifyPwd;
    this.vModifyPwdArrow = vModifyPwdArrow;
    this.layoutSignOut = layoutSignOut;
    this.tvSignOut = tvSignOut;
    this.vSignOutArrow = vSignOutArrow;
  }

  /**
   * Returns the same root object that bind received, not a child of it.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams generated from a container and is
   * attached nowhere.
   */
  @NonNull
  public static PcOverseasFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * view.
   */
  @NonNull
  public static PcOverseasFragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand still generates
    // LayoutParams from parent. It also keeps the inflated layout as the value passed to bind,
    // whereas inflate with attach true would return parent instead.
    View root = inflater.inflate(R.layout.pc_overseas_fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a missing id throws while the inflated view is
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout and does no inflating itself.
   */
  @NonNull
  public static PcOverseasFragmentAccountBinding bind(@NonNull View rootView) {
    // id holds the id being looked up at each step, so after a break the code below can name
    // exactly the view that was missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below with a single
    // break; reaching the return inside it means all twenty-five views were found.
    missingId: {
      // Lookups run in the same order as the constructor's parameters, and the first missing one
      // decides the message. For example, if both tvLogin and tvSignOut were absent, only tvLogin
      // would be named.
      id = R.id.layoutAccount;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type, so a view with this id but an incompatible class raises ClassCastException here
      // rather than the missing-id error.
      BorderRelativeLayout layoutAccount = rootView.findViewById(id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.vUserInfoBg;
      ImageView vUserInfoBg = rootView.findViewById(id);
      if (vUserInfoBg == null) {
        break missingId;
      }

      id = R.id.ivBabyHead;
      ImageView ivBabyHead = rootView.findViewById(id);
      if (ivBabyHead == null) {
        break missingId;
      }

      id = R.id.vVip;
      View vVip = rootView.findViewById(id);
      if (vVip == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvSync;
      TextView tvSync = rootView.findViewById(id);
      if (tvSync == null) {
        break missingId;
      }

      // layoutUnLoginMenu and the views after it are as required as the account header, so a
      // layout variant that drops any of them cannot be bound.
      id = R.id.layoutUnLoginMenu;
      AutoLinearLayout layoutUnLoginMenu = rootView.findViewById(id);
      if (layoutUnLoginMenu == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.layoutVip;
      AutoLinearLayout layoutVip = rootView.findViewById(id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.layoutSubsInfo;
      AutoLinearLayout layoutSubsInfo = rootView.findViewById(id);
      if (layoutSubsInfo == null) {
        break missingId;
      }

      id = R.id.tvSubsInfo;
      AutoTextView tvSubsInfo = rootView.findViewById(id);
      if (tvSubsInfo == null) {
        break missingId;
      }

      id = R.id.layoutGoSubs;
      TextView layoutGoSubs = rootView.findViewById(id);
      if (layoutGoSubs == null) {
        break missingId;
      }

      id = R.id.layoutSubsManger;
      TextView layoutSubsManger = rootView.findViewById(id);
      if (layoutSubsManger == null) {
        break missingId;
      }

      id = R.id.layoutRestorePurchases;
      TextView layoutRestorePurchases = rootView.findViewById(id);
      if (layoutRestorePurchases == null) {
        break missingId;
      }

      id = R.id.layoutInApp;
      TextView layoutInApp = rootView.findViewById(id);
      if (layoutInApp == null) {
        break missingId;
      }

      id = R.id.layoutNoItem;
      TextView layoutNoItem = rootView.findViewById(id);
      if (layoutNoItem == null) {
        break missingId;
      }

      id = R.id.layoutChangePassword;
      AutoLinearLayout layoutChangePassword = rootView.findViewById(id);
      if (layoutChangePassword == null) {
        break missingId;
      }

      id = R.id.vModifyPwd;
      View vModifyPwd = rootView.findViewById(id);
      if (vModifyPwd == null) {
        break missingId;
      }

      id = R.id.tvModifyPwd;
      TextView tvModifyPwd = rootView.findViewById(id);
      if (tvModifyPwd == null) {
        break missingId;
      }

      id = R.id.vModifyPwdArrow;
      View vModifyPwdArrow = rootView.findViewById(id);
      if (vModifyPwdArrow == null) {
        break missingId;
      }

      id = R.id.layoutSignOut;
      AutoLinearLayout layoutSignOut = rootView.findViewById(id);
      if (layoutSignOut == null) {
        break missingId;
      }

      id = R.id.tvSignOut;
      TextView tvSignOut = rootView.findViewById(id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.vSignOutArrow;
      View vSignOutArrow = rootView.findViewById(id);
      if (vSignOutArrow == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be an AutoLinearLayout. Any other root
      // makes bind fail with ClassCastException even when every child was found.
      return new PcOverseasFragmentAccountBinding((AutoLinearLayout) rootView, layoutAccount, vUserInfoBg, ivBabyHead, vVip, tvUserInfo, tvSync, layoutUnLoginMenu, tvLogin, tvRegister, layoutVip, tvVip, layoutSubsInfo, tvSubsInfo, layoutGoSubs, layoutSubsManger, layoutRestorePurchases, layoutInApp, layoutNoItem, layoutChangePassword, vModifyPwd, tvModifyPwd, vModifyPwdArrow, layoutSignOut, tvSignOut, vSignOutArrow);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this NullPointerException when the layout lacks one of the required ids; nothing
    // in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
