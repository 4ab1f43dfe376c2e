package com.ralbetec.jalnoren.ad.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A custom skip/countdown view that the app hands to the SDK. */
public interface IBaseSkipView {
    View getSkipViewLayout(Context context);

    /** Where the skip view goes in the ad container; null for the SDK's default place. */
    ViewGroup.LayoutParams getLayoutParams(ViewGroup adContainer);

    void handleCountdown(int seconds);
}
