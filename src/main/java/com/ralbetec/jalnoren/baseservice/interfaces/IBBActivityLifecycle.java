/*
 * Declares one callback for each activity lifecycle stage, each given the activity concerned. The
 * create and save-state callbacks also carry the Bundle that the platform passes.
 */
package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;
import android.os.Bundle;

/**
 * Listener of the activity lifecycle relayed by BBActivityLifecycleManager.
 */
public interface IBBActivityLifecycle {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    /**
     * outState is the Bundle being written for this activity, not a copy to read from.
     */
    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
