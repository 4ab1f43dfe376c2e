/*
 * Singleton that forwards each Activity lifecycle callback of the Application to the registered
 * IBBActivityLifecycle listeners. Nothing is forwarded until registerLifecycle has been given the
 * Application. Each callback logs the activity class name under the "AppHelper" tag when the
 * activity is non-null. It then calls the matching listener method through forEachListener with
 * the same arguments. The manager answers true to the callbackOnNewThread hook, as the other
 * managers here do.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.interfaces.IBBActivityLifecycle;
import com.ralbetec.jalnoren.baseservice.template.BaseModuleLifecycleManager;

public final class BBActivityLifecycleManager extends BaseModuleLifecycleManager<IBBActivityLifecycle> {

    private static final BBActivityLifecycleManager INSTANCE = new BBActivityLifecycleManager();
    /**
     * This one callbacks object is what registerLifecycle hands to the Application.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The null check guards only the log line, so listeners are still called, with a null
            // activity.
            if (activity != null) {
                LogUtil.printBorder().d("AppHelper", "onActivityCreated", activity.getClass().getName());
            }
            // Listeners receive the framework's activity and savedInstanceState unchanged.
            forEachListener(mIBBLifecycle -> {
                mIBBLifecycle.onActivityCreated(activity, savedInstanceState);
                // Every forwarding lambda in this class returns the constant false rather than a
                // listener's result.
                return false;
            });
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity != null) {
                LogUtil.printBorder().d("AppHelper", "onActivityStarted", activity.getClass().getName());
            }
            forEachListener(mIBBLifecycle -> {
                mIBBLifecycle.onActivityStarted(activity);
                return false;
            });
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity != null) {
                LogUtil.printBorder().d("AppHelper", "onActivityResumed", activity.getClass().getName());
            }
            forEachListener(mIBBLifecycle -> {
                mIBBLifecycle.onActivityResumed(activity);
                return false;
            });
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity != null) {
                LogUtil.printBorder().d("AppHelper", "onActivityPaused", activity.getClass().getName());
            }
            forEachListener(mIBBLifecycle -> {
                mIBBLifecycle.onActivityPaused(activity);
                return false;
            });


        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity != null) {
                LogUtil.printBorder().d("AppHelper", "onActivityStopped", activity.getClass().getName());
            }
            forEachListener(mIBBLifecycle -> {
                mIBBLifecycle.onActivityStopped(activity);
                return false;
            });
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity != null) {
                LogUtil.printBorder().d("AppHelper", "onActivityDestroyed", activity.getClass().getName());
            }
            forEachListener(mIBBLifecycle -> {
                mIBBLifecycle.onActivityDestroyed(activity);
                return false;
            });
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            if (activity != null) {
                // Unlike the other callbacks, this log line also includes the outState bundle.
                LogUtil.printBorder().d("AppHelper", "onActivitySaveInstanceState", activity.getClass().getName(), outState);
            }
            forEachListener(mIBBLifecycle -> {
                mIBBLifecycle.onActivitySaveInstanceState(activity, outState);
                return false;
            });
        }
    };

    public static BBActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void registerLifecycle(Application application) {
        // A null application is ignored without error, leaving no callbacks registered and no
        // events forwarded.
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void addListener(IBBActivityLifecycle target) {
        // Both listener overrides only delegate to the base class and add no behaviour of their
        // own.
        super.addListener(target);
    }

    @Override
    public void removeListener(IBBActivityLifecycle target) {
        super.removeListener(target);
    }

    @Override
    protected boolean callbackOnNewThread() {
        return true;
    }
}
