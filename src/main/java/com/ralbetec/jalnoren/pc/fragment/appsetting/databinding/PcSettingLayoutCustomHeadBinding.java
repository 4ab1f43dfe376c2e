/*
 * Holds typed references to the header of a settings row under a LinearLayout root: icon, title, a
 * spacer, the description icon, two VIP badge texts and the description text. It can be created on
 * its own through inflate, or by bind on an already inflated included view, as
 * PcSettingLayoutCustomButtonBinding does. bind resolves each id in a fixed order and stops at the
 * first one that is absent.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralbetec.jalnoren.pc.fragment.appsetting.R;
import com.superdo.magina.autolayout.widget.AutoTextView;

/** Binds pc_setting_layout_custom_head.xml. */
public final class PcSettingLayoutCustomHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AutoTextView tvTitle;

  @NonNull
  public final View vSpace1;

  @NonNull
  public final ImageView layoutIconDes;

  @NonNull
  public final TextView vOverseasVip;

  @NonNull
  public final TextView vInlandVip;

  @NonNull
  public final TextView tvDes;

  private PcSettingLayoutCustomHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull AutoTextView tvTitle, @NonNull View vSpace1, @NonNull ImageView layoutIconDes,
      @NonNull TextView vOverseasVip, @NonNull TextView vInlandVip, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.vSpace1 = vSpace1;
    this.layoutIconDes = layoutIconDes;
    this.vOverseasVip = vOverseasVip;
    this.vInlandVip = vInlandVip;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcSettingLayoutCustomHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcSettingLayoutCustomHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent's layout params
    // without attaching. When attachToParent is true, the addView below needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.pc_setting_layout_custom_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcSettingLayoutCustomHeadBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: break jumps past the constructor call, and id
    // still holds the lookup that failed.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // The generic result of findViewById is cast to AutoTextView here. A view of another class
      // at this id therefore fails with ClassCastException, not with the missing-view message.
      AutoTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSpace1;
      View vSpace1 = rootView.findViewById(id);
      if (vSpace1 == null) {
        break missingId;
      }

      id = R.id.layoutIconDes;
      ImageView layoutIconDes = rootView.findViewById(id);
      if (layoutIconDes == null) {
        break missingId;
      }

      id = R.id.vOverseasVip;
      TextView vOverseasVip = rootView.findViewById(id);
      if (vOverseasVip == null) {
        break missingId;
      }

      id = R.id.vInlandVip;
      TextView vInlandVip = rootView.findViewById(id);
      if (vInlandVip == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children were found. A root of
      // another class throws ClassCastException at this point.
      return new PcSettingLayoutCustomHeadBinding((LinearLayout) rootView, ivIcon, tvTitle, vSpace1,
          layoutIconDes, vOverseasVip, vInlandVip, tvDes);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tvDes gives a message ending in id/tvDes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
