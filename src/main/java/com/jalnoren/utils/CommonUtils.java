/*
 * Gathers small app-wide helpers built on the application context from BBHelper: posting work to
 * the main thread through one shared main-looper Handler, reading strings and drawables,
 * converting dp to pixels, and reporting screen, version and plugin facts. startActivity chooses
 * where to launch from in order: App's current activity, then the activity last passed to
 * setupWithActivity, else the application context.
 */
package com.jalnoren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import java.lang.ref.WeakReference;

/**
 * Small shared helpers: main-thread posting, resources, device and version facts.
 */
public class CommonUtils {
    /**
     * Bound to the main looper, so every post method here runs its task on the UI thread, whatever
     * thread calls it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so a remembered activity can still be garbage collected once destroyed; get()
     * then returns null.
     */
    private static WeakReference<Activity> setupActivity = new WeakReference<>(null);

    private static Context context() {
        return BBHelper.getAppContext();
    }

    /**
     * Remembers the activity that starts activities until another screen is current.
     */
    public static void setupWithActivity(Activity activity) {
        setupActivity = new WeakReference<>(activity);
    }

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void postToMain(Runnable task) {
        handler.post(task);
    }

    public static void postToMainDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Posts the task; a failing task is logged, not thrown.
     */
    public static void postSafely(final Runnable task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only Exception is caught; an Error thrown by the task still propagates on the
                // main thread.
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void runOnUiThread(Runnable task) {
        // Already on the main thread, the task runs at once and finishes before this returns;
        // otherwise it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /**
     * Runs the task on the main thread after the given delay in milliseconds.
     */
    public static void runTask(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * Starts the intent from the current activity, else from the app as a new task.
     */
    public static void startActivity(Intent intent) {
        // App's current activity wins; the weakly held setup activity is only the fallback and may
        // already be gone.
        Activity activity = App.get() != null && App.get().getCurAct() != null ? App.get().getCurAct() : setupActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
        } else {
            // Android requires NEW_TASK when starting an activity from a non-activity context,
            // otherwise it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        }
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getStringById(int resId) {
        return getString(resId);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return context().getResources().getDrawable(resId, null);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isPad() {
        return UIUtil.isTablet();
    }

    /**
     * The long side of the screen divided by the short side.
     */
    public static float getScreenRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int small = Math.min(dm.widthPixels, dm.heightPixels);
        // A zero short side returns 0 instead of dividing; 1080 by 2340 gives 2340 / 1080 ≈ 2.17
        // in either orientation.
        return small == 0 ? 0 : Math.max(dm.widthPixels, dm.heightPixels) / (float) small;
    }

    public static String getVersionName() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            // A failed package lookup yields an empty string rather than an exception.
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Paying needs the purchases plugin.
     */
    public static boolean isSupportPay() {
        // True only when AppModuleManager has a module registered under exactly this name.
        return AppModuleManager.get().contain("GooglePlayPurchases");
    }
}
