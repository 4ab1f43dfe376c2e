/*
 * Finds the current process name. On Android P and later it comes from Application.getProcessName;
 * otherwise, or when that is empty, it is found by matching this process id in the
 * ActivityManager's running-process list.
 */
package com.ralbetec.jalnoren.base.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Name of the process this code runs in.
 */
public final class ProcessHelper {
    private ProcessHelper() {
    }

    /**
     * Returns null only when context is null and the platform call gave nothing; with a context it
     * falls back to the package name.
     */
    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
            // Without a match the process is taken to be the app's main one.
            return context.getPackageName();
        }
        return null;
    }
}
