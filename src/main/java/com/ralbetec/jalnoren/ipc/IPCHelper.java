/*
 * Holds the application context and lazily caches the package and process names. From these it
 * decides whether the code runs in the main process: true when the IPC content provider was
 * created in this process, or when the process name equals the package name. It also wraps one
 * shared Gson instance for the JSON used by IPC calls and forwards logging to L.
 */
package com.ralbetec.jalnoren.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbetec.android.base.util.L;
import com.ralbetec.jalnoren.ipc.core.IPCContentProvider;
import com.ralbetec.jalnoren.ipc.utils.ProcessHelper;

import java.lang.reflect.Type;

public class IPCHelper {
    @SuppressWarnings("SameParameterValue")
    public static final String TAG = "BBIPC";
    private static IPCHelper instance = new IPCHelper();
    private static Gson gson = new Gson();
    private static Context APP_CONTEXT;
    private static String PACKAGE_NAME;
    private static String PROCESS_NAME;

    public static IPCHelper get() {
        return instance;
    }

    public static void setContext(Context context) {
        // Stores the application context rather than the given one, so an Activity passed here is
        // not retained. A null context throws NullPointerException.
        APP_CONTEXT = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    public static String getPackageName() {
        // The name is cached after the first non-empty lookup. Before a context is set, "" is
        // returned and nothing is cached, so a later call tries again.
        if (!TextUtils.isEmpty(PACKAGE_NAME)) {
            return PACKAGE_NAME;
        }
        if (getAppContext() == null) {
            return "";
        }
        PACKAGE_NAME = getAppContext().getPackageName();
        return PACKAGE_NAME;
    }

    private static String getProcessName() {
        if (!TextUtils.isEmpty(PROCESS_NAME)) {
            return PROCESS_NAME;
        }
        if (getAppContext() == null) {
            return "";
        }
        PROCESS_NAME = ProcessHelper.getCurrentProcessName(getAppContext());
        return PROCESS_NAME;
    }

    /**
     * Scans the running processes for the current pid. Returns "" when none matches or when the
     * lookup throws.
     */
    private static String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return processName;
    }

    public static boolean isMainProcess() {
        try {
            // A created provider means this process hosts the IPC endpoint, so it counts as main
            // without a name check.
            if (IPCContentProvider.hasCreate) {
                return true;
            }
            // Example: package "com.x" and process "com.x:game" differ, so a secondary process
            // returns false. Before a context is set both names are "", so the result is true.
            return TextUtils.equals(getPackageName(), getProcessName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the process is assumed to be main.
        return true;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static void log(String tag, Object... paramVarArgs) {
        L.d(tag, paramVarArgs);
    }

    public static void logE(String tag, Object... paramVarArgs) {
        L.e(tag, paramVarArgs);
    }


}
