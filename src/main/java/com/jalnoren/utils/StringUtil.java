package com.jalnoren.utils;

import android.text.TextUtils;

/**
 * File names from addresses, and permission names.
 */
public class StringUtil {

    /**
     * The last path segment of the address, without its query.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileNameWithOutExtension(String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The file's extension without the dot, or "".
     */
    public static String getEndType(String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * The full name of an Android permission: "CAMERA" gives "android.permission.CAMERA".
     */
    public static String getPermission(String name) {
        return name != null && name.contains(".") ? name : "android.permission." + name;
    }
}
