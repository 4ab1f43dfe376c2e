/*
 * Answers whether this process holds a given permission and opens the app's settings page; the
 * one-argument check uses the context that App.get() returns.
 */
package com.jalnoren.utils.permissionsutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.jalnoren.app.App;
import com.jalnoren.utils.IntentActionUtil;

/**
 * 权限检查与跳转权限设置页
 */
public class PermissionUtil {

    public static boolean hasPermission(String permission) {
        return hasPermission(App.get(), permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context or permission counts as not granted instead of throwing.
        if (context == null || permission == null) {
            return false;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 打开本应用的权限（应用详情）设置页
     */
    public static void jumpToPermissionPage() {
        App.get().startActivity(IntentActionUtil.getAppSettingIntent());
    }
}
