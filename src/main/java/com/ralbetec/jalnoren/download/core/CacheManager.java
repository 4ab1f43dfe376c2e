/*
 * Manages the files of downloads in progress and reacts to low storage, as one shared instance.
 * Each download URL maps to one cache file named by its MD5 hash, so repeated downloads of the
 * same URL reuse one path. clearCache and checkSpace fan out to every registered file-type helper
 * and then to DownloadInfoManager, in that order.
 */
package com.ralbetec.jalnoren.download.core;

import android.os.StatFs;

import com.ralbetec.jalnoren.download.constants.Constants;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.helper.IFileTypeHelper;
import com.ralbetec.jalnoren.download.util.DownloadFileUtil;

import java.io.File;

/**
 * 下载缓存：下载中的文件写在缓存目录（以链接的 MD5 命名），空间不足时通知各文件类型清理
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    /**
     * 可用空间低于 100MB 视为空间不足
     */
    private static final long LOW_SPACE = 100L * 1024 * 1024;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String getCachePath(String downloadUrl) {
        File dir = new File(Constants.getCachePath());
        // The cache directory is created before its path is handed out, so a caller can create the
        // file straight away.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Same URL, same 32-character hex name; a null URL hashes as the empty string.
        return Constants.getCachePath() + DownloadHelper.getMD5(downloadUrl);
    }

    public void clearDownloadCache(String downloadUrl) {
        DownloadFileUtil.deleteFile(new File(getCachePath(downloadUrl)));
    }

    public void clearCache() {
        // Helpers come from a fresh list copy, so this loop runs outside FileTypeManager's lock.
        for (IFileTypeHelper helper : FileTypeManager.getInstance().getFileTypeHelpers()) {
            helper.clearCache();
        }
        DownloadInfoManager.getInstance().clearCache();
    }

    public void checkSpace() {
        try {
            File dir = new File(Constants.getRootPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Measured on the download root, which is created first so StatFs has an existing
            // path.
            if (new StatFs(dir.getAbsolutePath()).getAvailableBytes() >= LOW_SPACE) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while measuring, such as StatFs throwing, skips the low-space
            // notifications.
            return;
        }
        // Reached only when free space is under LOW_SPACE.
        for (IFileTypeHelper helper : FileTypeManager.getInstance().getFileTypeHelpers()) {
            helper.onLowSpace();
        }
        DownloadInfoManager.getInstance().onLowSpace();
    }
}
