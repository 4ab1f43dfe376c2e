package com.jalnoren.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Files on this device.
 */
public class FileUtil {

    /**
     * Whether a file (or folder) stands at the path.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
