package com.jalnoren.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * The shared storage root and file checks on it.
 */
public class SDCardUtil {

    /**
     * The shared storage root, ending with a separator, so a relative path can follow it.
     */
    public static String getSDPATH() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static boolean checkFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
