/*
 * Binds the layout_error resource to public final fields that callers read directly. Its root is a
 * relative layout holding a hint text, a state icon, a linear-layout container and a retry text.
 * inflate builds the view tree and hands its root to bind. bind resolves the four children by ID
 * in a fixed order. It constructs the holder only when none is missing, and otherwise throws with
 * the resource name of the first missing ID.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoTextView hintText;

  @NonNull
  public final ImageView iconState;

  @NonNull
  public final AutoLinearLayout layEmpty;

  @NonNull
  public final AutoTextView retry;

  private LayoutErrorBinding(@NonNull AutoRelativeLayout root, @NonNull AutoTextView hintText,
      @NonNull ImageView iconState, @NonNull AutoLinearLayout layEmpty,
      @NonNull AutoTextView retry) {
    this.root = root;
    this.hintText = hintText;
    this.iconState = iconState;
    this.layEmpty = layEmpty;
    this.retry = retry;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path with id
    // set. Reaching the return inside the block means all four views were found.
    missingId: {
      AutoTextView hintText = rootView.findViewById(R.id.hint_text);
      if (hintText == null) {
        id = R.id.hint_text;
        break missingId;
      }

      ImageView iconState = rootView.findViewById(R.id.icon_state);
      if (iconState == null) {
        id = R.id.icon_state;
        break missingId;
      }

      AutoLinearLayout layEmpty = rootView.findViewById(R.id.layEmpty);
      if (layEmpty == null) {
        id = R.id.layEmpty;
        break missingId;
      }

      AutoTextView retry = rootView.findViewById(R.id.retry);
      if (retry == null) {
        id = R.id.retry;
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not an AutoRelativeLayout, even
      // when all four IDs resolve under it.
      return new LayoutErrorBinding((AutoRelativeLayout) rootView, hintText, iconState, layEmpty,
          retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
