/*
 * Defines a download task as a template: subclasses supply start, pause, cancel and clear, and
 * feed library events into the listener returned by getDownloadListener. For most events that
 * inner listener works in a fixed order: it sets a state code on the shared DownloadInfo, tells
 * the download manager's global listener, saves the info through DownloadInfoManager, and then
 * calls every listener registered under a non-empty tag. Tags also serve as destination file
 * paths: on completion the file downloaded to the url's cache path is copied to each tag, and the
 * cached file is deleted unless a tag equals that path.
 */
package com.ralbetec.jalnoren.download.template;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.download.DownloadManagerImpl;
import com.ralbetec.jalnoren.download.core.CacheManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.util.DownloadFileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 普通下载任务；
 *
 * 此处使用了模板方法，后只需要去关心下载相关api即可
 */

public abstract class BaseDownloadTask {
    String downloadUrl;
    /**
     * Created in the constructor and never replaced, so listeners added before or after start
     * share one map.
     */
    BaseDownloadListener defaultDownloadListener;
    String key;
    /**
     * Loaded lazily by key and cached; while no info exists for the key it stays null and the
     * lookup is repeated on each call.
     */
    DownloadInfo downloadInfo;
    /**
     * The base keeps only key, url and the listener chain; priority and forceRestart are left to
     * the subclass constructor.
     */
    public BaseDownloadTask(int priority,String key, String url, String tag, boolean forceRestart, IDownloadListener listener) {
        this.key = key;
        downloadUrl = url;
        //创建时创建下载监听
        defaultDownloadListener = new BaseDownloadListener(url,tag,listener);


    }

    /**
     * 启动任务
     */
    public abstract void start();
    //异步启动新线程启动或者加入队列
    public abstract void startAsync();
    /**
     * 暂停任务下载
     *
     */
    public abstract void pause();

    /**
     * 取消下载
     */
   public abstract void cancel();

    public abstract void clear();


    /**
     * 添加下载监听；
     * @param uniqueTag 唯一标识，用来防止下载监听设置多次；需要多个监听，就添加多个监听即可
     * @param listener
     */
    public final void addDownloadListener(String uniqueTag,IDownloadListener listener){
        // A null or already-registered tag is ignored, and a listener added after start receives
        // onStart at once.
        defaultDownloadListener.addDownloadListener(uniqueTag,listener);
    }

    protected com.ralbetec.jalnoren.download.template.DownloadListener getDownloadListener() {
        return defaultDownloadListener;
    }


    protected DownloadInfo getDownloadInfo() {
        if(downloadInfo==null)downloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(key);
        return downloadInfo;
    }

    /**
     * Sets state code 3 on the info and then runs the listener chain, whose onPending sets the
     * same code again before notifying.
     */
    public void onPending(){
        DownloadInfo downloadInfo = getDownloadInfo();
        if(downloadInfo!=null)
            downloadInfo.setState(3);
        getDownloadListener().onPending(this,getDownloadInfo());
    }

    protected String getDownloadFilePath(){
        // Subclasses download into this path, and onCompleted reads the same path to find the
        // finished file.
        return CacheManager.getInstance().getCachePath(downloadUrl);
    }

    private class BaseDownloadListener extends com.ralbetec.jalnoren.download.template.DownloadListener {
        String url;
        /**
         * key :文件名
         * value : 下载监听
         * <p>
         * 开放多个下载观察者
         */
        Map<String, IDownloadListener> downloadListenerMap = new ConcurrentHashMap<>();

        /**
         * Stands in for a null listener, so its tag still names a copy target on completion.
         */
        private final IDownloadListener noListener = new com.ralbetec.jalnoren.download.template.DownloadListener() {
            @Override
            public void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo) {
            }
        };

        public BaseDownloadListener(String url,String mainTag,IDownloadListener listener) {
            this.url = url;
            // Without a main tag nothing is registered here; a null listener is replaced by
            // noListener so the tag still counts as a copy target.
            if(mainTag!=null)downloadListenerMap.put(mainTag,listener!=null?listener:noListener);
        }

        /**
         * Set on the first onStart and never reset, so every later addDownloadListener call
         * replays onStart.
         */
        boolean hasStart = false;

        public final void addDownloadListener(String uniqueTag, IDownloadListener listener) {
            if (uniqueTag == null || downloadListenerMap.containsKey(uniqueTag)) {
                return;
            }
            downloadListenerMap.put(uniqueTag, listener != null ? listener : noListener);
            // The replayed onStart uses the info looked up by url, not the task's info cached by
            // key.
            if(hasStart&&listener!=null){
                DownloadInfoManager downloadInfoManager = DownloadInfoManager.getInstance();
                DownloadInfo downloadInfo = downloadInfoManager.getDownloadInfoByUrl(url);
                listener.onStart(BaseDownloadTask.this,downloadInfo);
            }
        }

