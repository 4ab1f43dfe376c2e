/*
 * Binds the about-us screen layout to typed fields for the logo, the email and Instagram rows, the
 * content container and the two agreement links. inflate builds the view tree, then bind looks up
 * each view by id in a fixed order and throws a NullPointerException naming the first id that is
 * missing. AboutUsFragment reads these fields to attach click listeners and to adjust the layout
 * for tablets.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcFragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Typed only as View; AboutUsFragment casts its layout params to LinearLayout.LayoutParams, so
   * in the layout it must sit inside a LinearLayout.
   */
  @NonNull
  public final View ivLogo;

  @NonNull
  public final AutoLinearLayout llEmail;

  @NonNull
  public final AutoLinearLayout llIns;

  @NonNull
  public final AutoLinearLayout rlContent;

  @NonNull
  public final AutoTextView tvPrivacy;

  @NonNull
  public final AutoTextView tvService;

  private PcFragmentAboutUsBinding(@NonNull AutoRelativeLayout rootView, @NonNull View ivLogo,
      @NonNull AutoLinearLayout llEmail, @NonNull AutoLinearLayout llIns,
      @NonNull AutoLinearLayout rlContent, @NonNull AutoTextView tvPrivacy,
      @NonNull AutoTextView tvService) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llEmail = llEmail;
    this.llIns = llIns;
    this.rlContent = rlContent;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that a non-null parent can still provide layout params,
    // and it is added afterwards; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pc_fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFragmentAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order, ivLogo, llEmail, llIns, rlContent, tvPrivacy, tvService,
    // and each one sets id first, so a break leaves id naming the first view that is absent.
    missingId: {
      id = R.id.ivLogo;
      View ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llEmail;
      AutoLinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llIns;
      AutoLinearLayout llIns = rootView.findViewById(id);
      if (llIns == null) {
        break missingId;
      }

      id = R.id.rlContent;
      AutoLinearLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AutoTextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvService;
      AutoTextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an AutoRelativeLayout; any other root type
      // throws a ClassCastException here.
      return new PcFragmentAboutUsBinding((AutoRelativeLayout) rootView, ivLogo, llEmail, llIns,
          rlContent, tvPrivacy, tvService);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
