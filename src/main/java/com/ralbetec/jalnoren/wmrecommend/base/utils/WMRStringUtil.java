/*
 * Small string helpers: the last path segment of a URL, permission-name prefixes, a numeric code
 * derived from a dotted version name, and an integer check.
 */
package com.ralbetec.jalnoren.wmrecommend.base.utils;

import android.text.TextUtils;

public class WMRStringUtil {

    /**
     * A null url throws inside the try and gives ""; with no '/', lastIndexOf returns -1, so the
     * whole string comes back.
     */
    public static String getFileName(String url) {// 获取文件名
        try {
            return url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPermission(String permission) {
        return "android.permission." + permission;
    }

    public static String getPermissionStartWithCom(String permission) {
        return "com.android.permission." + permission;
    }

    /**
     * Pads the name to three parts and joins them, each formatted "%02d": "2.5" becomes
     * "02"+"05"+"00", giving 20500. A part of 100 or more adds a third digit, so "1.100.0" gives
     * 110000. Empty input, more than three parts or a non-numeric part gives 1.
     */
    public static int getVersionCode(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return 1;
        } else {
            String[] names = versionName.split("\\.");
            if (names == null) {
                return 1;
            } else if (names.length > 3) {
                return 1;
            } else { // 长度不超过3
                if (names.length == 1) {
                    names = new String[]{names[0], "0", "0"};
                } else if (names.length == 2) {
                    names = new String[]{names[0], names[1], "0"};
                }

                StringBuilder versionCodeBuilder = new StringBuilder();
                boolean error = false;
                for (String name : names) {
                    try {
                        int code = Integer.parseInt(name);
                        versionCodeBuilder.append(String.format("%02d", code));
                    } catch (NumberFormatException e) {
                        error = true;
                        break;
                    }
                }

                if (error) {
                    return 1;
                }

                String versionCodeStr = versionCodeBuilder.toString();
                if (TextUtils.isEmpty(versionCodeStr)) {
                    return 1;
                } else {
                    return Integer.parseInt(versionCodeStr);
                }
            }
        }
    }

    /**
     * A null or out-of-range string also throws NumberFormatException, so it gives false.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
