/*
 * Gives typed access to a tab item layout: a title text and a red-point view. Both inflate
 * overloads inflate the layout, optionally add it to a parent, then pass the root to bind. bind
 * finds tvTitle and vRedPoint and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.ralbetec.jalnoren.pc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.pc.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcTabItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView titleText;

  /**
   * Typed as a plain View, so only View operations such as changing visibility are available
   * through it.
   */
  @NonNull
  public final View redPointView;

  private PcTabItemBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoTextView titleText,
      @NonNull View redPointView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.redPointView = redPointView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; callers that set the root as a tab's custom view add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pc_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcTabItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tvTitle;
      AutoTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vRedPoint;
      View redPointView = rootView.findViewById(id);
      if (redPointView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout.
      return new PcTabItemBinding((AutoRelativeLayout) rootView, titleText, redPointView);
    }
    // Example: if tvTitle is found but vRedPoint is not, id holds R.id.vRedPoint and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
