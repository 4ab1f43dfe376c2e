/*
 * Extends Application.ActivityLifecycleCallbacks with empty default bodies for every callback. A
 * module listener implements only the events it needs and can be registered wherever the platform
 * interface is expected.
 */
package com.ralbetec.jalnoren.baseservice.module;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用生命周期监听
 */
public interface IAppModuleLifecycle extends Application.ActivityLifecycleCallbacks {
    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(Activity activity) {
    }

    @Override
    default void onActivityResumed(Activity activity) {
    }

    @Override
    default void onActivityPaused(Activity activity) {
    }

    @Override
    default void onActivityStopped(Activity activity) {
    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    default void onActivityDestroyed(Activity activity) {
    }
}
