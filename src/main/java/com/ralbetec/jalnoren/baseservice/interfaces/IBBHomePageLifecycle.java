/*
 * Callback contract that a home page hands its Activity lifecycle events to. Only onHomePageCreate
 * must be implemented, and every other hook defaults to doing nothing.
 */
package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;
import android.os.Bundle;

/**
 * 首页生命周期回调
 */
public interface IBBHomePageLifecycle {

    /**
     * The only abstract method, so each implementer has to handle page creation.
     */
    void onHomePageCreate(Activity activity, Bundle savedInstanceState);

    default void onHomePageStart(Activity activity) {

    }

    default void onHomePageResume(Activity activity) {

    }

    //首页显示，首次显示时会回调onHomePageFirstShow
    default void onHomePageShow(boolean isFirst) {
        // Overriding onHomePageShow without calling the default stops onHomePageFirstShow from
        // firing.
        if (isFirst) {
            onHomePageFirstShow();
        }
    }

    //首次显示首页
    default void onHomePageFirstShow() {

    }

    default void onHomePagePause(Activity activity) {

    }

    default void onHomePageStop(Activity activity) {

    }

    default void onHomePageAttachedToWindow() {

    }

    default void onHomePageDetachedFromWindow() {

    }

    default void onHomePageDestroy(Activity activity) {

    }

    /**
     * Returning false by default lets the back press carry on with normal handling.
     */
    default boolean onHomePageBackPressed() {
        return false;
    }
}
