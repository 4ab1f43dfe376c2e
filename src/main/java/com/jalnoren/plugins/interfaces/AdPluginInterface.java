/*
 * Loading the parent-centre insert and sending exit data report back through callbacks
 * (WeMediaCallback and SendDataCallback). Showing the insert takes the root ViewGroup to draw
 * into, and its resume and pause take the Activity. isAdCanLoad answers for one integer placement
 * id, and getImmersiveAdInfo returns a String.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/** The ad module ("AdBase") as the app drives it: SDK and config, parent-centre insert, exit stats. */
public interface AdPluginInterface {
    void initAdSDK();

    void requestAdConfig();

    void adFirstPreLoad();

    boolean isAdParentCenterInsertCanLoad();

    void loadAdParentCenterInsert(WeMediaCallback callback);

    void showAdParentCenterInsert(ViewGroup rootView);

    void closeParentCenterInsert(Context context);

    void parentCenterInsertOnResume(Activity activity);

    void parentCenterInsertOnPause(Activity activity);

    void parentCenterInsertReleaseAudio();

    void sendDataWhenExit(SendDataCallback callback);

    void weMediaNext(String appKey, String appName, String adPlace, boolean isCancel);

    boolean isAdCanLoad(int placementId);

    String getImmersiveAdInfo();
}
