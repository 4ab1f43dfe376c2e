/*
 * Binds the adbase_we_media_welcome_insert layout to eight children: adIv, adTipIv, borderView,
 * bottomIv, closeIv, closeRl, contentRl and parentRl. Both inflate paths end in bind, which
 * validates every child before building the holder, so no field is null once a binding exists.
 * Here adIv is looked up as a plain ImageView, so any ImageView under that ID binds.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseWeMediaWelcomeInsertBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoRelativeLayout closeRl;

  @NonNull
  public final AutoRelativeLayout contentRl;

  @NonNull
  public final AutoRelativeLayout parentRl;

  private AdbaseWeMediaWelcomeInsertBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull View borderView,
      @NonNull ImageView bottomIv, @NonNull ImageView closeIv, @NonNull AutoRelativeLayout closeRl,
      @NonNull AutoRelativeLayout contentRl, @NonNull AutoRelativeLayout parentRl) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.borderView = borderView;
    this.bottomIv = bottomIv;
    this.closeIv = closeIv;
    this.closeRl = closeRl;
    this.contentRl = contentRl;
    this.parentRl = parentRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWeMediaWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and its layout attributes are not turned
    // into params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWeMediaWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false lets the parent's type shape the root's params; the addView
    // below attaches only when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.adbase_we_media_welcome_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWeMediaWelcomeInsertBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its ID.
    int id;
    // Lookups stop at the first miss, so the reported ID depends on order. If only parentRl is
    // absent, all seven earlier lookups succeed, id ends at R.id.parentRl, and the message names
    // it.
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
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

      // closeRl is required on its own, so a layout that has closeIv but lacks closeRl still fails
      // here.
      id = R.id.closeRl;
      AutoRelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      id = R.id.contentRl;
      AutoRelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is an AutoRelativeLayout; otherwise
      // ClassCastException is thrown even though every child was found.
      return new AdbaseWeMediaWelcomeInsertBinding((AutoRelativeLayout) rootView, adIv, adTipIv,
          borderView, bottomIv, closeIv, closeRl, contentRl, parentRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
