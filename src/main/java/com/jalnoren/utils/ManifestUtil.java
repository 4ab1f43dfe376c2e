/*
 * Reads one application meta-data entry from the manifest through App's package manager and
 * returns it as trimmed text.
 */
package com.jalnoren.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.jalnoren.app.App;

/**
 * 读取 AndroidManifest 中 application 的 meta-data
 */
public class ManifestUtil {

    /**
     * meta-data 的值（按字符串读出），没有时为空串
     */
    public static String getValueWithSubString(String key) {
        try {
            ApplicationInfo info = App.get().getPackageManager()
                    .getApplicationInfo(App.get().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Non-string values are converted, e.g. an integer 100 gives "100"; a missing key,
            // missing meta-data or any failure gives "".
            return value == null ? "" : String.valueOf(value).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
