/*
 * Builds the download component's directory paths, all under bb_download inside the app's files
 * directory. Each getter rebuilds its string from the app context on every call and creates no
 * directories; CacheManager creates the ones it writes to.
 */
package com.ralbetec.jalnoren.download.constants;

import com.ralbetec.jalnoren.base.BBHelper;

import java.io.File;

/**
 * 下载组件的目录：下载根目录为应用可写目录下的 bb_download/
 */
public class Constants {
    private static final String ROOT_DIR = "bb_download";

    public static String getRootPath() {
        // Ends with a separator, so callers append a name directly, e.g. <filesDir>/bb_download/
        // plus "cache/" gives <filesDir>/bb_download/cache/.
        return BBHelper.getAppContext().getFilesDir().getAbsolutePath() + File.separator + ROOT_DIR + File.separator;
    }

    /**
     * 未指定保存路径时的下载目录
     */
    public static String getDefaultDownloadPath() {
        return getRootPath() + "default" + File.separator;
    }

    /**
     * 图片（图标）目录
     */
    public static String getIconPath() {
        return getRootPath() + "icon" + File.separator;
    }

    /**
     * 下载中的缓存文件目录，完成后复制到保存路径
     */
    public static String getCachePath() {
        return getRootPath() + "cache" + File.separator;
    }
}
