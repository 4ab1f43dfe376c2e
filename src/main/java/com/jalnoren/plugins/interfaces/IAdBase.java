/*
 * Joins the splash, banner, native and reward-video ad contracts with a personal-data switch and
 * hooks for the splash activity's destroy, pause and resume.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;

public interface IAdBase extends IAdSDKSplash, IAdSDKBanner, IAdSDKNative, IAdSDKRewardVideo {
    void updatePersonalData(boolean isPersonal);

    void splashOnDestroy(Activity activity);

    void splashOnPause(Activity activity);

    void splashOnResume(Activity activity);
}
