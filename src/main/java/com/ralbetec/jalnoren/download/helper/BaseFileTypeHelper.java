/*
 * Supplies default behaviour for a download file type and acts as that type's own download
 * listener, whose callbacks do nothing unless a subclass overrides them. Subclasses tune it
 * through hooks: supportHttps controls the http-to-https rewrite in getSafeUrl, autoRegister
 * decides whether the constructor adds the instance to FileTypeManager, and enableCacheManager
 * with getRootPath turns on trimming of the type's folder. onLowSpace and clearCache both route
 * into trimCache, which does nothing until enableCacheManager has been called and getRootPath
 * returns a path.
 */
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
import java.util.Arrays;
import java.util.Comparator;

public abstract class BaseFileTypeHelper<T> implements IFileTypeHelper<T>, IDownloadListener {
    private static final String TAG = "DownloadFileType";

    /**
     * Returned by getMaxParallelRunningCount, which FileTypeHelper.hasNext uses to cap concurrent
     * downloads of this type at three.
     */
    private final int MAX_COUNT = 3;


    public BaseFileTypeHelper() {
        // autoRegister runs inside the base constructor, so a subclass override executes before
        // that subclass's own fields are initialized and must not depend on them.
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
        // Unlike getUrl, this goes through getSafeUrl, so the fetched address may gain https while
        // getKey still hashes the unmodified config URL and the key stays the same.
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
        // Built as the icon cache directory, then the MD5 of the safe icon URL, then "." and
        // getSuffixName's result; null when the config has no icon URL.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && supportHttps()) {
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
        trimCache(true);
    }

    @Override
    public void clearCache() {
        trimCache(false);
    }

    /**
     * These are set only through enableCacheManager; while cacheEnabled stays false, trimCache
     * returns at once.
     */
    private boolean cacheEnabled;
    private int maxCacheCount;
    private int minCacheCount;
    private long maxCacheSize;
    private long minCacheSize;
    private int cacheDays;

    /**
     * 缓存管理：getRootPath() 下的文件超过 maxCount 个或 maxSize 字节时（空间不足时直接），从最旧的删起，
     * 直到不多于 minCount 个且不大于 minSize 字节；存放超过 days 天的文件也删除
     */
    protected final void enableCacheManager(int maxCount, int minCount, long maxSize, long minSize, int days) {
        cacheEnabled = true;
        maxCacheCount = maxCount;
        minCacheCount = minCount;
        maxCacheSize = maxSize;
        minCacheSize = minSize;
        cacheDays = days;
    }

    /**
     * 该类型文件的存放目录，启用缓存管理时使用
     */
    protected String getRootPath() {
        return null;
    }

    private void trimCache(boolean lowSpace) {
        if (!cacheEnabled || TextUtils.isEmpty(getRootPath())) return;
        File[] files = new File(getRootPath()).listFiles();
        if (files == null) return;
        // Oldest lastModified first, so the loop below deletes the oldest files first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.compare(o1.lastModified(), o2.lastModified());
            }
        });
        long size = 0;
        for (File file : files) size += file.length();
        int count = files.length;
        // Decided once from the starting totals: a low-space call always trims, otherwise only
        // when the count or total size exceeds its maximum.
        boolean trim = lowSpace || count > maxCacheCount || size > maxCacheSize;
        // The 24L keeps the product in long arithmetic; 30 days is 2,592,000,000 ms, beyond the
        // int range.
        long expired = System.currentTimeMillis() - cacheDays * 24L * 60 * 60 * 1000;
        for (File file : files) {
            // While trimming and still above either minimum, a file goes regardless of age; after
            // that only files modified before the cutoff are deleted. Example: maxCount 10,
            // minCount 5, twelve small files: the seven oldest are deleted, then the other five
            // only if expired.
            boolean over = trim && (count > minCacheCount || size > minCacheSize);
            if (!over && file.lastModified() >= expired) continue;
            long length = file.length();
            // Totals shrink only on a successful delete, so a file that cannot be deleted makes
            // the loop try the next one.
            if (file.delete()) {
                count--;
                size -= length;
            }
        }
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
