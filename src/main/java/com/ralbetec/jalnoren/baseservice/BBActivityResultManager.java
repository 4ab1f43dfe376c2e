/*
 * Singleton that relays onActivityResult, fed in by a caller, to the registered IBBActivityResult
 * listeners after logging the activity class, requestCode and resultCode. It answers true to
 * callbackOnNewThread.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.content.Intent;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBActivityResult;
import com.ralbetec.jalnoren.baseservice.template.BaseModuleLifecycleManager;

public final class BBActivityResultManager extends BaseModuleLifecycleManager<IBBActivityResult> {

    private static final BBActivityResultManager INSTANCE = new BBActivityResultManager();

    public static BBActivityResultManager getInstance() {
        return INSTANCE;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity != null) {
            LogUtil.printBorder().d("AppHelper", "onActivityResult", activity.getClass().getName(), "requestCode = " + requestCode, "resultCode = " + resultCode);
        }
        // Any exception that escapes forEachListener is printed instead of reaching the caller.
        // Listeners still get the call when activity is null, since only the log is skipped.
        try {
            forEachListener(target -> {
                target.onActivityResult(activity, requestCode, resultCode, data);
                return false;
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected boolean callbackOnNewThread() {
        return true;
    }
}
