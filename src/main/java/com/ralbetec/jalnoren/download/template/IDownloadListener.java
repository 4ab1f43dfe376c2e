/*
 * Receives a task's lifecycle events, each with the task and its shared DownloadInfo, which may be
 * null when no info exists for the task's key.
 */
package com.ralbetec.jalnoren.download.template;

import com.ralbetec.jalnoren.download.core.DownloadInfo;

/**
 * Description : 下载监听接口
 */

public interface IDownloadListener {

    void onPending(BaseDownloadTask task , DownloadInfo downloadInfo);
    void onStart(BaseDownloadTask task , DownloadInfo downloadInfo);

    void onPaused(BaseDownloadTask task, DownloadInfo downloadInfo);


    void onProgress(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onCompleted(BaseDownloadTask task, DownloadInfo downloadInfo);

    void onFailed(BaseDownloadTask task , DownloadInfo downloadInfo, int errorCode, String error);

}
