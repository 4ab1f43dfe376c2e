/*
 * Singleton that passes home page lifecycle events to every registered IBBHomePageLifecycle
 * listener. Each public onHomePage method logs the event and then hands one static notify helper
 * to the base manager. The helpers adapt each listener method to a boolean callback. Every helper
 * but the back-press one returns false, so for those events the result never depends on the
 * listener. Back press is the one event that returns a value: it goes through someListener and
 * passes that result back to the caller. Creation first refreshes the language and initializes the
 * SDK, and only then notifies listeners.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;
import com.ralbetec.jalnoren.baseservice.template.BaseModuleLifecycleManager;
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil;

/**
 * Description: 主页生命周期分发
 */
public final class HomePageLifecycleManager extends BaseModuleLifecycleManager<IBBHomePageLifecycle> {

    private static HomePageLifecycleManager INSTANCE = new HomePageLifecycleManager();

    private static boolean notifyHomePageCreate(final Activity        activity, final Bundle savedInstanceState, IBBHomePageLifecycle lifecycle) {
        lifecycle.onHomePageCreate(activity, savedInstanceState);
        return false;
    }

    private static boolean notifyHomePageDestroy(final Activity activity, IBBHomePageLifecycle lifecycle) {
        lifecycle.onHomePageDestroy(activity);
        return false;
    }

    private static boolean notifyHomePageAttachedToWindow(IBBHomePageLifecycle lifecycle) {
        lifecycle.onHomePageAttachedToWindow();
        return false;
    }

    private static boolean notifyHomePageShow(final boolean isFirstShow, IBBHomePageLifecycle lifecycle) {
        lifecycle.onHomePageShow(isFirstShow);
        return false;
    }

    private static boolean notifyHomePagePause(final Activity activity, IBBHomePageLifecycle lifecycle) {
        lifecycle.onHomePagePause(activity);
        return false;
    }

    /**
     * Unlike the other helpers, this returns the listener's own answer, which someListener uses to
     * decide the result.
     */
    private static boolean notifyHomePageBackPressed(IBBHomePageLifecycle lifecycle) {
        return lifecycle.onHomePageBackPressed();
    }

    private static boolean notifyHomePageResume(final Activity activity, IBBHomePageLifecycle lifecycle) {
        lifecycle.onHomePageResume(activity);
        return false;
    }

    private static boolean notifyHomePageDetachedFromWindow(IBBHomePageLifecycle lifecycle) {
        lifecycle.onHomePageDetachedFromWindow();
        return false;
    }

    private static boolean notifyHomePageStart(final Activity activity, IBBHomePageLifecycle lifecycle) {
        lifecycle.onHomePageStart(activity);
        return false;
    }

    private static boolean notifyHomePageStop(final Activity activity, IBBHomePageLifecycle lifecycle) {
        lifecycle.onHomePageStop(activity);
        return false;
    }

    public static HomePageLifecycleManager getInstance(){
        return INSTANCE;
    }

    public void onHomePageAttachedToWindow() {
        LogUtil.printBorder().d("AppHelper", "onHomePageAttachedToWindow");
        forEachListener(HomePageLifecycleManager::notifyHomePageAttachedToWindow);
    }

    public boolean onHomePageBackPressed() {
        LogUtil.printBorder().d("AppHelper", "onHomePageBackPressed");
        // The caller gets someListener's result, built from the listeners' answers, so it can tell
        // whether a listener took the back press.
        return someListener(HomePageLifecycleManager::notifyHomePageBackPressed);
    }

    public void onHomePageCreate(final Activity activity, final Bundle savedInstanceState) {
        // The language refresh and initSDK run before any listener sees onHomePageCreate, so
        // listeners can rely on both being done.
        LanguageUtil.refreshLanguage();
        AppModuleManager.get().initSDK();
        LogUtil.printBorder().d("AppHelper", "onHomePageCreate");

        // The activity and savedInstanceState are captured by the lambda and given unchanged to
        // each listener.
        forEachListener((lifecycle) -> notifyHomePageCreate(activity, savedInstanceState, lifecycle));
    }

    public void onHomePageDestroy(final Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePageDestroy");
        forEachListener((lifecycle) -> notifyHomePageDestroy(activity, lifecycle));
    }

    public void onHomePageDetachedFromWindow() {
        LogUtil.printBorder().d("AppHelper", "onHomePageDetachedFromWindow");
        forEachListener(HomePageLifecycleManager::notifyHomePageDetachedFromWindow);
    }

    public void onHomePagePause(final Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePagePause");
        forEachListener((lifecycle) -> notifyHomePagePause(activity, lifecycle));
    }

    public void onHomePageResume(final Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePageResume");
        forEachListener((lifecycle) -> notifyHomePageResume(activity, lifecycle));
    }

    public void onHomePageShow(final boolean isFirstShow) {
        LogUtil.printBorder().d("AppHelper", "onHomePageFirstShow");
        forEachListener((lifecycle) -> notifyHomePageShow(isFirstShow, lifecycle));
    }

    public void onHomePageStart(final Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePageStart");
        forEachListener((lifecycle) -> notifyHomePageStart(activity, lifecycle));
    }

    public void onHomePageStop(final Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePageStop");
        forEachListener((lifecycle) -> notifyHomePageStop(activity, lifecycle));
    }

}
