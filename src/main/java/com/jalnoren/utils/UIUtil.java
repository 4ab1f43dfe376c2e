package com.jalnoren.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.BBHelper;

import java.util.Locale;

/**
 * Main-thread posting, resources and screen facts for views.
 */
public class UIUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static Context context() {
        return BBHelper.getAppContext();
    }

    /**
     * Posts the task to the main thread; a failing task is logged, not thrown.
     */
    public static void postTaskSafely(final Runnable task) {
        handler.post(safe(task));
    }

    public static void postTaskDelay(Runnable task, long delayMillis) {
        handler.postDelayed(safe(task), delayMillis);
    }

    /**
     * Runs at once on the main thread, else posts there.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            safe(task).run();
        } else {
            postTaskSafely(task);
        }
    }

    private static Runnable safe(final Runnable task) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getColor(int resId) {
        return context().getResources().getColor(resId, null);
    }

    public static int dip2Px(float dip) {
        return (int) (dip * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2Dip(float px) {
        return (int) (px / context().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The system language, e.g. "zh" or "en".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The language as the servers number it: 1 Chinese, 2 English, 3 other.
     */
    public static int getLanguageInt() {
        String language = getLanguage();
        if ("zh".equals(language)) {
            return 1;
        }
        return "en".equals(language) ? 2 : 3;
    }

    public static boolean isTablet() {
        return (context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Devices with little memory (below 2 GB) keep memory use low.
     */
    public static boolean needLimitMemoryUsage() {
        android.app.ActivityManager am = (android.app.ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return am.isLowRamDevice() || (info.totalMem > 0 && info.totalMem < 2L * 1024 * 1024 * 1024);
    }

    /**
     * Starts the intent from the current activity (or from the app as a new task).
     */
    public static void startActivityForResult(Intent intent) {
        Activity activity = App.get() == null ? null : App.get().getCurAct();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        }
    }

    /**
     * Keeps the current screen out of screenshots and recordings.
     */
    public static void setPreventRecordingScreen() {
        Activity activity = App.get() == null ? null : App.get().getCurAct();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void clearPreventRecordingScreen() {
        Activity activity = App.get() == null ? null : App.get().getCurAct();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Turns forced dark mode off for the window.
     */
    public static void setForceDarkAllowedWithLowVersion(Window window) {
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.getDecorView().setForceDarkAllowed(false);
        }
    }
}
