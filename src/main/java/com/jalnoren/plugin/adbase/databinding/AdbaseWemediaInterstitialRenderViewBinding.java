/*
 * Binds the interstitial render layout, rooted in a RelativeLayout, to eleven typed child views:
 * six images, a star row, two relative containers and two text views. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated root to bind. bind
 * resolves every child id in a fixed order and builds the binding only once all eleven are found.
 * The first absent id stops the search and is reported by resource name in a NullPointerException,
 * so a half-filled binding is never returned.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;

public final class AdbaseWemediaInterstitialRenderViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdtip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownloadIcon;

  @NonNull
  public final ImageView ivFree;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPublicityImage;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlInstallBtn;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvInstallText;

  /**
   * Only bind calls this, and only after every view has been found, so each public field can be
   * used without a null check.
   */
  private AdbaseWemediaInterstitialRenderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdtip, @NonNull ImageView ivClose, @NonNull ImageView ivDownloadIcon,
      @NonNull ImageView ivFree, @NonNull ImageView ivIcon, @NonNull ImageView ivPublicityImage,
      @NonNull LinearLayout llStars, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlInstallBtn, @NonNull TextView tvAppName,
      @NonNull TextView tvInstallText) {
    this.rootView = rootView;
    this.ivAdtip = ivAdtip;
    this.ivClose = ivClose;
    this.ivDownloadIcon = ivDownloadIcon;
    this.ivFree = ivFree;
    this.ivIcon = ivIcon;
    this.ivPublicityImage = ivPublicityImage;
    this.llStars = llStars;
    this.rlBottom = rlBottom;
    this.rlInstallBtn = rlInstallBtn;
    this.tvAppName = tvAppName;
    this.tvInstallText = tvInstallText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWemediaInterstitialRenderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout's own root layout params are not applied, and the caller must add
    // the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWemediaInterstitialRenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps bind working on the layout
    // root rather than on the parent, which inflate returns when it attaches. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.adbase_wemedia_interstitial_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWemediaInterstitialRenderViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so when several views are missing only the first in this
    // sequence is reported.
    missingId: {
      id = R.id.iv_adtip;
      ImageView ivAdtip = ViewBindings.findChildViewById(rootView, id);
      if (ivAdtip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_download_icon;
      ImageView ivDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadIcon == null) {
        break missingId;
      }

      id = R.id.iv_free;
      ImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_publicity_image;
      ImageView ivPublicityImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicityImage == null) {
        break missingId;
      }

      id = R.id.ll_stars;
      LinearLayout llStars = ViewBindings.findChildViewById(rootView, id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_install_btn;
      RelativeLayout rlInstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlInstallBtn == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_install_text;
      TextView tvInstallText = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallText == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout ends in
      // ClassCastException rather than the missing-view error.
      return new AdbaseWemediaInterstitialRenderViewBinding((RelativeLayout) rootView, ivAdtip,
          ivClose, ivDownloadIcon, ivFree, ivIcon, ivPublicityImage, llStars, rlBottom,
          rlInstallBtn, tvAppName, tvInstallText);
    }
    // id still holds the id that failed, and getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
