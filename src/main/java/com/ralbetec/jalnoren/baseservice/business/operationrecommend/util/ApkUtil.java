/*
 * Reports whether a package is installed: empty names give false, the host app's own name gives
 * true, and otherwise a PackageManager lookup decides.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

public class ApkUtil {

    public static boolean isInstalledWeiXin(){
        return isInstalled("com.tencent.mm");
    }

    public static boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (BBHelper.getApplication().getPackageName().equals(packageName)) {
            return true;
        }
        final PackageManager packageManager = BBHelper.getApplication().getPackageManager();
        // Any exception from the lookup is swallowed and counts as not installed.
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
        }

        return false;
    }
}
