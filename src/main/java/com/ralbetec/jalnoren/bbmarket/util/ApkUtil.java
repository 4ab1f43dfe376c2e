/*
 * Checks whether a package is installed by asking the app context's package manager for its info.
 */
package com.ralbetec.jalnoren.bbmarket.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

public class ApkUtil {

    /**
     * @param packName 包名
     * @return 是否安装
     */
    public static boolean isInstalled(String packName) {
        if (TextUtils.isEmpty(packName)) {
            return false;
        }
        if (BBHelper.getAppContext().getPackageName().equals(packName)) {
            return true;
        }
        PackageManager pm = BBHelper.getAppContext().getPackageManager();
        try {
            // getPackageInfo throws for an unknown package, and any exception here is read as not
            // installed; flags 0 asks for no extra fields.
            pm.getPackageInfo(packName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
