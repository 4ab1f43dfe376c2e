package com.ralbetec.jalnoren.download.helper;

import android.os.Build;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.constants.Constants;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.core.FileTypeManager;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;

/**
 * Default behavior for a file type; subclasses override what differs. Registers itself with
 * FileTypeManager on construction only when autoRegister returns true.
 */
public abstract class BaseFileTypeHelper<T> implements IFileTypeHelper<T>, IDownloadListener {
    private static final String TAG = "DownloadFileType";

    /**
     * Default limit used by FileTypeHelper.hasNext for parallel downloads of this type.
     */
    private final int MAX_COUNT = 3;


    public BaseFileTypeHelper() {
        // Called from the constructor, so an override must not rely on subclass fields, which are
        // not yet set.
        if (autoRegister()) {
            FileTypeManager.getInstance().addFileType(this);
        }
    }

    /**
     * 资源文件链接地址
     *
     * @param config
     * @return
     */
    @Override
    public String getUrl(DownloadConfig<T> config) {
        return config.getUrl();
    }

    /**
     * 下载地址可能与资源文件链接地址不同
     *
     * @param fileUrl
     * @param config
     * @return
     */
    @Override
    public String getDownloadUrl(String fileUrl, DownloadConfig<T> config) {
        return getSafeUrl(fileUrl);
    }

    /**
     * 获取文件保存地址
     *
     * @param config
     * @return
     */
    @Override
    public String getFilePath(DownloadConfig<T> config) {
        return config.getFilePath();
    }

    @Override
    public boolean fileExists(DownloadConfig<T> config) {
        if (config == null) return false;
        String path = getFilePath(config);
        if (TextUtils.isEmpty(path)) return false;
        return new File(path).exists();
    }


    /**
     * 获取图片存储路径
     *
     * @return
     */
    protected final String getIconCachePath() {
        return Constants.getIconPath();
    }

    /**
     * 用于唯一标识的key 默认是 url的MD5值
     *
     * @param config config
     * @return getKey
     */
    @Override
    public String getKey(DownloadConfig<T> config) {
        // Two configs with the same url share one key and therefore one stored record.
        return DownloadHelper.getMD5(config.getUrl());
    }


    /**
     * 图片链接地址
     *
     * @param config
     * @return
     */
    @Override
    public String getIconUrl(DownloadConfig<T> config) {
        return getSafeUrl(config.getIcon());
    }

    /**
     * 图片存储地址
     *
     * @param config config
     * @return getIconPath
     */
    @Override
    public String getIconPath(DownloadConfig<T> config) {
        String iconUrl = getIconUrl(config);
        if (TextUtils.isEmpty(iconUrl)) return null;
        // Example: an icon url ending in "a.png" is saved as icon path + MD5(url) + "." + suffix
        // of the url.
        return getIconCachePath() + DownloadHelper.getMD5(iconUrl) + "." + DownloadHelper.getSuffixName(iconUrl);
    }


    /**
     * 是否将http链接转换为https
     *
     * @return
     */
    protected boolean supportHttps() {
        return true;
    }

    /**
     * 获取可用的URL
     */
    protected String getSafeUrl(String url) {
        if (TextUtils.isEmpty(url)) return url;
        // Only on API 27 (O_MR1) and above; older devices keep the http url.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && supportHttps()) {
            // Only a leading "http:" is rewritten; "https:" urls and other schemes are returned
            // unchanged.
            if (url.startsWith("http:")) {
                url = url.replaceFirst("http:", "https:");
                LogUtil.e(TAG, "Http 转 Https ：" + url);
            }
        }
        return url;
    }

    /**
     * 自动注册
     *
     * @return
     */
    protected boolean autoRegister() {
        return false;
    }

    @Override
    public boolean isAvailable(DownloadConfig config) {
        return true;
    }

    @Override
    public void onLowSpace() {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void onDownloadInfoCreate(DownloadConfig<T> config) {

    }


    @Override
    public IDownloadListener getDownloadListener() {
        return this;
    }

    @Override
    public int getMaxParallelRunningCount() {
        return MAX_COUNT;
    }


    @Override
    public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {

    }

    @Override
    public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int code, String msg) {

    }
}
