package com.ralbetec.android.util;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Facts about the running app.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The app's version code; -1 when the package cannot be read.
     */
    public static int getAppVersionCode() {
        try {
            return BBHelper.getAppContext().getPackageManager()
                    .getPackageInfo(BBHelper.getAppContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }
}
