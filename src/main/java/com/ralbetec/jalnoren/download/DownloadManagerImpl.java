/*
 * Singleton that holds the live download tasks keyed by download key and implements
 * IDownloadListener, forwarding every task state change to FileTypeManager's listener and then to
 * registered listeners. startDownload turns a config into a DownloadInfo, attaches the caller's
 * listener to an existing task for a duplicate key, saves state 3 and then creates the task on a
 * pool thread under the class lock. FileTypeManager decides whether a new task starts at once or
 * is queued; a 100 ms RxJava interval calls checkPendingMap to start queued keys and stops itself
 * once no task is tracked. Completion, failure and pause free the key in both the map and
 * FileTypeManager, while cancel also removes cached data and the stored record.
 */
package com.ralbetec.jalnoren.download;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.core.CacheManager;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadHelper;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.core.DownloadTaskFactory;
import com.ralbetec.jalnoren.download.core.FileTypeManager;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.helper.FileTypeHelper;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * @类名 DownloadManagerImpl
 * @功能描述 下载任务管理器
 */
public class DownloadManagerImpl implements IDownloadListener {
    /**
     * Poll period in milliseconds: 1000 / 10 = 100 ms, so queued downloads are checked ten times a
     * second.
     */
    private final static int PENDING_CHECK_INTERVAL = 1000 / 10;
    /**
     * Created eagerly, so the constructor's FileTypeManager.init runs when this class is first
     * initialized.
     */
    private static DownloadManagerImpl instance = new DownloadManagerImpl();
    /**
     * Synchronized map keyed by download key; it is read from callers, pool threads and the poll
     * timer, and only the start path runs under the class lock.
     */
    private final Map<String, BaseDownloadTask> downloadingMap = Collections.synchronizedMap(new HashMap<String, BaseDownloadTask>());
    /**
     * Non-null only while the poll timer runs; volatile so the unlocked early check in
     * startPendingCheck sees values written under pendingLock.
     */
    private volatile Subscription pendingSubscription;
    /**
     * Set while checkPendingMap runs, so a call that arrives during a check returns instead of
     * starting a second pass.
     */
    private boolean checkPendingLock = false;
    /**
     * Guards creating and clearing pendingSubscription.
     */
    private Object pendingLock = new Object();

    /**
     * Listeners added through addDownloadListener; copy-on-write lets the callbacks iterate while
     * listeners are added or removed on other threads.
     */
    private CopyOnWriteArrayList<IDownloadListener> downloadListenerList = new CopyOnWriteArrayList<>();

    public DownloadManagerImpl() {
        FileTypeManager.getInstance().init();
    }

    public static DownloadManagerImpl getInstance() {
        return instance;
    }

    public boolean isDownloading(String key) {
        // Queued tasks are put in the map as well, so a download waiting in FileTypeManager's
        // queue also reports true here.
        return downloadingMap.containsKey(key);
    }

    public boolean isPending(String key) {
        return FileTypeManager.getInstance().isPending(key);
    }

    /**
     * 下载图片
     */
    public void downloadImage(final String icon, final String iconPath) {
        DownloadTaskFactory.getInstance().downloadImage(icon, iconPath, null);
    }

