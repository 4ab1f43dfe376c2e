/*
 * Gives typed access to the four views of the loading layout: a background view, an image and two
 * text views. Either inflate overload builds the layout and passes the root to bind. bind finds
 * each view by ID and throws on the first one it cannot find, so a returned binding has all fields
 * non-null. The root must be an AutoFrameLayout, because bind casts it before building the
 * binding.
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
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * Typed only as View, so bind accepts any view type under this ID, and callers get no subclass
   * methods without a cast.
   */
  @NonNull
  public final View loadingBgView;

  @NonNull
  public final AutoTextView loadingDotTv;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final AutoTextView loadingTitleTv;

  private LayoutLoadingBinding(@NonNull AutoFrameLayout rootView, @NonNull View loadingBgView,
      @NonNull AutoTextView loadingDotTv, @NonNull ImageView loadingIv,
      @NonNull AutoTextView loadingTitleTv) {
    this.rootView = rootView;
    this.loadingBgView = loadingBgView;
    this.loadingDotTv = loadingDotTv;
    this.loadingIv = loadingIv;
    this.loadingTitleTv = loadingTitleTv;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, and attaching happens separately below. Calling
    // this with attachToParent true and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.loadingBgView;
      View loadingBgView = rootView.findViewById(id);
      if (loadingBgView == null) {
        break missingId;
      }

      id = R.id.loadingDotTv;
      AutoTextView loadingDotTv = rootView.findViewById(id);
      if (loadingDotTv == null) {
        break missingId;
      }

      id = R.id.loadingIv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loadingTitleTv;
      AutoTextView loadingTitleTv = rootView.findViewById(id);
      if (loadingTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutLoadingBinding((AutoFrameLayout) rootView, loadingBgView, loadingDotTv,
          loadingIv, loadingTitleTv);
    }
    // id still holds the last ID assigned before the break, which is the ID of the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
