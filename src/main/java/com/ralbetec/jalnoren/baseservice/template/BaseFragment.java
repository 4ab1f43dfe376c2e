/*
 * When a subclass returns true from registerOrientationEventListener and the host is a
 * BaseActivity, the fragment receives notch insets through onNotchUpdate between onStart and
 * onStop; the default onNotchUpdate ignores them.
 */
package com.ralbetec.jalnoren.baseservice.template;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements BaseActivity.onNotchUpdateListener {

  @Override
  public void onStart() {
    if (registerOrientationEventListener() && getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).addNotchUpdateListener(this);
    }
    super.onStart();
  }

  @Override
  public void onStop() {
    if (registerOrientationEventListener() && getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).removeNotchUpdateListener(this);
    }
    super.onStop();
  }

  protected boolean registerOrientationEventListener() {
    return false;
  }

  @Override
  public void onNotchUpdate(int left, int top, int right, int bottom) {

  }
}
