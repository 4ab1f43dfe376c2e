/*
 * Holds typed references to the views of the custom button row layout: a LinearLayout root, a
 * nested head binding for the included header, and the arrow ImageView. inflate builds the view
 * tree and passes it to bind. bind looks up each child by id and binds the header through
 * PcSettingLayoutCustomHeadBinding.bind. If an id is absent, it throws a NullPointerException
 * naming the first one not found.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralbetec.jalnoren.pc.fragment.appsetting.R;

/** Binds pc_setting_layout_custom_button.xml. */
public final class PcSettingLayoutCustomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final PcSettingLayoutCustomHeadBinding layoutHead;

  @NonNull
  public final ImageView vArrow;

  private PcSettingLayoutCustomButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull PcSettingLayoutCustomHeadBinding layoutHead, @NonNull ImageView vArrow) {
    this.rootView = rootView;
    // layoutRoot and rootView hold the same object, because bind casts the root view itself into
    // both.
    this.layoutRoot = layoutRoot;
    this.layoutHead = layoutHead;
    this.vArrow = vArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutCustomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so parent only supplies layout params. Attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pc_setting_layout_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutCustomButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup. A break out of this labelled block therefore
    // leaves the id of the view that was not found, for the error message.
    missingId: {
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layoutHead;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The header is an included layout whose own bind checks its children. A missing child there
      // throws from this call with that child's id.
      PcSettingLayoutCustomHeadBinding binding_layoutHead = PcSettingLayoutCustomHeadBinding.bind(layoutHead);

      id = R.id.vArrow;
      ImageView vArrow = rootView.findViewById(id);
      if (vArrow == null) {
        break missingId;
      }

      return new PcSettingLayoutCustomButtonBinding((LinearLayout) rootView, layoutRoot, binding_layoutHead, vArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
