/*
 * Holds typed references to the bottom item of the feedback page under an AutoRelativeLayout root:
 * a version text, an about button text and an unread-count text. inflate only builds the tree and
 * defers to bind. bind checks the three ids in order, stops at the first one that is absent and
 * throws a NullPointerException with its resource name.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralbetec.jalnoren.eshop.widget.UnreadNumberTextView;
import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/** Binds item_bottom_view.xml. */
public final class ItemBottomViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView btnFeedbackAbout;

  @NonNull
  public final UnreadNumberTextView unReadNumberTv;

  private ItemBottomViewBinding(@NonNull AutoRelativeLayout rootView, @NonNull TextView tvVersion, @NonNull TextView btnFeedbackAbout, @NonNull UnreadNumberTextView unReadNumberTv) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.btnFeedbackAbout = btnFeedbackAbout;
    this.unReadNumberTv = unReadNumberTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only lends layout params. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit; id keeps the lookup that failed when break leaves
    // it.
    missingId: {
      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.btnFeedbackAbout;
      TextView btnFeedbackAbout = rootView.findViewById(id);
      if (btnFeedbackAbout == null) {
        break missingId;
      }

      id = R.id.unReadNumberTv;
      // The generic findViewById result is cast to UnreadNumberTextView. Another view class at
      // this id fails with ClassCastException rather than with the missing-view message.
      UnreadNumberTextView unReadNumberTv = rootView.findViewById(id);
      if (unReadNumberTv == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a root of another class throws
      // ClassCastException at this point.
      return new ItemBottomViewBinding((AutoRelativeLayout) rootView, tvVersion, btnFeedbackAbout, unReadNumberTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
