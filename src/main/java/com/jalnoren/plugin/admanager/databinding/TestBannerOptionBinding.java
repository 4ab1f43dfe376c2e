/*
 * View binding for the test_banner_option layout, rooted in a LinearLayout and holding two
 * spinners and a switch. inflate builds the tree and calls bind, which finds each required child
 * by ID and either returns the binding or throws, naming the first ID not found.
 */
package com.jalnoren.plugin.admanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.admanager.R;

public final class TestBannerOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner advertiserSpinner;

  @NonNull
  public final Switch bannerSwitch;

  @NonNull
  public final Spinner formatSpinner;

  private TestBannerOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner advertiserSpinner, @NonNull Switch bannerSwitch,
      @NonNull Spinner formatSpinner) {
    this.rootView = rootView;
    this.advertiserSpinner = advertiserSpinner;
    this.bannerSwitch = bannerSwitch;
    this.formatSpinner = formatSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBannerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBannerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added manually, so the parent shapes layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.test_banner_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBannerOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so a break leaves the missing view's ID for the message below.
    missingId: {
      id = R.id.advertiserSpinner;
      Spinner advertiserSpinner = rootView.findViewById(id);
      if (advertiserSpinner == null) {
        break missingId;
      }

      id = R.id.bannerSwitch;
      Switch bannerSwitch = rootView.findViewById(id);
      if (bannerSwitch == null) {
        break missingId;
      }

      id = R.id.formatSpinner;
      Spinner formatSpinner = rootView.findViewById(id);
      if (formatSpinner == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new TestBannerOptionBinding((LinearLayout) rootView, advertiserSpinner, bannerSwitch,
          formatSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing formatSpinner, for example, gives a message ending in package:id/formatSpinner.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
