/*
 * Singleton that forwards every Activity.onActivityResult call to the IBBActivityResult listeners
 * held by its base manager, logging the call first.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.content.Intent;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBActivityResult;
import com.ralbetec.jalnoren.baseservice.template.BaseModuleLifecycleManager;

public final class ActivityResultManager extends BaseModuleLifecycleManager<IBBActivityResult> {

    private static final ActivityResultManager INSTANCE = new ActivityResultManager();

    /**
     * Adapts a listener call to the boolean callback that forEachListener takes. It always returns
     * false, so the value does not depend on the listener.
     */
    private static boolean dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data, IBBActivityResult result) {
        result.onActivityResult(activity, requestCode, resultCode, data);
        return false;
    }

    public static ActivityResultManager getInstance() {
        return INSTANCE;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Logging needs activity.getClass(), so it is skipped for a null activity. The listeners
        // are still called with null.
        if (activity != null) {
            LogUtil.printBorder().d(
                    "AppHelper",
                    "onActivityResult",
                    activity.getClass().getName(),
                    "requestCode = " + requestCode,
                    "resultCode = " + resultCode
            );
        }
        // Any exception thrown during dispatch is caught and printed, so it never reaches the
        // caller.
        try {
            forEachListener(result -> dispatchActivityResult(activity, requestCode, resultCode, data, result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
