/*
 * Builds local file paths for downloads: picks a directory from the file type unless one is given,
 * makes sure that directory exists, and derives a file name from the url when none is supplied.
 * The type string, which includes its dot, is appended to the name. getAudioPath sends audio
 * through the same method with a fixed audio directory and a name made from the url's MD5.
 */
package com.jalnoren.plugin.downloadmanager;

import android.text.TextUtils;

import com.jalnoren.app.C;
import com.jalnoren.utils.StringUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.utils.FileUtils;

import java.io.File;

public class DownloadUtil {
    /**
     * Each type keeps its leading dot because getFilePath appends it directly to the file name.
     */
    public static final String TYPE_APK = ".apk";

    public static final String TYPE_MP4 = ".mp4";

    public static final String TYPE_JAR = ".jar";

    public static final String TYPE_ZIP = ".zip";

    public static final String TYPE_GIF = ".gif";

    public static final String TYPE_PNG = ".png";

    public static final String TYPE_JPG = ".jpg";

    /**
     * 获取文件路径
     */
    public static String getFilePath(String url, String type, String fileName, String aimPath) {
        String dirPath = aimPath;
        // Only .mp4, .apk and .jar have their own directories; any other type, including null,
        // falls back to SELF_PATH.
        if (TextUtils.isEmpty(dirPath)) {
            if (DownloadUtil.TYPE_MP4.equals(type)) {
                dirPath = C.Path.MP4_PATH;
            } else if (DownloadUtil.TYPE_APK.equals(type)) {
                dirPath = C.Path.APK_PATH;
            } else if (DownloadUtil.TYPE_JAR.equals(type)) {
                dirPath = C.Path.JAR_PATH;
            } else {
                dirPath = C.Path.SELF_PATH;
            }
        }
        // Ensures dirPath ends with "/" both for the File below and for the concat at the end.
        if (!dirPath.endsWith("/")) {
            dirPath += "/";
        }
        File f = new File(dirPath);
        LogUtil.e("dirPath === " + dirPath);
        if (!f.exists()) {
            LogUtil.e("!f.exists() === ");
            f.mkdirs();
            LogUtil.e(" f.mkdirs() === ");

        }

        // A missing name is derived from the url; an empty type then leaves it without an
        // extension.
        if (TextUtils.isEmpty(fileName)) {
            try {
                // If extracting the name fails, the MD5 of the url is used as the name.
                fileName = StringUtil.getFileNameWithOutExtension(url);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d("url is error");
                fileName = DownloadHelper.getMD5(url);
            }
        }
        // For type ".apk" and name "app" the result is dirPath joined with "app.apk".
        if (!TextUtils.isEmpty(type)) {
            return FileUtils.concat(dirPath, fileName + type);
        }
        return FileUtils.concat(dirPath, fileName);
    }

    /**
     * 音频文件路径：音频目录下以链接的 MD5 命名，保留链接的后缀
     */
    public static String getAudioPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The suffix comes back without a dot, so "." is added; an empty suffix passes null so no
        // extension is appended. A suffix "mp3" yields the url's MD5 plus ".mp3" under AUDIO_PATH.
        String suffix = DownloadHelper.getSuffixName(url);
        return getFilePath(url, TextUtils.isEmpty(suffix) ? null : "." + suffix, DownloadHelper.getMD5(url), C.Path.AUDIO_PATH);
    }
}
