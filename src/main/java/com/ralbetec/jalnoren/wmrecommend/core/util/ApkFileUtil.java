/*
 * Deletes the file at a path if it exists. An empty or null path does nothing, and the result of
 * the delete is not checked.
 */
package com.ralbetec.jalnoren.wmrecommend.core.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Downloaded APK files.
 */
public class ApkFileUtil {

    public static void deleteApk(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
