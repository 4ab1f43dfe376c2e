/*
 * Singleton that fans out home page events, reported by a caller, to the registered
 * IBBHomePageLifecycle listeners. Each method logs its event name under the "AppHelper" tag and
 * then calls the matching listener method through forEachListener. onHomePageCreate first
 * refreshes the language and calls initSDK on AppModuleManager. Only onHomePageBackPressed returns
 * a value, taken from someListener over the listeners' own answers rather than the constant false
 * the other lambdas return.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBHomePageLifecycle;
import com.ralbetec.jalnoren.baseservice.template.BaseModuleLifecycleManager;
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil;

public final class BBHomePageLifecycleManager extends BaseModuleLifecycleManager<IBBHomePageLifecycle> {

    private static BBHomePageLifecycleManager INSTANCE = new BBHomePageLifecycleManager();

    public static BBHomePageLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void onHomePageCreate(Activity activity, Bundle savedInstanceState) {
        // Language refresh and SDK initialisation finish before any listener is invoked. They run
        // on every onHomePageCreate call, not only the first.
        LanguageUtil.refreshLanguage();
        AppModuleManager.get().initSDK();
        LogUtil.printBorder().d("AppHelper", "onHomePageCreate");
        forEachListener(target -> {
            target.onHomePageCreate(activity, savedInstanceState);
            return false;
        });
    }

    public void onHomePageStart(Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePageStart");
        forEachListener(target -> {
            target.onHomePageStart(activity);
            return false;
        });
    }

    public void onHomePageResume(Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePageResume");
        forEachListener(target -> {
            target.onHomePageResume(activity);
            return false;
        });
    }

    public void onHomePagePause(Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePagePause");
        forEachListener(target -> {
            target.onHomePagePause(activity);
            return false;
        });
    }

    public void onHomePageStop(Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePageStop");
        forEachListener(target -> {
            target.onHomePageStop(activity);
            return false;
        });
    }

    public void onHomePageDestroy(Activity activity) {
        LogUtil.printBorder().d("AppHelper", "onHomePageDestroy");
        forEachListener(target -> {
            target.onHomePageDestroy(activity);
            return false;
        });
    }

    public void onHomePageAttachedToWindow() {
        LogUtil.printBorder().d("AppHelper", "onHomePageAttachedToWindow");
        forEachListener(target -> {
            target.onHomePageAttachedToWindow();
            return false;
        });
    }

    public void onHomePageDetachedFromWindow() {
        LogUtil.printBorder().d("AppHelper", "onHomePageDetachedFromWindow");
        forEachListener(target -> {
            target.onHomePageDetachedFromWindow();
            return false;
        });
    }

    public void onHomePageShow(boolean isFirst) {
        // The log text is the same for both values of isFirst; only the listeners receive the
        // flag.
        LogUtil.printBorder().d("AppHelper", "onHomePageFirstShow");
        forEachListener(target -> {
            target.onHomePageShow(isFirst);
            return false;
        });
    }

    public boolean onHomePageBackPressed() {
        LogUtil.printBorder().d("AppHelper", "onHomePageBackPressed");
        // Each listener's onHomePageBackPressed result feeds someListener, whose boolean is
        // returned to the caller unchanged.
        return someListener(target -> target.onHomePageBackPressed());
    }

    @Override
    protected boolean callbackOnNewThread() {
        return true;
    }
}
