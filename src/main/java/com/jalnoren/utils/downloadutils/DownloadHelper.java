/*
 * Creates the download folders for apks, videos, audio and jars when init is called, logging any
 * folder it cannot make.
 */
package com.jalnoren.utils.downloadutils;

import com.jalnoren.app.C;
import com.jalnoren.utils.AppLog;

import java.io.File;

/**
 * Prepares the folders that downloads go to.
 */
public class DownloadHelper {
    private static final DownloadHelper INSTANCE = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        for (String dir : new String[]{C.Path.APK_PATH, C.Path.MP4_PATH, C.Path.AUDIO_PATH, C.Path.JAR_PATH}) {
            // mkdirs also returns false when the folder already exists, so the isDirectory check
            // keeps an existing folder from being logged as a failure.
            if (!new File(dir).mkdirs() && !new File(dir).isDirectory()) {
                AppLog.e("DownloadHelper can't make " + dir);
            }
        }
    }
}
