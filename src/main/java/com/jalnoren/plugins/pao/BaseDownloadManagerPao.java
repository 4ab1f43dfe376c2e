/*
 * Shortcuts for two common downloads: audio through AudioDownloadHelper's config, and an app's apk
 * through DownloadManagerPao with install on completion.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.plugin.downloadmanager.helper.AudioDownloadHelper;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

/**
 * 描述：下载管理的常用下载（音频、游戏要求下载的应用）
 */
public class BaseDownloadManagerPao {

    /**
     * 下载音频到音频目录，返回文件路径
     */
    public static String startDownloadAudio(String url, IDownloadListener listener) {
        DownloadManager.download(AudioDownloadHelper.createDownloadConfig(url, null), listener);
        // The path is returned at once while the download may still run; the listener tells when
        // the file is complete.
        return AudioDownloadHelper.getFilePath(url);
    }

    /**
     * 下载应用的 apk，完成后安装
     */
    public static void downloadApkForSystem(OpenAppBean bean, IDownloadListener listener) {
        // A null bean starts nothing and never calls the listener.
        if (bean == null) {
            return;
        }
        // Passes no file path or icon, install on, no notification and no restart; the bean's
        // appKey goes in as the package name.
        DownloadManagerPao.startDownloadApk(bean.url, bean.appName, null, null, bean.appKey, true, false, false, bean.adType, listener);
    }
}
