/*
 * Binds the common_unnetwork_activity_vertical layout in the same way as the non-vertical binding.
 * It looks up the same two child IDs, so the vertical layout must declare both. Both inflate
 * overloads build the view tree from the resource and end in bind, which checks both children and
 * wraps them with the root.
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

public final class CommonUnnetworkActivityVerticalBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final AutoTextView tips;

  @NonNull
  public final ImageView tipsImage;

  private CommonUnnetworkActivityVerticalBinding(@NonNull AutoLinearLayout rootView,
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
  public static CommonUnnetworkActivityVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUnnetworkActivityVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches the root itself. The flag is honoured by the addView below
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_unnetwork_activity_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUnnetworkActivityVerticalBinding bind(@NonNull View rootView) {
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

      // The root must be an AutoLinearLayout or this cast throws ClassCastException.
      return new CommonUnnetworkActivityVerticalBinding((AutoLinearLayout) rootView, tips,
          tipsImage);
    }
    // id holds the last ID tried, which is the missing child's, because each lookup breaks out at
    // its first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
