/*
 * Package-private contract for an engine view. It covers the activity lifecycle callbacks that
 * take the host Activity, the result, intent, memory and release callbacks, and access to the game
 * SurfaceView.
 */
package com.ralbetec.jalnoren.engine.template;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;

interface IEngineView {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void release();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onLowMemory();

    void onTrimMemory(int level);

    SurfaceView getGameSurfaceView();
}
