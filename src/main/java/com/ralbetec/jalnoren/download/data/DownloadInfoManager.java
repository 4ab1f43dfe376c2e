/*
 * Stores DownloadInfo records as JSON under their key, with two more stores mapping file path and
 * URL back to that key, and a soft-reference map in front as an in-memory cache. Lookups by path
 * or URL resolve the key first, then getDownloadInfo tries the cache before parsing the stored
 * JSON, purging or correcting stale records on the way. Saving writes all three stores and the
 * cache; removing clears them all.
 */
package com.ralbetec.jalnoren.download.data;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.table.DownloadFilePathSp;
import com.ralbetec.jalnoren.download.data.table.DownloadInfoSp;
import com.ralbetec.jalnoren.download.data.table.DownloadUrlSp;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class DownloadInfoManager {

    private static DownloadInfoManager INSTANCE = new DownloadInfoManager();

    /**
     * Soft references let the collector drop cached records under memory pressure; a cleared
     * reference just sends getDownloadInfo back to the stored JSON.
     */
    private final Map<String, SoftReference<DownloadInfo>> downloadInfoMap = new HashMap<>();

    public static DownloadInfoManager getInstance() {
        return INSTANCE;
    }

    public void saveDownloadInfo(DownloadInfo info) {
        if (info == null) return;
        //如果之前缓存过未完成的任务，则之前的下载次数以及开始时间不能丢失
        DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(info.getKey());
        if (downloadInfo != null && downloadInfo.getState() != 5) {
            info.setDownloadTimes(downloadInfo.getDownloadTimes());
            info.setStartTime(downloadInfo.startTime);
        }
        // Drops the old path and URL index entries, which would otherwise linger if the new info
        // has a different path or URL.
        removeDownloadInfo(info.getKey());
        DownloadInfoSp.getInstance().putString(info.getKey(), JsonUtil.toJson(info));
        DownloadFilePathSp.getInstance().putString(info.getFilePath(), info.getKey());
        DownloadUrlSp.getInstance().putString(info.getUrl(), info.getKey());
        downloadInfoMap.put(info.getKey(), new SoftReference<>(info));
    }


    /**
     * Rewrites only the JSON; the path and URL indexes and the soft-reference cache are left as
     * they are, so a changed path or URL needs saveDownloadInfo.
     */
    public void updateDownloadInfo(DownloadInfo info) {
        if (info == null) return;
        DownloadInfoSp.getInstance().putString(info.getKey(), JsonUtil.toJson(info));
    }

    public String getKeyByFilePath(String filePath) {
        return DownloadFilePathSp.getInstance().getString(filePath, "");
    }

    public String getKeyByUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        String key = DownloadUrlSp.getInstance().getString(url, null);
        if (TextUtils.isEmpty(key)) {
            if (url.startsWith("https")) {
                url = url.replaceFirst("https", "http");
            } else if (url.startsWith("http")) {
                url = url.replaceFirst("http", "https");
            }
            key = DownloadUrlSp.getInstance().getString(url, null);
        }
        return key;
    }

    public DownloadInfo getDownloadInfoByFilePath(String filePath) {
        String key = getKeyByFilePath(filePath);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getDownloadInfo(key);
    }

    public DownloadInfo getDownloadInfoByUrl(String url) {
        String key = getKeyByUrl(url);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getDownloadInfo(key);
    }

    public DownloadInfo getDownloadInfo(String key) {
        if (TextUtils.isEmpty(key)) return null;
        DownloadInfo downloadInfo = null;
        // A present entry may hold a reference the collector has already cleared, hence both null
        // checks.
        if (downloadInfoMap.containsKey(key)) {
            SoftReference<DownloadInfo> reference = downloadInfoMap.get(key);
            downloadInfo = reference == null ? null : reference.get();
        }
        if (downloadInfo != null) return downloadInfo;
        String info = DownloadInfoSp.getInstance().getString(key, "");
        if (TextUtils.isEmpty(info)) return null;
        try {
            downloadInfo = JsonUtil.fromJson(info, DownloadInfo.class);
            // A state 5 record whose file path is empty or no longer exists is wiped from every
            // store and treated as absent.
            if (downloadInfo.getState() == 5) {
                // 文件已丢失则清除记录
                String path = downloadInfo.getFilePath();
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    removeDownloadInfo(downloadInfo);
                    return null;
                }
            } else if (downloadInfo.getState() == 3
                    || downloadInfo.getState() == 7 || downloadInfo.getState() == 1) {
                // 任务实际未在下载时修正状态
                if (!DownloadManager.isDownloading(downloadInfo.getUrl())) {
                    // States 3, 7 and 1 are reported as 2 when DownloadManager says the URL is not
                    // downloading; only the returned object changes, nothing is written back or
                    // cached.
                    downloadInfo.setState(2);
                }
            }
            return downloadInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing or the checks throw, for example when fromJson yields null;
        // only the JSON under this key is dropped, not the path or URL index entries.
        DownloadInfoSp.getInstance().remove(key);
        return null;
    }

    /**
     * Removes the stored entries and the soft-reference cache entry.
     */
    public void removeDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) return;
        downloadInfoMap.remove(downloadInfo.getKey());
        DownloadInfoSp.getInstance().remove(downloadInfo.getKey());
        DownloadFilePathSp.getInstance().remove(downloadInfo.getFilePath());
        DownloadUrlSp.getInstance().remove(downloadInfo.getUrl());
    }

    public void removeDownloadInfo(String key) {
        if (TextUtils.isEmpty(key)) return;
        // The cache entry goes first so getDownloadInfo reads the stored JSON, which supplies the
        // path and URL needed to clear the two index stores; if no record comes back, only the
        // JSON key is removed.
        downloadInfoMap.remove(key);
        DownloadInfo downloadInfo = getDownloadInfo(key);
        if (downloadInfo == null) {
            DownloadInfoSp.getInstance().remove(key);
        } else {
            removeDownloadInfo(downloadInfo);
        }
    }

    public void clearCache() {
    }

    public void onLowSpace() {
    }
}
