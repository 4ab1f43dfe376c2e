/*
 * Static facade that forwards download, pause and cancel requests to the shared
 * DownloadManagerImpl and answers status queries from the records kept by DownloadInfoManager. URL
 * and file-path overloads are turned into a DownloadConfig or a stored key before they reach the
 * implementation, so every start path ends in DownloadManagerImpl.startDownload with a config and
 * an optional listener. Image downloads go straight to DownloadTaskFactory, either on the calling
 * thread or queued through ThreadManager.run. Cache queries and clearing are handed to
 * CacheManager.
 */
package com.ralbetec.jalnoren.download;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.core.CacheManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.core.DownloadTaskFactory;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.download.template.IIconDownloadListener;

import java.io.File;

/**
 * @类名 DownloadManager
 * @功能描述 下载管理类
 */
public class DownloadManager {

    /**
     * 方法功能　清除下载缓存
    */
    public static void clearCache() {
        CacheManager.getInstance().clearCache();
    }

    /**
     * @param downloadUrl：下载地址
     * @return boolean
     * 方法功能：该下载地址是否正在下载
    */
    public static boolean isDownloading(String downloadUrl) {
        // Maps the URL to its stored key first; the answer reflects only tasks held in the
        // implementation's in-memory map, so a saved record with no live task counts as not
        // downloading.
        return DownloadManagerImpl.getInstance().isDownloading(DownloadInfoManager.getInstance().getKeyByUrl(downloadUrl));
    }
    
    /**
     * @param filePath：文件的保存地址
     * @return boolean
     * 方法功能：该文件是否正在下载
    */
    public static boolean isDownloadingByFilePath(String filePath) {
        return DownloadManagerImpl.getInstance().isDownloading(DownloadInfoManager.getInstance().getKeyByFilePath(filePath));
    }

    public static void download(String downloadUrl) {
        // Builds the config from the URL alone, so the save path is whatever DownloadConfig.create
        // picks, and no per-call listener is passed.
        download(DownloadConfig.create(downloadUrl), null);
    }

    public static void download(String downloadUrl, final IDownloadListener iDownloadListener) {
        download(DownloadConfig.create(downloadUrl), iDownloadListener);
    }

    public static void download(String downloadUrl, String filePath) {
        download(downloadUrl, filePath, null);
    }

    public static void download(String downloadUrl, String filePath, final IDownloadListener iDownloadListener) {
        download(DownloadConfig.create(downloadUrl, filePath), iDownloadListener);
    }

    public static void download(final DownloadConfig downloadConfig) {
        DownloadManagerImpl.getInstance().startDownload(downloadConfig, null);
    }

    public static void download(final DownloadConfig downloadConfig, final IDownloadListener iDownloadListener) {
        DownloadManagerImpl.getInstance().startDownload(downloadConfig, iDownloadListener);
    }

    //暂停下载
    public static void pause(String key) {
        // The key is the one DownloadInfoManager stores for the task; a key with no live task is
        // ignored.
        DownloadManagerImpl.getInstance().pause(key);
    }

    public static void pauseByUrl(String downloadUrl) {
        DownloadManagerImpl.getInstance().pauseByUrl(downloadUrl);
    }

    public static void pauseByFilePath(String filePath) {
        DownloadManagerImpl.getInstance().pauseByFilePath(filePath);
    }

    //取消下载
    public static void cancel(String key) {
        // Unlike pause, cancel also clears the URL's cached data and deletes the stored record,
        // even when no task is running for the key.
        DownloadManagerImpl.getInstance().cancel(key);
    }

    public static void cancelByUrl(String downloadUrl) {
        DownloadManagerImpl.getInstance().cancelByUrl(downloadUrl);
    }

    public static void cancelByFilePath(String filePath) {
        DownloadManagerImpl.getInstance().cancelByFilePath(filePath);
    }

    /**
     * 同步下载图片
     */
    public static void downloadImageSync(final String icon, final String iconPath) {
        // Runs on the calling thread and returns only when DownloadTaskFactory returns; no
        // listener hears the result.
        DownloadTaskFactory.getInstance().downloadImage(icon, iconPath, null);
    }

    /**
     * 异步下载图片
     */
    public static void downloadImage(final String icon, final String iconPath) {
        // Queues the same factory call on ThreadManager and returns at once, without any listener
        // to report the outcome.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                DownloadTaskFactory.getInstance().downloadImage(icon, iconPath, null);
            }
        });
    }

    /**
     * 异步下载图片
     */
    public static void downloadImage(final String icon, final String iconPath, final IIconDownloadListener downloadListener) {
        // Same as the two-argument form, but the listener passed in receives the factory's result
        // on the pool thread.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                DownloadTaskFactory.getInstance().downloadImage(icon, iconPath, downloadListener);
            }
        });
    }

    /**
     * True only when a stored record has state 5 and its file still exists on disk; a missing
     * record, another state or any exception during lookup gives false, and the exception is
     * printed.
     */
    public static boolean isDownloaded(String downloadUrl) {
        try {
            final DownloadInfo downloadInfo = getDataManager().getDownloadInfoByUrl(downloadUrl);
            if (downloadInfo != null && downloadInfo.getState() == 5) {
                return new File(downloadInfo.getFilePath()).exists();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the path saved in the record, or null when the URL has no record or the lookup
     * throws; the file itself is not checked for existence.
     */
    public static String getDownloadFilePath(String downloadUrl) {
        try {
            DownloadInfo downloadInfo = getDataManager().getDownloadInfoByUrl(downloadUrl);
            if (downloadInfo == null) {
                return null;
            } else {
                return downloadInfo.getFilePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCacheFilePath(String downloadUrl) {
        // The path comes from CacheManager and is not checked for existence.
        return CacheManager.getInstance().getCachePath(downloadUrl);
    }

    public static DownloadInfoManager getDataManager() {
        return DownloadInfoManager.getInstance();
    }

    public static void clearAllNotification() {
    }
}