    /**
     * 配置下载任务
     */
    public void startDownload(final DownloadConfig downloadConfig, final IDownloadListener iDownloadListener) {
        // A null config is dropped with no listener call.
        if (downloadConfig == null) {
            return;
        }
        final DownloadInfo downloadInfo = FileTypeManager.getInstance().createDownloadInfo(downloadConfig);
        // When FileTypeManager cannot build an info from the config, the caller's listener gets
        // onFailed with code -999, no task, no info and the config as JSON in the message.
        if (downloadInfo == null) {
            if (iDownloadListener != null) {
                iDownloadListener.onFailed(null, null, -999, "参数异常：" + JsonUtil.toJson(downloadConfig));
            }
            return;
        }

        // Unlocked fast path: a key already in the map gets the caller's listener added to its
        // task instead of a second task, and the listener is told onPending at once if the key is
        // still queued, since it would otherwise miss that state.
        BaseDownloadTask downloadTask = downloadingMap.get(downloadInfo.key);
        if (downloadTask != null) {
            if (iDownloadListener != null) {
                if (isPending(downloadInfo.key)) {
                    iDownloadListener.onPending(downloadTask, downloadInfo);
                }
            }
            LogUtil.printBorder().e(DownloadHelper.TAG, "有相同下载任务添加下载监听", downloadInfo);
            downloadTask.addDownloadListener(downloadInfo.filePath, iDownloadListener);
            startPendingCheck();
            return;
        }

        // State 3 is saved before the pool thread creates the task, so the stored record changes
        // at once even though the map does not yet hold the task.
        downloadInfo.setState(3);
        DownloadInfoManager.getInstance().saveDownloadInfo(downloadInfo);

        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Repeats the duplicate check under the class lock, because two calls for the same
                // key can both pass the unlocked check before either task reaches the map; only
                // the first to enter creates a task.
                synchronized (DownloadManagerImpl.class) {
                    BaseDownloadTask downloadTask = downloadingMap.get(downloadInfo.key);
                    if (downloadTask != null) {
                        if (iDownloadListener != null) {
                            if (isPending(downloadInfo.key)) {
                                iDownloadListener.onPending(downloadTask, downloadInfo);
                            }
                        }
                        LogUtil.printBorder().e(DownloadHelper.TAG, "有相同下载任务添加下载监听", downloadInfo);
                        downloadTask.addDownloadListener(downloadInfo.filePath, iDownloadListener);
                        startPendingCheck();
                        return;
                    }

                    // Passes the config's reDownload flag through to the task factory.
                    startDownload(downloadInfo, downloadConfig.isReDownload(), iDownloadListener);
                }
            }
        });
    }

    /**
     * 开始下载
     */
    private void startDownload(final DownloadInfo downloadInfo, final boolean reDownload, final IDownloadListener downloadListener) {
        if (downloadInfo == null) {
            return;
        }

        LogUtil.printBorder().e(DownloadHelper.TAG, "startDownload", downloadInfo.getDownloadUrl());

        // Creates the parent directory when the target file does not exist yet, so the task has
        // somewhere to write.
        File file = new File(downloadInfo.getFilePath());
        if (!file.exists()) {
            File dirFile = file.getParentFile();
            if (dirFile != null && !dirFile.exists()) {
                dirFile.mkdirs();
            }
        }
        try {
            DownloadInfoManager.getInstance().saveDownloadInfo(downloadInfo);

            // The factory receives the caller's listener; an exception from saving or creating the
            // task sets error code -999 and the message on the info and reports onFailed with no
            // task.
            final BaseDownloadTask downloadTask = DownloadTaskFactory.getInstance().createDownloadTask(downloadInfo.getPriority(), downloadInfo.getKey(), downloadInfo.getDownloadUrl(), downloadInfo.getFilePath(), reDownload, downloadListener);
            // Put in the map before addPending, so the duplicate checks and the poll timer see the
            // task even while it waits in a queue.
            downloadingMap.put(downloadInfo.getKey(), downloadTask);
            // A true result means the info was queued and the task waits for checkPendingMap to
            // start it; false means it starts now. Both branches report onPending first.
            if (FileTypeManager.getInstance().addPending(downloadInfo)) {
                downloadTask.onPending();
            } else {
                downloadTask.onPending();
                // With both an icon URL and an icon path, the icon is fetched on a pool thread and
                // startAsync runs after that fetch returns; otherwise the task starts right here.
                if (!TextUtils.isEmpty(downloadInfo.getIcon()) && !TextUtils.isEmpty(downloadInfo.getIconPath())) {
                    ThreadManager.run(new Runnable() {
                        @Override
                        public void run() {
                            downloadImage(downloadInfo.getIcon(), downloadInfo.getIconPath());
                            downloadTask.startAsync();
                        }
                    });
                } else {
                    downloadTask.startAsync();
                }
            }
            // Starts the poll timer if anything is queued, then asks CacheManager to check storage
            // space.
            startPendingCheck();
            CacheManager.getInstance().checkSpace();
        } catch (Exception e) {
            e.printStackTrace();
            downloadInfo.setErrorCode(-999);
            downloadInfo.setErrorMsg(e.getMessage());
            if (downloadListener != null) {
                downloadListener.onFailed(null, downloadInfo, -999, e.getMessage());
            }
        }
    }

    private void startPendingCheck() {
        // Unlocked early exit when a timer already runs, no task is tracked, or FileTypeManager
        // reports nothing pending.
        if (pendingSubscription != null || downloadingMap.size() == 0 || !FileTypeManager.getInstance().hasPendingInfo()) {
            return;
        }

        synchronized (pendingLock) {
            // Checked again under the lock so two callers that both passed the early exit cannot
            // create two timers.
            if (pendingSubscription != null) {
                return;
            }

            // The first tick fires at once and then every 100 ms; observeOn hands each tick to an
            // io scheduler thread, and exceptions inside a tick are caught and printed so the
            // timer keeps running.
            pendingSubscription = Observable.interval(0, PENDING_CHECK_INTERVAL, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            try {
                                // The timer stops when no download is tracked, and
                                // startPendingCheck creates it again on the next start, or at once
                                // for a download added while it was stopping.
                                if (downloadingMap.size() == 0) {
                                    stopPendingCheck();
                                    startPendingCheck();
                                    return;
                                }

                                // Runs only while at least one task is tracked.
                                checkPendingMap();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Unsubscribes and clears the field under pendingLock so a later startPendingCheck can create
     * a fresh timer.
     */
    private void stopPendingCheck() {
        synchronized (pendingLock) {
            if (pendingSubscription != null) {
                pendingSubscription.unsubscribe();
                pendingSubscription = null;
            }
        }
    }

    private void checkPendingMap() {
        // The flag is reset after listFileType returns even when it throws an Exception, because
        // both try blocks catch before the reset.
        if (checkPendingLock) {
            return;
        }
        checkPendingLock = true;
        try {
            // Each key popped from the helper is looked up in the map and in the stored records; a
            // key with no task in the map is dropped without starting anything.
            FileTypeManager.getInstance().listFileType(new FileTypeManager.ListFileTypeCallback() {
                @Override
                public void onCallback(FileTypeHelper fileTypeHelper) {
                    if (fileTypeHelper == null) {
                        return;
                    }
                    try {
                        while (fileTypeHelper.hasNext()) {
                            final String key = fileTypeHelper.popNext();
                            final BaseDownloadTask downloadTask = downloadingMap.get(key);
                            final DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(key);
                            if (downloadTask != null) {
                                // Same icon-first order as startDownload, but an icon failure is
                                // caught here so startAsync still runs afterwards.
                                if (!TextUtils.isEmpty(downloadInfo.getIcon()) && !TextUtils.isEmpty(downloadInfo.getIconPath())) {
                                    ThreadManager.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                downloadImage(downloadInfo.getIcon(), downloadInfo.getIconPath());
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                            downloadTask.startAsync();
                                        }
                                    });
                                } else {
                                    downloadTask.startAsync();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkPendingLock = false;
    }

    /**
     * 根据url暂停下载
     */
    public void pauseByUrl(String downloadUrl) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "pauseByUrl", downloadUrl);
        // Unknown URLs do nothing; otherwise this is pause with the stored key.
        DownloadInfo downloadInfo = getDownloadInfoByUrl(downloadUrl);
        if (downloadInfo != null) {
            pause(downloadInfo.getKey());
        }
    }

    /**
     * 根据文件路径暂停下载
     */
    public void pauseByFilePath(String filePath) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "pauseByFilePath", filePath);
        DownloadInfo downloadInfo = getDownloadInfoByFilePath(filePath);
        if (downloadInfo != null) {
            pause(downloadInfo.getKey());
        }
    }

    /**
     * 暂停下载
     */
    public void pause(final String key) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "pause", key);
        // Only keys with a live task are paused; the stored record and cached data are left in
        // place.
        if (!isDownloading(key)) {
            return;
        }

        BaseDownloadTask downloadTask = downloadingMap.get(key);
        if (downloadTask != null) {
            downloadTask.pause();
        }
        // Removing the key here, and again when onPaused reaches onDownloadFinished, makes the key
        // free for a new start as soon as pause returns, before the task reports.
        downloadingMap.remove(key);
        FileTypeManager.getInstance().removeDownloadInfo(key);
    }

    /**
     * 根据url取消下载
     */
    public void cancelByUrl(String downloadUrl) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "cancelByUrl", downloadUrl);
        DownloadInfo downloadInfo = getDownloadInfoByUrl(downloadUrl);
        if (downloadInfo != null) {
            cancel(downloadInfo.getKey());
        }
    }

    /**
     * 根据文件路径取消下载
     */
    public void cancelByFilePath(String filePath) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "cancelByFilePath", filePath);
        DownloadInfo downloadInfo = getDownloadInfoByFilePath(filePath);
        if (downloadInfo != null) {
            cancel(downloadInfo.getKey());
        }
    }

    /**
     * 取消下载
     */
    public void cancel(String key) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "cancel", key);
        // Stops and unmaps a live task if there is one; the cache, FileTypeManager entry and
        // stored record below are cleared whether or not a task was running.
        if (isDownloading(key)) {
            BaseDownloadTask downloadTask = downloadingMap.get(key);
            if (downloadTask != null) {
                downloadTask.cancel();
            }
            downloadingMap.remove(key);
        }
        // The record is read before removeDownloadInfo deletes it, because its URL is needed to
        // clear the cache.
        DownloadInfo downloadInfo = getDownloadInfoByKey(key);
        if (downloadInfo != null) {
            CacheManager.getInstance().clearDownloadCache(downloadInfo.getDownloadUrl());
        }
        FileTypeManager.getInstance().removeDownloadInfo(key);
        removeDownloadInfo(key);
    }

    public DownloadInfo getDownloadInfoByFilePath(String filePath) {
        return DownloadInfoManager.getInstance().getDownloadInfoByFilePath(filePath);
    }

    public DownloadInfo getDownloadInfoByUrl(String downloadUrl) {
        return DownloadInfoManager.getInstance().getDownloadInfoByUrl(downloadUrl);
    }

    private DownloadInfo getDownloadInfoByKey(String key) {
        return DownloadInfoManager.getInstance().getDownloadInfo(key);
    }

    public void removeDownloadInfo(String key) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "removeDownloadInfo", key);
        DownloadInfoManager.getInstance().removeDownloadInfo(key);
    }

    public void removeDownloadInfoByUrl(String downloadUrl) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "removeDownloadInfoByUrl", downloadUrl);
        // Resolves the key from the URL and deletes only the stored record; a live task for that
        // key stays in the map.
        DownloadInfoManager.getInstance().removeDownloadInfo(DownloadInfoManager.getInstance().getKeyByUrl(downloadUrl));
    }

    public void removeDownloadInfoByFilePath(String filePath) {
        LogUtil.printBorder().e(DownloadHelper.TAG, "removeDownloadInfoByFilePath", filePath);
        DownloadInfoManager.getInstance().removeDownloadInfo(DownloadInfoManager.getInstance().getKeyByFilePath(filePath));
    }

    /**
     * Success and failure both hand off to onDownloadFinished.
     */
    private void onDownloadSuccess(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        onDownloadFinished(downloadInfo);
    }

    private void onDownloadFailed(BaseDownloadTask downloadTask, DownloadInfo downloadInfo) {
        onDownloadFinished(downloadInfo);
    }

    private void onDownloadFinished(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        // Success, failure and pause all end here and free the key, so a later start for the same
        // key creates a new task; the key's running slot in its file type queue is freed too.
        downloadingMap.remove(downloadInfo.getKey());
        FileTypeManager.getInstance().removeDownloadInfo(downloadInfo.getKey());
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, new Object[]{"下载结束", downloadInfo});
    }

    //扩展的添加和删除下载监听的接口
    public void addDownloadListener(IDownloadListener iDownloadListener) {
        if (iDownloadListener == null) {
            return;
        }
        // Duplicates are kept, so a listener added twice is called twice per event.
        downloadListenerList.add(iDownloadListener);
    }

    public void removeDownloadListener(IDownloadListener iDownloadListener) {
        if (iDownloadListener == null) {
            return;
        }
        // Removes only the first matching entry.
        downloadListenerList.remove(iDownloadListener);
    }

    @Override
    public void onPending(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, new Object[]{"下载状态更新", "onPending", downloadInfo});

        // FileTypeManager's listener is called first and outside any try, so an exception there
        // stops the registered listeners from hearing this event.
        FileTypeManager.getInstance().getDownloadListener().onPending(downloadTask, downloadInfo);

        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                // Each listener call has its own try, so one listener throwing does not keep the
                // rest from being called.
                for (IDownloadListener iDownloadListener : downloadListenerList) {
                    if (iDownloadListener == null) {
                        continue;
                    }
                    try {
                        iDownloadListener.onPending(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, new Object[]{"下载状态更新", "onStart", downloadInfo});
        // startTime is set only on the first start while downloadTimes grows on every start, so a
        // resumed download keeps its first start time and counts 2, 3 and so on.
        if (downloadInfo.startTime == 0) {
            downloadInfo.setStartTime(System.currentTimeMillis());
        }
        downloadInfo.setDownloadTimes(downloadInfo.getDownloadTimes() + 1);

        FileTypeManager.getInstance().getDownloadListener().onStart(downloadTask, downloadInfo);

        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener iDownloadListener : downloadListenerList) {
                    if (iDownloadListener == null) {
                        continue;
                    }
                    try {
                        iDownloadListener.onStart(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A start event is recorded every time, and a second event only when downloadTimes exceeds
        // 1, from the second start on.
        AnalysisManager.recordEvent("E8E1F5F5-4FA9-8D0B-4451-7D919D36C2AF");

        if (downloadInfo.getDownloadTimes() > 1) {
            AnalysisManager.recordEvent("AC079104-0E83-1FFA-2DB1-C5418D4187C7");
        }

    }

    @Override
    public void onProgress(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        // A null info is logged with progress 0 instead of failing.
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, new Object[]{"下载状态更新", "onProgress:" + (downloadInfo != null ? downloadInfo.getProgress() : 0), downloadInfo});

        FileTypeManager.getInstance().getDownloadListener().onProgress(downloadTask, downloadInfo);

        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener iDownloadListener : downloadListenerList) {
                    if (iDownloadListener == null) {
                        continue;
                    }
                    try {
                        iDownloadListener.onProgress(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompleted(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, new Object[]{"下载状态更新", "onCompleted", downloadInfo});
        // The completion time is stamped before any listener runs, so every listener sees it.
        downloadInfo.setCompletedTime(System.currentTimeMillis());

        FileTypeManager.getInstance().getDownloadListener().onCompleted(downloadTask, downloadInfo);

        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener iDownloadListener : downloadListenerList) {
                    if (iDownloadListener == null) {
                        continue;
                    }
                    try {
                        iDownloadListener.onCompleted(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Frees the key only after all listeners have been told, so during their callbacks
        // isDownloading still returns true for this key.
        onDownloadSuccess(downloadTask, downloadInfo);

        AnalysisManager.recordEvent("F1C01D9C-296E-6562-8BAE-84B73F3661A9");
        if (downloadInfo.getDownloadTimes() > 1) {
            AnalysisManager.recordEvent("EF9D1E04-CE67-098B-85BC-4EF7686D1F48");
        }

    }

    @Override
    public void onPaused(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, new Object[]{"下载状态更新", "onPaused", downloadInfo});
        FileTypeManager.getInstance().getDownloadListener().onPaused(downloadTask, downloadInfo);

        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener iDownloadListener : downloadListenerList) {
                    if (iDownloadListener == null) {
                        continue;
                    }
                    try {
                        iDownloadListener.onPaused(downloadTask, downloadInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Called after the listeners, as in onCompleted and onFailed, so they still see the key as
        // downloading.
        onDownloadFinished(downloadInfo);

    }

    @Override
    public void onFailed(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo, final int errorCode, final String errorMsg) {
        LogUtil.json().addTags(DownloadHelper.TAG).printBorder().log(DownloadHelper.TAG, new Object[]{"下载状态更新", "onFailed", Integer.valueOf(errorCode), errorMsg, downloadInfo});
        FileTypeManager.getInstance().getDownloadListener().onFailed(downloadTask, downloadInfo, errorCode, errorMsg);

        if (downloadListenerList != null && downloadListenerList.size() > 0) {
            try {
                for (IDownloadListener iDownloadListener : downloadListenerList) {
                    if (iDownloadListener == null) {
                        continue;
                    }
                    try {
                        iDownloadListener.onFailed(downloadTask, downloadInfo, errorCode, errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // As with success, the key is freed only after every listener has heard the failure.
        onDownloadFailed(downloadTask, downloadInfo);

        AnalysisManager.recordEvent("368B237C-9DF9-EC82-EDD5-33E9117E08D0");
        // Guarded for a null info; the failure event is recorded either way, the repeat event only
        // for a known info started more than once.
        if (downloadInfo != null && downloadInfo.getDownloadTimes() > 1) {
            AnalysisManager.recordEvent("1F4D851C-6C46-A4CE-AA09-6F68C618C618");
        }

    }

    public IDownloadListener getDownloadListener() {
        // Returns this instance, whose callbacks feed FileTypeManager's listener, the registered
        // listeners and the key cleanup.
        return this;
    }
}
