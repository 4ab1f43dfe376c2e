/*
 * Binds a layout whose relative layout root holds one round shadow view. Either inflate overload
 * builds the layout and calls bind, which requires only the box view. If box is absent, bind
 * throws with its resource name; otherwise it casts the root and returns the binding.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutToTopBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundShadowView box;

  private LayoutToTopBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundShadowView box) {
    this.rootView = rootView;
    this.box = box;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params only. The root is added to parent only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static LayoutToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_to_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // With a single lookup, the labeled block either returns at once or breaks with id already set
    // to the box ID.
    missingId: {
      id = R.id.box;
      AutoRoundShadowView box = rootView.findViewById(id);
      if (box == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout; any other type throws ClassCastException even
      // after box was found.
      return new LayoutToTopBinding((AutoRelativeLayout) rootView, box);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
