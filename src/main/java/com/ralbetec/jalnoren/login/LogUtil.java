/*
 * Debug-gated logging for the login module. The static initializer runs once and tries to load a
 * proxy LogUtil class with i and e methods through the current application's class loader. When
 * both methods are found, messages go to the proxy by reflection; otherwise they go to Android's
 * Log under a fixed tag. Nothing is written until setIsDebug(true) is called.
 */
package com.ralbetec.jalnoren.login;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Method;

public class LogUtil {
    private static boolean isDebug;
    private static final String TAG = "JalnoRenLogin";
    /**
     * Set to true only when both proxy methods were found; any failure during the lookup leaves it
     * false.
     */
    private static boolean userProxyLog;
    private static Method iMethod;
    private static Method eMethod;
    private static Class logUtilClazz;

    static {
        try {
            // If getCurApplication returns null, this line throws, the catch below runs, and
            // logging falls back to Log.
            logUtilClazz=getCurApplication().getClassLoader().loadClass("com.ralbetec.jalnoren.base.proxy.LogUtil");
            if (logUtilClazz != null) {
                iMethod = logUtilClazz.getMethod("i", String.class, Object[].class);
                eMethod = logUtilClazz.getMethod("e", String.class, Object[].class);
                if (iMethod != null && eMethod != null) {
                    userProxyLog = true;
                }
            }
        } catch (Exception ex) { userProxyLog=false;}
    }

    /**
     * 获取当前Application
     */
    public static Application getCurApplication() {
        // Tries ActivityThread.currentApplication first, then AppGlobals.getInitialApplication;
        // each reflective failure is swallowed, so the result may be null.
        Application app = null;
        try {
            Class atClass = Class.forName("android.app.ActivityThread");
            Method method = atClass.getDeclaredMethod("currentApplication");
            method.setAccessible(true);
            app = (Application) method.invoke(null);
        } catch (Exception e) {

        }
        if (app != null) {
            return app;
        }
        try {
            Class atClass = Class.forName("android.app.AppGlobals");
            Method method = atClass.getDeclaredMethod("getInitialApplication");
            method.setAccessible(true);
            app = (Application) method.invoke(null);
        } catch (Exception e) {

        }
        return app;
    }

    public static void i(String log) {
        if (isDebug) {
            if (!userProxyLog) {
                Log.i(TAG, log);
            } else {
                try {
                    // The proxy method is called as static, with the message wrapped in the
                    // varargs Object array; a failed call prints the stack trace and the message
                    // is dropped.
                    iMethod.invoke(logUtilClazz, TAG, new Object[]{log});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static void e(String log) {
        if (isDebug) {
            if (!userProxyLog) {
                Log.e(TAG, log);
            } else {
                try {
                    eMethod.invoke(logUtilClazz, TAG, new Object[]{log});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static boolean isIsDebug() {
        return isDebug;
    }

    public static void setIsDebug(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }
}
