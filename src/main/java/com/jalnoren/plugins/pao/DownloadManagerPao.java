/*
 * Wraps the download library for the game: each start method builds a DownloadConfig and hands it
 * to DownloadManager with a listener chain. ChainListener forwards events to the caller's listener
 * when there is one. NotificationListener adds a progress notification tied to the download's key.
 * The apk and zip starters run install or unzip before the caller hears of completion. Pause and
 * cancel go by url or file path, and cancel can also delete the file.
 */
package com.jalnoren.plugins.pao;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.plugin.downloadmanager.DownloadNotificationManager;
import com.jalnoren.plugin.downloadmanager.DownloadUtil;
import com.jalnoren.plugin.downloadmanager.helper.ApkDownloadHelper;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;
import com.ralbetec.jalnoren.download.template.IDownloadListener;
import com.ralbetec.jalnoren.download.util.DownloadFileUtil;

import java.io.File;

/**
 * 描述：下载管理（downloadmanager 插件）的调用入口，下载由 com.ralbetec.jalnoren.download 完成
 */
public class DownloadManagerPao {

    /**
     * 文件保存路径，见 DownloadUtil.getFilePath
     */
    public static String getFilePath(String url, String suffix, String fileName, String dir) {
        return DownloadUtil.getFilePath(url, suffix, fileName, dir);
    }

    /**
     * 普通下载：下载到 filePath
     */
    public static void startSimpleDownload(String url, String filePath, boolean restart, IDownloadListener listener) {
        // restart becomes setReDownload; the caller's listener gets the events directly, with no
        // notification.
        DownloadManager.download(DownloadConfig.create(url, filePath).setReDownload(restart), listener);
    }

    /**
     * 带标题与图标的下载；showNotification 为 true 时在通知栏显示进度
     */
    public static void startDownload(String url, String title, String filePath, String iconUrl, boolean showNotification,
                                     boolean restart, IDownloadListener listener) {
        DownloadConfig config = DownloadConfig.create(url, filePath).setTitle(title).setIcon(iconUrl).setReDownload(restart);
        // With showNotification, the caller's listener is wrapped so progress shows in the
        // notification bar, and the notification is removed on completion, pause or failure.
        DownloadManager.download(config, showNotification ? new NotificationListener(listener) : listener);
    }

