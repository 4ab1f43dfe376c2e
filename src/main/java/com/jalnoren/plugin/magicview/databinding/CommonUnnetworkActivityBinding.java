/*
 * Binds the common_unnetwork_activity layout to typed fields. inflate builds the view tree from
 * the layout resource, then bind finds the text view and the image view by ID and wraps them
 * together with the root. Both inflate overloads end in bind, so a layout that lacks either child
 * fails as soon as the binding is created.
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
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class CommonUnnetworkActivityBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView tips;

  @NonNull
  public final ImageView tipsImage;

  private CommonUnnetworkActivityBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoTextView tips, @NonNull ImageView tipsImage) {
    this.rootView = rootView;
    this.tips = tips;
    this.tipsImage = tipsImage;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUnnetworkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUnnetworkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.common_unnetwork_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUnnetworkActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.common_unnetwork_activity_tips;
      AutoTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.common_unnetwork_activity_tips_ar;
      ImageView tipsImage = rootView.findViewById(id);
      if (tipsImage == null) {
        break missingId;
      }

      // The cast needs the layout's root to be an AutoLinearLayout; any other root type throws
      // ClassCastException here.
      return new CommonUnnetworkActivityBinding((AutoLinearLayout) rootView, tips, tipsImage);
    }
    // This line is reached only through a break, so id still holds the ID of the child that was
    // not found. For example, if the text view is found and the image is not, id is the image ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
