package com.jalnoren.utils.deviceutils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Facts about the device: fold screens, the maker's system, the Android version.
 */
public class DeviceUtil {

    /**
     * Devices that report a hinge sensor fold.
     */
    public static boolean isFoldDevice() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && BBHelper.getAppContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Huawei's EMUI, told by its system property.
     */
    public static boolean isEmui() {
        return !TextUtils.isEmpty(BBHelper.getProp("ro.build.version.emui"));
    }

    public static boolean isAndroidVersionBelow13() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
    }
}
