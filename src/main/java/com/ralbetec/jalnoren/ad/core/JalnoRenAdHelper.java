/*
 * Caches the Application, the current process name and the package name in static fields, and
 * resolves the two names lazily and once. init stores the application and schedules resolution on
 * a worker thread, but getPackageName and getProcessName also resolve on demand, so they work
 * before that task runs. safe2Init is synchronized and rechecks hasInit, so concurrent callers
 * resolve only once. The process name comes from the first non-empty of four sources, and
 * isMainProcess compares it with the package name.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.UIUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class JalnoRenAdHelper {

    private static boolean hasInit = false;

    private static Application mContext;
    private static String mProcessName;
    private static String mPackageName;

    private static void ensureInit() {
        // Without an application nothing is resolved and the getters return null; a later call
        // tries again.
        if (!hasInit && getContext() != null) {
            safe2Init();
        }
    }

    public static Application getContext() {
        if (mContext == null) {
            // Falls back to UIUtil when init has not stored an application.
            mContext = UIUtil.getCurApplication();
        }
        return mContext;
    }

    public static String getCurrentProcessName(Context context) {
        String name = getCurrentProcessNameByApplication();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        name = getCurrentProcessNameByActivityThread();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        name = getProcessNameFromFile(android.os.Process.myPid());
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        return getProcessNameByRunningAppProcesses(context);
    }

    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // Loads ActivityThread without initializing it and calls its static
            // currentProcessName, so invoke takes a null receiver; any failure yields null.
            final Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            //ignore
        }
        return processName;
    }

    private static String getCurrentProcessNameByApplication() {
        // Application.getProcessName exists only from API 28 (P).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static String getPackageName() {
        ensureInit();
        return mPackageName;
    }

    public static String getProcessName() {
        ensureInit();
        return mProcessName;
    }

    private static String getProcessNameByRunningAppProcesses(Context context) {
        // Starts empty, so the result is an empty string rather than null when no entry matches or
        // the lookup fails, including when getRunningAppProcesses returns null and the loop
        // throws.
        String processName = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * 根据Pid得到进程名
     */
    private static String getProcessNameFromFile(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends in NUL bytes, and trim strips them because it removes every char up
                // to U+0020.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static void init(Application app) {
        mContext = app;
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                ensureInit();
            }
        });

    }

    public static boolean isMainProcess() {
        // On Android the main process is named after the package, while other processes carry a
        // suffix such as ":remote"; if neither name resolved, both are null and TextUtils.equals
        // returns true.
        return TextUtils.equals(getPackageName(), getProcessName());
    }

    private synchronized static void safe2Init() {
        try {
            if (hasInit) {
                return;
            }
            if (TextUtils.isEmpty(mProcessName)) {
                mProcessName = getCurrentProcessName(getContext());
            }
            if (TextUtils.isEmpty(mPackageName)) {
                mPackageName = getContext().getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set even after an exception, so a failed lookup is not retried and the fields keep
        // whatever was assigned.
        hasInit = true;
    }
}
