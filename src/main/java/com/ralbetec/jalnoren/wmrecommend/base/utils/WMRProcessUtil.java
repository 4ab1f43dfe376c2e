/*
 * Decides whether the current process is the app's main process by comparing the process name with
 * the package name.
 */
package com.ralbetec.jalnoren.wmrecommend.base.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public class WMRProcessUtil {

    /** Whether this process is the app's main one (its name is the package name). */
    public static boolean isMainProcess(Context context) {
        String name = null;
        // On API 28 and above the name is read directly; older releases scan the running processes
        // for this pid.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        // When no name is found, the process is treated as the main one.
        return name == null || name.equals(context.getPackageName());
    }
}