        @Override
        public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo) {
            super.onPending(task, downloadInfo);
            if (downloadInfo != null) {
                downloadInfo.setState(3);
            }
            DownloadManagerImpl.getInstance().getDownloadListener().onPending(task,downloadInfo);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
            // Iterating a ConcurrentHashMap's keys allows listeners to be added during dispatch
            // without an exception; empty tags are skipped.
            for (String tag:downloadListenerMap.keySet()){
                if(TextUtils.isEmpty(tag))continue;
                IDownloadListener listener = downloadListenerMap.get(tag);
                if(listener!=null)listener.onPending(task, downloadInfo);
            }
        }

        @Override
        public void onStart(BaseDownloadTask task, DownloadInfo downloadInfo) {
            hasStart = true;
            if (downloadInfo != null) {
                downloadInfo.setState(7);
            }

            DownloadManagerImpl.getInstance().getDownloadListener().onStart(task,downloadInfo);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
            for (String tag:downloadListenerMap.keySet()){
                if(TextUtils.isEmpty(tag))continue;
                IDownloadListener listener = downloadListenerMap.get(tag);
                if(listener!=null)listener.onStart(task, downloadInfo);
            }

        }

        @Override
        public void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo) {
            if (downloadInfo != null) {
                downloadInfo.setState(2);
            }

            DownloadManagerImpl.getInstance().getDownloadListener().onPaused(task,downloadInfo);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);

            for (String tag:downloadListenerMap.keySet()){
                if(TextUtils.isEmpty(tag))continue;
                IDownloadListener listener = downloadListenerMap.get(tag);
                if(listener!=null)listener.onPaused(task,downloadInfo);
            }

        }

        @Override
        public void onCompleted(final BaseDownloadTask downloadTask, final DownloadInfo downloadInfo) {

            // The file work and the final callbacks all run inside the Runnable handed to
            // ThreadManager.run, not directly in the library callback.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {

                    //下载完成
                    boolean deleteSource = true;
                    Throwable copyError = null;
                    String cookieFilePath = getDownloadFilePath();
                    File cookievFile = new File(cookieFilePath);
                    // A missing cache file turns completion into onFailed with code -999, and no
                    // copy is attempted.
                    if (!cookievFile.exists()) {
                        onFailed(downloadTask, downloadInfo, -999, "文件不存在");
                        return;
                    }

                    // Example: with cache path /c/a and tags /c/a and /d/b, only /d/b gets a copy
                    // and /c/a is kept; with the single tag /d/b, /c/a is deleted after the copy.
                    for (String tag:downloadListenerMap.keySet()){
                        if (TextUtils.isEmpty(tag))continue;

                        // A failed copy is recorded and the loop continues, so the remaining
                        // targets are still tried; only the last error is kept.
                        try {
                            if(!TextUtils.equals(cookieFilePath,tag)){
                                File destFile = new File(tag);
                                DownloadFileUtil.copyFile(cookievFile,destFile);
                            }else{
                                deleteSource = false;
                            }
                        }catch (Throwable e){
                            e.printStackTrace();
                            copyError = e;
                        }
                    }

                    // Any copy error reports onFailed with the error's string form instead of
                    // completing, and the cache file is not deleted.
                    if (copyError != null) {
                        onFailed(downloadTask, downloadInfo, -999, String.valueOf(copyError));
                        return;
                    }

                    // Unlike the other events, the global listener hears of completion before the
                    // state code is set to 5 and saved.
                    DownloadManagerImpl.getInstance().getDownloadListener().onCompleted( downloadTask,downloadInfo);

                    if(deleteSource){
                        try {
                            DownloadFileUtil.deleteFile(cookievFile);
                        }catch (Exception e){e.printStackTrace();}
                    }

                    if (downloadInfo != null) {
                        downloadInfo.setState(5);
                    }

                    DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
                    for (String tag:downloadListenerMap.keySet()){
                        if (TextUtils.isEmpty(tag))continue;
                        IDownloadListener listener = downloadListenerMap.get(tag);
                        if(listener!=null){
                            // Each listener call is guarded, so one that throws does not stop the
                            // others from being notified.
                            try {
                                listener.onCompleted( downloadTask,downloadInfo);
                            }catch (Throwable e){
                                e.printStackTrace();
                            }

                        }
                    }
                }
            });

        }

        @Override
        public void onFailed(BaseDownloadTask task, DownloadInfo downloadInfo, int errorCode, String errorMsg) {
            // Also reached from onCompleted when the cached file is missing or a copy fails.
            if (downloadInfo != null) {
                downloadInfo.setFailed(errorCode, errorMsg);
            }

            DownloadManagerImpl.getInstance().getDownloadListener().onFailed(task,downloadInfo,errorCode, errorMsg);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);
            for (String tag:downloadListenerMap.keySet()){
                if(TextUtils.isEmpty(tag))continue;
                IDownloadListener listener = downloadListenerMap.get(tag);
                if(listener!=null)listener.onFailed(task, downloadInfo, errorCode, errorMsg);
            }

        }

        @Override
        public void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo) {
            // Each progress tick saves the info; OkDownloadTask limits ticks to at most one every
            // 100 ms.
            if (downloadInfo != null) {
                downloadInfo.setState(1);
            }
            DownloadManagerImpl.getInstance().getDownloadListener().onProgress(task,downloadInfo);
            DownloadInfoManager.getInstance().updateDownloadInfo(downloadInfo);

            for (String tag:downloadListenerMap.keySet()){
                if(TextUtils.isEmpty(tag))continue;
                IDownloadListener listener = downloadListenerMap.get(tag);
                if(listener!=null)listener.onProgress(task, downloadInfo);
            }
        }
    }

}
