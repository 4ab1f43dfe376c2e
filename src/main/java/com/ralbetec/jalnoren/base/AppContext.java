/*
 * A static facade over BBHelper and BBAppHelper in which many methods are aliases of one another.
 * The meta-data readers fetch the manifest's application meta-data through the package manager on
 * every call. They fall back to the caller's default whenever the context, bundle, key or value is
 * missing.
 */
package com.ralbetec.jalnoren.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralbetec.jalnoren.baseservice.BBAppHelper;

/**
 * Short static access to the app: its context, process, debug flags, version, the activity on
 * screen and the manifest's meta-data. The answers come from BBHelper, which ModuleManager.init
 * fills at start.
 */
public final class AppContext {
    private AppContext() {
    }

    /**
     * get, getInstance, getContext, context and appContext are interchangeable and all return
     * BBHelper's application context; isInit tests this same value for null.
     */
    public static Context get() {
        return BBHelper.getAppContext();
    }

    public static Context getInstance() {
        return BBHelper.getAppContext();
    }

    public static Context getContext() {
        return BBHelper.getAppContext();
    }

    public static Context context() {
        return BBHelper.getAppContext();
    }

    public static Context appContext() {
        return BBHelper.getAppContext();
    }

    public static Application getApp() {
        return BBHelper.getApplication();
    }

    public static Application getApplication() {
        return BBHelper.getApplication();
    }

    /**
     * True once ModuleManager has been given the application.
     */
    public static boolean isInit() {
        return BBHelper.getAppContext() != null;
    }

    /**
     * isShowLog returns this same flag, and isFixedDomain returns its negation.
     */
    public static boolean isDebug() {
        return BBHelper.isDebug();
    }

    public static boolean isDebugMode() {
        return BBHelper.isDebugMode();
    }

    /**
     * The automation switch (system property debug.jalnoren.auto).
     */
    public static boolean isAutomation() {
        return BBHelper.isAutoDebugMode();
    }

    public static boolean isShowLog() {
        return BBHelper.isDebug();
    }

    /**
     * isSdkEnabled and shouldAutoRegister return exactly this flag.
     */
    public static boolean isMainProcess() {
        return BBHelper.isMainProcess();
    }

    /**
     * The SDKs run in the main process only.
     */
    public static boolean isSdkEnabled() {
        return BBHelper.isMainProcess();
    }

    /**
     * Modules register themselves in the main process only.
     */
    public static boolean shouldAutoRegister() {
        return BBHelper.isMainProcess();
    }

    public static String getProcessName() {
        return BBHelper.getProcessName();
    }

    public static String getPackageName() {
        return BBHelper.getPackageName();
    }

    /**
     * The app key is the package name.
     */
    public static String getAppKey() {
        return BBHelper.getPackageName();
    }

    public static int getVersionCode() {
        return BBHelper.getVersionCode();
    }

    public static String getVersionName() {
        return BBHelper.getVersionName();
    }

    public static boolean isOverseas() {
        return BBAppHelper.isInternationalApp();
    }

    public static boolean isChinaVersion() {
        return !BBAppHelper.isInternationalApp();
    }

    /**
     * Domains stay fixed in release builds; debug builds may switch them.
     */
    public static boolean isFixedDomain() {
        return !BBHelper.isDebug();
    }

    public static boolean isForeground() {
        return BBHelper.isAppOnForeground();
    }

    public static Activity getCurrentActivity() {
        return BBHelper.getCurActivity();
    }

    /**
     * Any stored type is turned into text with String.valueOf, so an integer 5 yields "5"; a
     * missing context, bundle or key, or a null value, yields defValue.
     */
    public static String getString(String metaKey, String defValue) {
        Bundle metaData = getMetaData();
        if (metaData == null || !metaData.containsKey(metaKey)) {
            return defValue;
        }
        Object value = metaData.get(metaKey);
        return value == null ? defValue : String.valueOf(value);
    }

    /**
     * Numbers are narrowed with intValue, so a float 2.9 gives 2; other values are trimmed and
     * parsed, so " 42 " gives 42, while "abc" or a null value (read as "null") gives defValue.
     */
    public static int getInt(String metaKey, int defValue) {
        Bundle metaData = getMetaData();
        if (metaData == null || !metaData.containsKey(metaKey)) {
            return defValue;
        }
        Object value = metaData.get(metaKey);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * Returns null before the app context is set, or when the package manager cannot find this
     * package; metaData itself is null when the manifest declares none.
     */
    private static Bundle getMetaData() {
        Context context = BBHelper.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
