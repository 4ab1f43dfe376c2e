/*
 * Chooses a file-type helper by a config's type key, builds download records with it, and keeps a
 * wrapped per-type pending queue. Types are registered once in a map that keeps registration
 * order; lookups of an empty or unknown type fall back to the default helper, registering it on
 * demand. The shared listener routes each download callback to the listener of the record's type.
 * Map access is done under this instance's lock; createDownloadInfo only holds it for the helper
 * lookup, and the routed callbacks run after the lookup has released it.
 */
package com.ralbetec.jalnoren.download.core;

import android.text.TextUtils;

import com.ralbetec.jalnoren.download.helper.DefaultDownloadHelper;
import com.ralbetec.jalnoren.download.helper.FileTypeHelper;
import com.ralbetec.jalnoren.download.helper.IFileTypeHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件类型管理：按 DownloadConfig 的 type 选出文件类型处理器，生成下载记录，并管理每种类型的等待队列
 */
public class FileTypeManager {
    private static final FileTypeManager INSTANCE = new FileTypeManager();

    /**
     * key：文件类型；未注册的类型使用默认处理器
     */
    private final Map<String, FileTypeHelper> fileTypeMap = new LinkedHashMap<>();

    private final IDownloadListener downloadListener = new TypeDownloadListener();

    public static FileTypeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the default helper the first type when called before any other registration.
     */
    public void init() {
        addFileType(DefaultDownloadHelper.getInstance());
    }

    public synchronized void addFileType(IFileTypeHelper helper) {
        if (helper == null || TextUtils.isEmpty(helper.getFileType())) {
            return;
        }
        // The first helper for a type wins; a later helper with the same type is ignored.
        if (!fileTypeMap.containsKey(helper.getFileType())) {
            fileTypeMap.put(helper.getFileType(), new FileTypeHelper(helper));
        }
    }

    private synchronized FileTypeHelper getFileTypeHelper(String fileType) {
        // Falls back to the default helper for an empty or unknown type, adding it first if it is
        // missing, so the result is the default entry.
        FileTypeHelper fileTypeHelper = TextUtils.isEmpty(fileType) ? null : fileTypeMap.get(fileType);
        if (fileTypeHelper == null) {
            addFileType(DefaultDownloadHelper.getInstance());
            fileTypeHelper = fileTypeMap.get(DefaultDownloadHelper.getInstance().getFileType());
        }
        return fileTypeHelper;
    }

    public synchronized List<IFileTypeHelper> getFileTypeHelpers() {
        // A copy, so callers such as CacheManager iterate it without holding this lock.
        List<IFileTypeHelper> list = new ArrayList<>();
        for (FileTypeHelper fileTypeHelper : fileTypeMap.values()) {
            list.add(fileTypeHelper.getHelper());
        }
        return list;
    }

    /**
     * 由下载配置生成下载记录；地址为空或该类型不可用时返回 null
     */
    public DownloadInfo createDownloadInfo(DownloadConfig config) {
        // A null config or an empty URL gives no record.
        if (config == null || TextUtils.isEmpty(config.getUrl())) {
            return null;
        }
        IFileTypeHelper helper = getFileTypeHelper(config.getType()).getHelper();
        // The helper may reject the config before any record field is computed.
        if (!helper.isAvailable(config)) {
            return null;
        }
        String url = helper.getUrl(config);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        DownloadInfo info = new DownloadInfo();
        info.url = url;
        info.key = helper.getKey(config);
        // Built from the helper's URL, not directly from the config's.
        info.downloadUrl = helper.getDownloadUrl(url, config);
        info.filePath = helper.getFilePath(config);
        // Checked before onDownloadInfoCreate, so that hook only runs for records that are
        // returned.
        if (TextUtils.isEmpty(info.key) || TextUtils.isEmpty(info.filePath)) {
            return null;
        }
        info.fileType = helper.getFileType();
        // An empty config title falls back to the helper's title.
        info.title = TextUtils.isEmpty(config.getTitle()) ? helper.getTitle() : config.getTitle();
        info.icon = helper.getIconUrl(config);
        info.iconPath = helper.getIconPath(config);
        // A config priority of 0 takes the helper's, e.g. 0 with a helper priority of 5 gives 5,
        // while 2 stays 2.
        info.priority = config.getPriority() != 0 ? config.getPriority() : helper.getPriority();
        helper.onDownloadInfoCreate(config);
        return info;
    }

    /**
     * 加入该类型的等待队列；返回 true 表示任务等待中，由下载管理器轮询启动
     */
    public synchronized boolean addPending(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return false;
        }
        // An unknown file type queues under the default helper.
        return getFileTypeHelper(downloadInfo.getFileType()).addPending(downloadInfo);
    }

    public synchronized boolean isPending(String key) {
        // Every type is searched, since the key alone does not say which queue holds it.
        for (FileTypeHelper fileTypeHelper : fileTypeMap.values()) {
            if (fileTypeHelper.isPending(key)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean hasPendingInfo() {
        for (FileTypeHelper fileTypeHelper : fileTypeMap.values()) {
            if (fileTypeHelper.hasPendingInfo()) {
                return true;
            }
        }
        return false;
    }

    public synchronized void listFileType(ListFileTypeCallback callback) {
        if (callback == null) {
            return;
        }
        for (FileTypeHelper fileTypeHelper : fileTypeMap.values()) {
            callback.onCallback(fileTypeHelper);
        }
    }

    public synchronized void removeDownloadInfo(String key) {
        for (FileTypeHelper fileTypeHelper : fileTypeMap.values()) {
            // Removed from every type's queue, whichever one holds the key.
            fileTypeHelper.remove(key);
        }
    }

    /**
     * 按下载记录的类型，把下载回调转给对应的文件类型处理器
     */
    public IDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public interface ListFileTypeCallback {
        void onCallback(FileTypeHelper fileTypeHelper);
    }

    /**
     * Routes each download event to the listener of the record's file type; a null record goes to
     * the default helper's listener.
     */
    private class TypeDownloadListener implements IDownloadListener {

        private IDownloadListener get(DownloadInfo downloadInfo) {
            // The synchronized lookup ends before the event is delivered, so the helper's listener
            // runs without this manager's lock.
            return getFileTypeHelper(downloadInfo == null ? null : downloadInfo.getFileType()).getDownloadListener();
        }

        @Override
        public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
            get(downloadInfo).onPending(task, downloadInfo);
        }

        @Override
        public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
            get(downloadInfo).onStart(task, downloadInfo);
        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
            get(downloadInfo).onPaused(task, downloadInfo);
        }

        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
            get(downloadInfo).onProgress(task, downloadInfo);
        }

        @Override
        public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
            get(downloadInfo).onCompleted(task, downloadInfo);
        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String error) {
            get(downloadInfo).onFailed(task, downloadInfo, errorCode, error);
        }
    }
}
