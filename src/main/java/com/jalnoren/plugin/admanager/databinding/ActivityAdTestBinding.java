/*
 * View binding for the activity_ad_test layout, rooted in a LinearLayout. Both inflate overloads
 * end in bind, which checks the four required children in order and builds the binding only when
 * all are found. If any is missing, bind throws with that view's resource name. The public final
 * fields then hold direct references to the spinner, button container, switch and button.
 */
package com.jalnoren.plugin.admanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.admanager.R;

public final class ActivityAdTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner advertiserSpinner;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final Switch screenOrientationSwitch;

  @NonNull
  public final Button testBannerBtn;

  private ActivityAdTestBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner advertiserSpinner, @NonNull LinearLayout btnLl,
      @NonNull Switch screenOrientationSwitch, @NonNull Button testBannerBtn) {
    this.rootView = rootView;
    this.advertiserSpinner = advertiserSpinner;
    this.btnLl = btnLl;
    this.screenOrientationSwitch = screenOrientationSwitch;
    this.testBannerBtn = testBannerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself, letting the parent supply layout
    // params; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_ad_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first failed lookup leaves its ID in id and jumps past the return, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.advertiserSpinner;
      Spinner advertiserSpinner = rootView.findViewById(id);
      if (advertiserSpinner == null) {
        break missingId;
      }

      id = R.id.btnLl;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.screenOrientationSwitch;
      Switch screenOrientationSwitch = rootView.findViewById(id);
      if (screenOrientationSwitch == null) {
        break missingId;
      }

      id = R.id.testBannerBtn;
      Button testBannerBtn = rootView.findViewById(id);
      if (testBannerBtn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here.
      return new ActivityAdTestBinding((LinearLayout) rootView, advertiserSpinner, btnLl,
          screenOrientationSwitch, testBannerBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If btnLl is absent, for instance, the message ends with the package:id/btnLl resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
