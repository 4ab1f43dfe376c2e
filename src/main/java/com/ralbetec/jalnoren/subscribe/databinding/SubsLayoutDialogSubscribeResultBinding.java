/*
 * Binds the subscribe result dialog's outer layout, whose root also serves as blankArea. Two
 * ViewStubs hold alternative content layouts and stay uninflated until a caller inflates one. bind
 * checks only the two stubs and throws, naming the first one missing.
 */
package com.ralbetec.jalnoren.subscribe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralbetec.jalnoren.subscribe.R;

/**
 * View binding for subs_layout_dialog_subscribe_result.xml: each id'd view found once in bind().
 */
public final class SubsLayoutDialogSubscribeResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind does not look it up.
   */
  @NonNull
  public final FrameLayout blankArea;

  /**
   * A ViewStub can be inflated once. Afterwards it has been replaced in the hierarchy, so this
   * field no longer points at a view on screen.
   */
  @NonNull
  public final ViewStub normalStub;

  @NonNull
  public final ViewStub wideStub;

  private SubsLayoutDialogSubscribeResultBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blankArea, @NonNull ViewStub normalStub, @NonNull ViewStub wideStub) {
    this.rootView = rootView;
    this.blankArea = blankArea;
    this.normalStub = normalStub;
    this.wideStub = wideStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsLayoutDialogSubscribeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsLayoutDialogSubscribeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the inflated root, which bind requires.
    View root = inflater.inflate(R.layout.subs_layout_dialog_subscribe_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsLayoutDialogSubscribeResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.normalStub;
      ViewStub normalStub = ViewBindings.findChildViewById(rootView, id);
      if (normalStub == null) {
        break missingId;
      }
      id = R.id.wideStub;
      ViewStub wideStub = ViewBindings.findChildViewById(rootView, id);
      if (wideStub == null) {
        break missingId;
      }
      // The root is cast twice, once as rootView and once as blankArea; a root that is not a
      // FrameLayout throws ClassCastException.
      return new SubsLayoutDialogSubscribeResultBinding((FrameLayout) rootView, (FrameLayout) rootView, normalStub, wideStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
