/*
 * Holds typed references to the root and the two dot views of the layout_button_loading resource.
 * The inflate overloads create the layout and pass its root to bind. bind looks up both dots by ID
 * and either builds the holder or throws, so every instance returned has all fields set.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

public final class LayoutButtonLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout root;

  @NonNull
  public final View dotLeft;

  @NonNull
  public final View dotRight;

  private LayoutButtonLoadingBinding(@NonNull AutoLinearLayout root, @NonNull View dotLeft,
      @NonNull View dotRight) {
    this.root = root;
    this.dotLeft = dotLeft;
    this.dotRight = dotRight;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutButtonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated from any container,
    // and the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, because inflating with attach set to true
    // would return parent instead of the layout root that bind needs. The root is added by hand
    // below instead. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.layout_button_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonLoadingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    missingId: {
      View dotLeft = rootView.findViewById(R.id.dot_left);
      if (dotLeft == null) {
        id = R.id.dot_left;
        break missingId;
      }

      View dotRight = rootView.findViewById(R.id.dot_right);
      if (dotRight == null) {
        id = R.id.dot_right;
        break missingId;
      }

      return new LayoutButtonLoadingBinding((AutoLinearLayout) rootView, dotLeft, dotRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
