/*
 * Binds the adbase_we_media_parent_insert layout to eight typed children, from adIv and
 * adIvParentRl through adTipTextView, borderView and closeIv to contentRl. inflate loads the tree
 * and passes it to bind, which checks every child in a fixed order and throws on the first absent
 * one. Any binding that is returned therefore has every field set. Unlike the welcome-insert
 * binding, adIv here must be an AutoRoundImageView.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseWeMediaParentInsertBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView adIv;

  @NonNull
  public final AutoRelativeLayout adIvParentRl;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final TextView adTipTextView;

  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout contentRl;

  private AdbaseWeMediaParentInsertBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView adIv, @NonNull AutoRelativeLayout adIvParentRl,
      @NonNull ImageView adTipIv, @NonNull TextView adTipTextView, @NonNull View borderView,
      @NonNull ImageView bottomIv, @NonNull ImageView closeIv,
      @NonNull AutoRelativeLayout contentRl) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adIvParentRl = adIvParentRl;
    this.adTipIv = adTipIv;
    this.adTipTextView = adTipTextView;
    this.borderView = borderView;
    this.bottomIv = bottomIv;
    this.closeIv = closeIv;
    this.contentRl = contentRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWeMediaParentInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout attributes are not turned into
    // params; the caller supplies those when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWeMediaParentInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adbase_we_media_parent_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWeMediaParentInsertBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // Example: if borderView is absent, adIv through adTipTextView resolve and id becomes
    // R.id.borderView. Its lookup returns null and the break reports borderView, so bottomIv,
    // closeIv and contentRl are never checked.
    missingId: {
      id = R.id.adIv;
      // The found view is cast to AutoRoundImageView, so a plain ImageView under the adIv ID
      // throws ClassCastException rather than the missing-view error.
      AutoRoundImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adIvParentRl;
      AutoRelativeLayout adIvParentRl = ViewBindings.findChildViewById(rootView, id);
      if (adIvParentRl == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.adTipTextView;
      TextView adTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTipTextView == null) {
        break missingId;
      }

      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.bottomIv;
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.contentRl;
      AutoRelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      // The root must itself be an AutoRelativeLayout; another root type fails this cast after all
      // eight children were found.
      return new AdbaseWeMediaParentInsertBinding((AutoRelativeLayout) rootView, adIv, adIvParentRl,
          adTipIv, adTipTextView, borderView, bottomIv, closeIv, contentRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
