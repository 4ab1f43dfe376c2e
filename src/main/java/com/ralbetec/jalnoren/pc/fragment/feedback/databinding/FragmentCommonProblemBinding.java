/*
 * Holds typed references to the common-problem page under an AutoRelativeLayout root. These are a
 * search bar root with its EditText, a bottom-right area with contact and score icons, and the
 * ExpandableListView of help entries. inflate builds the tree from fragment_common_problem and
 * passes it to bind. bind looks up six ids in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralbetec.jalnoren.pc.fragment.feedback.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/** Binds fragment_common_problem.xml. */
public final class FragmentCommonProblemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout layoutSearchRoot;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AutoLinearLayout linRightBottom;

  @NonNull
  public final ImageView imgContact;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final ExpandableListView lvHelp;

  private FragmentCommonProblemBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoRelativeLayout layoutSearchRoot, @NonNull EditText etSearch, @NonNull AutoLinearLayout linRightBottom, @NonNull ImageView imgContact, @NonNull ImageView ivScore, @NonNull ExpandableListView lvHelp) {
    this.rootView = rootView;
    this.layoutSearchRoot = layoutSearchRoot;
    this.etSearch = etSearch;
    this.linRightBottom = linRightBottom;
    this.imgContact = imgContact;
    this.ivScore = ivScore;
    this.lvHelp = lvHelp;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in the inflater call, so parent only supplies layout params. The
    // addView below attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_common_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonProblemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so leaving this block through break keeps the failed id
    // for the message below.
    missingId: {
      id = R.id.layoutSearchRoot;
      // findViewById searches the whole tree under rootView, including rootView itself, so these
      // views may sit at any depth.
      AutoRelativeLayout layoutSearchRoot = rootView.findViewById(id);
      if (layoutSearchRoot == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.linRightBottom;
      AutoLinearLayout linRightBottom = rootView.findViewById(id);
      if (linRightBottom == null) {
        break missingId;
      }

      id = R.id.imgContact;
      ImageView imgContact = rootView.findViewById(id);
      if (imgContact == null) {
        break missingId;
      }

      id = R.id.ivScore;
      ImageView ivScore = rootView.findViewById(id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.lvHelp;
      ExpandableListView lvHelp = rootView.findViewById(id);
      if (lvHelp == null) {
        break missingId;
      }

      // rootView is cast to AutoRelativeLayout only after all six children are found. A root of
      // another class throws ClassCastException here.
      return new FragmentCommonProblemBinding((AutoRelativeLayout) rootView, layoutSearchRoot, etSearch, linRightBottom, imgContact, ivScore, lvHelp);
    }
    // The message carries the full resource name; for a missing lvHelp it ends in id/lvHelp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
