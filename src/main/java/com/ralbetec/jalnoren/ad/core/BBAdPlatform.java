/*
 * Finds the Application on the first getInstance by calling the framework's hidden
 * ActivityThread.currentApplication through reflection. It then registers itself for activity
 * callbacks and keeps the latest created or resumed activity. Registration happens once; if the
 * lookup fails, application stays null and the next getInstance tries again.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The running app as the ad SDK sees it: the Application and the activity in front, tracked
 * through the Application's activity callbacks from the first call on.
 */
public class BBAdPlatform implements Application.ActivityLifecycleCallbacks {
    private static final BBAdPlatform INSTANCE = new BBAdPlatform();
    private Application application;
    /**
     * Held weakly so a finished activity can still be collected; only activities created or
     * resumed after registration are ever seen.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static BBAdPlatform getInstance() {
        INSTANCE.attach();
        return INSTANCE;
    }

    /**
     * Synchronized so two first calls on different threads cannot both register the callbacks.
     */
    private synchronized void attach() {
        if (application != null) return;
        Application app = null;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception ignored) {
        }
        if (app != null) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public Application getContext() {
        return application;
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one; an older activity going
        // away leaves the current one in place.
        if (current.get() == activity) current = new WeakReference<>(null);
    }
}
