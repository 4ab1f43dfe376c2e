/*
 * The download-type helper for APK files. A record's key is the MD5 of the APK type plus the
 * package name, so one package gives one key whatever its URL. The file path falls back to
 * DownloadUtil's APK location, named after the file name or package. createDownloadConfig builds
 * configs that carry this type and the package data, and install hands a finished file to the
 * system installer.
 */
package com.jalnoren.plugin.downloadmanager.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.jalnoren.plugin.downloadmanager.DownloadUtil;
import com.jalnoren.plugin.downloadmanager.bean.ApkDownloadConfig;
import com.jalnoren.plugin.downloadmanager.constants.DownloadFileType;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.helper.BaseFileTypeHelper;

import java.io.File;

/**
 * 描述：BBDL_APK Helper，按包名标识下载记录
 */
public class ApkDownloadHelper extends BaseFileTypeHelper<ApkDownloadConfig> {

    private static ApkDownloadHelper INSTANCE = new ApkDownloadHelper();

    public static ApkDownloadHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 包名对应的下载记录 key
     */
    public static String getDownloadKey(String packageName) {
        // For package p the key is MD5(APK type + p), so every download of p shares that key.
        return DownloadHelper.getMD5(DownloadFileType.APK + packageName);
    }

    @Override
    public String getFileType() {
        return DownloadFileType.APK;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    protected boolean autoRegister() {
        return true;
    }

    @Override
    public String getKey(DownloadConfig<ApkDownloadConfig> config) {
        ApkDownloadConfig apkConfig = config.getExtraInfo();
        if (apkConfig == null || TextUtils.isEmpty(apkConfig.getPackageName())) {
            // With no extra info or an empty package name, the base class key is used instead.
            return super.getKey(config);
        }
        return getDownloadKey(apkConfig.getPackageName());
    }

    @Override
    public String getFilePath(DownloadConfig<ApkDownloadConfig> config) {
        // An explicit path in the config wins over the derived one.
        if (!TextUtils.isEmpty(config.getFilePath())) {
            return config.getFilePath();
        }
        ApkDownloadConfig apkConfig = config.getExtraInfo();
        // The name is fileName if set, else the package name. Null goes to DownloadUtil when there
        // is no extra info.
        String fileName = apkConfig == null ? null : (TextUtils.isEmpty(apkConfig.fileName) ? apkConfig.getPackageName() : apkConfig.fileName);
        return DownloadUtil.getFilePath(getUrl(config), DownloadUtil.TYPE_APK, fileName, null);
    }

    public static DownloadConfig<ApkDownloadConfig> createDownloadConfig(String url, String filePath, String packageName, boolean needInstall, String downloadPos) {
        DownloadConfig<ApkDownloadConfig> downloadConfig = DownloadConfig.create(url, filePath);
        downloadConfig.setType(getInstance().getFileType());
        ApkDownloadConfig apkConfig = new ApkDownloadConfig();
        apkConfig.setPackageName(packageName);
        apkConfig.setNeedInstall(needInstall);
        apkConfig.setDownloadPos(downloadPos);
        downloadConfig.setExtraInfo(apkConfig);
        return downloadConfig;
    }

    /**
     * 打开系统安装界面安装 filePath 的 apk
     */
    public static void install(String filePath) {
        // A missing path or file returns quietly, without starting anything.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // The file is passed as a content URI with a read grant, because the installer runs
        // outside this app. NEW_TASK is required since the start comes from the application
        // context.
        intent.setData(com.ralbetec.jalnoren.ad.apibase.util.DownloadUtil.providerUri(BBHelper.getAppContext(), new File(filePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BBHelper.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no installer activity, the error is only printed.
            e.printStackTrace();
        }
    }
}