    /**
     * 下载 apk，install 为 true 时下载完成后安装
     */
    public static void startDownloadApk(String url, String title, String filePath, String iconUrl, final String packageName,
                                        final boolean install, boolean showNotification, boolean restart, final String adType,
                                        final IDownloadListener listener) {
        // ApkDownloadHelper builds the config from packageName, install and adType; title, icon
        // and restart are set on top.
        DownloadConfig config = ApkDownloadHelper.createDownloadConfig(url, filePath, packageName, install, adType)
                .setTitle(title).setIcon(iconUrl).setReDownload(restart);
        // The install wrapper is the outermost listener, so install runs before the notification
        // is removed and before the caller's onCompleted.
        DownloadManager.download(config, new ChainListener(showNotification ? new NotificationListener(listener) : listener) {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                // A null downloadInfo skips the install, but completion is still forwarded.
                if (install && downloadInfo != null) {
                    ApkDownloadHelper.install(downloadInfo.getFilePath());
                }
                super.onCompleted(task, downloadInfo);
            }
        });
    }

    /**
     * 下载 zip，unzip 为 true 时下载完成后解压到 unzipPath
     */
    public static void startDownloadZip(String url, String title, String filePath, String iconUrl, final String unzipPath,
                                        final boolean unzip, boolean restart, final IDownloadListener listener) {
        DownloadConfig config = DownloadConfig.create(url, filePath).setTitle(title).setIcon(iconUrl).setReDownload(restart);
        // Unlike the apk path, a zip download never shows a notification.
        DownloadManager.download(config, new ChainListener(listener) {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
                // Unzips only when asked, with info present and a non-empty target; the caller's
                // onCompleted comes after the unzip call.
                if (unzip && downloadInfo != null && !TextUtils.isEmpty(unzipPath)) {
                    DownloadFileUtil.unzip(downloadInfo.getFilePath(), unzipPath);
                }
                super.onCompleted(task, downloadInfo);
            }
        });
    }

    /**
     * 下载到 savePath 目录，文件名取链接的文件名，后缀为 suffixName
     */
    public static String startDownloadFromServer(String url, String savePath, String suffixName, IDownloadListener listener) {
        // Makes the suffix start with a dot: "mp3" becomes ".mp3", ".mp3" stays, and null or empty
        // passes through unchanged.
        String suffix = TextUtils.isEmpty(suffixName) || suffixName.startsWith(".") ? suffixName : "." + suffixName;
        // With no file name given, naming is left to DownloadUtil.getFilePath; the path is
        // returned before the download ends, and restart is off.
        String filePath = getFilePath(url, suffix, null, savePath);
        startSimpleDownload(url, filePath, false, listener);
        return filePath;
    }

    /**
     * Pausing touches no file here; only the cancel methods delete files.
     */
    public static void pauseByUrl(String url) {
        DownloadManager.pauseByUrl(url);
    }

    public static void pauseByFilePath(String filePath) {
        DownloadManager.pauseByFilePath(filePath);
    }

    /**
     * 取消下载，deleteFile 为 true 时同时删除已下载的文件
     */
    public static void cancelByUrl(String url, boolean deleteFile) {
        // The path is read before the cancel; when none is known, no file is deleted.
        String filePath = DownloadManager.getDownloadFilePath(url);
        DownloadManager.cancelByUrl(url);
        if (deleteFile && !TextUtils.isEmpty(filePath)) {
            new File(filePath).delete();
        }
    }

    public static void cancelByFilePath(String filePath, boolean deleteFile) {
        DownloadManager.cancelByFilePath(filePath);
        // Deletes the given path directly, without asking DownloadManager for it.
        if (deleteFile && !TextUtils.isEmpty(filePath)) {
            new File(filePath).delete();
        }
    }

    /**
     * 下载时在通知栏显示进度，结束时移除通知
     */
    private static class NotificationListener extends ChainListener {

        NotificationListener(IDownloadListener listener) {
            super(listener);
        }

        /**
         * The notification id is the key's hashCode, so every event of one download updates the
         * same notification.
         */
        private static int id(DownloadInfo downloadInfo) {
            return downloadInfo.getKey().hashCode();
        }

        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
            // Events without info are only forwarded.
            if (downloadInfo != null) {
                DownloadNotificationManager.getInstance().sendNotification(App.get(), id(downloadInfo), downloadInfo);
            }
            super.onProgress(task, downloadInfo);
        }

        @Override
        public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
            // A completed, paused or failed download drops its notification before the event goes
            // on; a resumed download shows it again on its next progress.
            cancel(downloadInfo);
            super.onCompleted(task, downloadInfo);
        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
            cancel(downloadInfo);
            super.onPaused(task, downloadInfo);
        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
            cancel(downloadInfo);
            super.onFailed(task, downloadInfo, errorCode, errorMsg);
        }

        private static void cancel(DownloadInfo downloadInfo) {
            if (downloadInfo != null) {
                DownloadNotificationManager.getInstance().cancelNotification(id(downloadInfo));
            }
        }
    }

    /**
     * 把回调转给调用方的监听
     */
    private static class ChainListener extends DownloadListener {
        /**
         * May be null, and every forward checks it, so a download can run with no caller listener.
         */
        private final IDownloadListener listener;

        ChainListener(IDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
            if (listener != null) listener.onPending(task, downloadInfo);
        }

        @Override
        public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
            if (listener != null) listener.onStart(task, downloadInfo);
        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
            if (listener != null) listener.onPaused(task, downloadInfo);
        }

        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
            if (listener != null) listener.onProgress(task, downloadInfo);
        }

        @Override
        public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
            if (listener != null) listener.onCompleted(task, downloadInfo);
        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
            if (listener != null) listener.onFailed(task, downloadInfo, errorCode, errorMsg);
        }
    }
}
