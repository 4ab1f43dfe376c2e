/*
 * Singleton that finds an app's download record by the key ApkDownloadHelper derives from the
 * bean's appKey. A null bean is ignored.
 */
package com.jalnoren.managers;

import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.plugin.downloadmanager.helper.ApkDownloadHelper;
import com.jalnoren.plugins.pao.BaseDownloadManagerPao;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;

/**
 * 下载并安装应用：已下载完成的直接安装，否则下载完成后安装
 */
public class DownloadAndInstallApkManager {
    private static final DownloadAndInstallApkManager INSTANCE = new DownloadAndInstallApkManager();

    public static DownloadAndInstallApkManager get() {
        return INSTANCE;
    }

    public void installPublicApk(OpenAppBean bean) {
        if (bean == null) {
            return;
        }
        DownloadInfo info = DownloadInfoManager.getInstance().getDownloadInfo(ApkDownloadHelper.getDownloadKey(bean.appKey));
        // State 5 is the one state treated as finished, and only then is the saved file path
        // installed. No record, or any other state, hands the bean to
        // BaseDownloadManagerPao.downloadApkForSystem with a null second argument.
        if (info != null && info.getState() == 5) {
            ApkDownloadHelper.install(info.getFilePath());
        } else {
            BaseDownloadManagerPao.downloadApkForSystem(bean, null);
        }
    }
}
