/*
 * Listener for home page events in which only onHomePageCreate must be implemented. The other
 * hooks default to no-ops, and onHomePageBackPressed defaults to returning false.
 */
package com.ralbetec.jalnoren.baseservice.module;

import android.app.Activity;

public interface IHomePageCallback {
    void onHomePageCreate(Activity activity);
    default void onHomePageShow(boolean check){}
    default void onHomePageStart(Activity activity){}
    default void onHomePageResume(Activity activity){}
    default void onHomePagePause(Activity activity){}
    default void onHomePageStop(Activity activity){}
    default void onHomePageDestroy(Activity activity){}
    default boolean onHomePageBackPressed(){
        return false;
    }
    default void onHomePageAttachedToWindow(){}
    default void onHomePageDetachedFromWindow(){}
}
