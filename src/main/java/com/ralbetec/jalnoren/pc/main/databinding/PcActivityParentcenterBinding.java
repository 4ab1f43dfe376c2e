/*
 * Gives typed access to the views of the parent-center activity layout: three FrameLayout
 * containers, a back icon, a menu radio group, a top bar, a tab layout with its shadow image, and
 * an inner root. Both inflate overloads inflate the layout, optionally add it to a parent, and
 * then pass the root to bind. bind looks up the nine views by ID in a fixed order and builds the
 * binding only if every one of them is found. Otherwise it throws a NullPointerException that
 * names the first missing ID, so any view removed from or renamed in the layout must also be
 * changed here.
 */
package com.ralbetec.jalnoren.pc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.ralbetec.jalnoren.pc.main.R;
import com.ralbetec.jalnoren.pc.main.widget.MainMenuRadioGroup;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcActivityParentcenterBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FrameLayout childFragment;

  @NonNull
  public final FrameLayout fullScreenChildFragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final MainMenuRadioGroup menuGroup;

  @NonNull
  public final AutoRelativeLayout menuTop;

  @NonNull
  public final TabLayout tabMenuGroup;

  @NonNull
  public final ImageView tabMenuShadow;

  @NonNull
  public final AutoRelativeLayout viewRoot;

  private PcActivityParentcenterBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FrameLayout childFragment, @NonNull FrameLayout fullScreenChildFragment,
      @NonNull ImageView ivBack, @NonNull FrameLayout mainFragment,
      @NonNull MainMenuRadioGroup menuGroup, @NonNull AutoRelativeLayout menuTop,
      @NonNull TabLayout tabMenuGroup, @NonNull ImageView tabMenuShadow,
      @NonNull AutoRelativeLayout viewRoot) {
    this.rootView = rootView;
    this.childFragment = childFragment;
    this.fullScreenChildFragment = fullScreenChildFragment;
    this.ivBack = ivBack;
    this.mainFragment = mainFragment;
    this.menuGroup = menuGroup;
    this.menuTop = menuTop;
    this.tabMenuGroup = tabMenuGroup;
    this.tabMenuShadow = tabMenuShadow;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcActivityParentcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcActivityParentcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent separately, so the returned root stays the inflated layout;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pc_activity_parentcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcActivityParentcenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null lookup breaks out, leaving id set to that
    // view's ID for the message below.
    missingId: {
      id = R.id.childFragment;
      FrameLayout childFragment = rootView.findViewById(id);
      if (childFragment == null) {
        break missingId;
      }

      id = R.id.fullScreenChildFragment;
      FrameLayout fullScreenChildFragment = rootView.findViewById(id);
      if (fullScreenChildFragment == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mainFragment;
      FrameLayout mainFragment = rootView.findViewById(id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.menuGroup;
      MainMenuRadioGroup menuGroup = rootView.findViewById(id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.menuTop;
      AutoRelativeLayout menuTop = rootView.findViewById(id);
      if (menuTop == null) {
        break missingId;
      }

      id = R.id.tabMenuGroup;
      TabLayout tabMenuGroup = rootView.findViewById(id);
      if (tabMenuGroup == null) {
        break missingId;
      }

      id = R.id.tabMenuShadow;
      ImageView tabMenuShadow = rootView.findViewById(id);
      if (tabMenuShadow == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so if the layout root itself carries
      // this ID, viewRoot is the same object as rootView.
      id = R.id.viewRoot;
      AutoRelativeLayout viewRoot = rootView.findViewById(id);
      if (viewRoot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an AutoRelativeLayout, or a ClassCastException
      // is thrown.
      return new PcActivityParentcenterBinding((AutoRelativeLayout) rootView, childFragment,
          fullScreenChildFragment, ivBack, mainFragment, menuGroup, menuTop, tabMenuGroup,
          tabMenuShadow, viewRoot);
    }
    // Example: if menuGroup and every view before it are found but menuTop is not, id still holds
    // R.id.menuTop, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
