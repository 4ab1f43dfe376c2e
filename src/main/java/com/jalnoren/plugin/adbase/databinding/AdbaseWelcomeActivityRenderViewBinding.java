/*
 * Binds the welcome render layout, rooted in an AutoRelativeLayout, to typed references for its
 * two required image views. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up each child by id and builds the binding only when both are found. Otherwise it
 * throws with the resource name of the first id it could not find.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseWelcomeActivityRenderViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final AppCompatImageView adTipIv;

  private AdbaseWelcomeActivityRenderViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adIv, @NonNull AppCompatImageView adTipIv) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWelcomeActivityRenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWelcomeActivityRenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it. Attachment is done by hand below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adbase_welcome_activity_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWelcomeActivityRenderViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      return new AdbaseWelcomeActivityRenderViewBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv);
    }
    // id still holds the last id tried, so the message names the first missing view. A root that
    // is not an AutoRelativeLayout fails earlier, at the cast in the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
