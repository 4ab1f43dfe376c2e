/*
 * Finds the name of the running process and uses it to tell the main app process, the one named
 * after the package, from the others. API 28 and up ask Application.getProcessName; older releases
 * scan ActivityManager's running processes for this pid.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class ProcessUtils {
    private static String processName;

    public static String getProcessName(Context context) {
        // Only a non-null name is cached, so a failed lookup is tried again on the next call.
        if (processName != null) return processName;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) processName = info.processName;
                }
            }
        }
        return processName;
    }

    /** True in the process named after the package; an unknown name counts as the main process. */
    public static boolean isMainProcess(Context context) {
        if (context == null) return true;
        String name = getProcessName(context);
        return name == null || name.equals(context.getPackageName());
    }
}
