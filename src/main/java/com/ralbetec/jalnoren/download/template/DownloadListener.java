/*
 * Gives empty defaults for every IDownloadListener callback except onCompleted, so subclasses must
 * implement that one and override only the others they need.
 */
package com.ralbetec.jalnoren.download.template;

import com.ralbetec.jalnoren.download.core.DownloadInfo;

/**
 * Description : 对下载监听进行了抽象，仅实现需要使用的方法
 */

public abstract class DownloadListener implements IDownloadListener {


    public DownloadListener() {

    }


    @Override
    public void onPending(BaseDownloadTask task, DownloadInfo downloadInfo){}

    @Override
    public void onStart(BaseDownloadTask task ,DownloadInfo downloadInfo){}

    @Override
    public void onPaused(BaseDownloadTask task ,DownloadInfo downloadInfo){}

    @Override
    public void onProgress(BaseDownloadTask task ,DownloadInfo downloadInfo){}

    @Override
    public void onFailed(BaseDownloadTask task ,DownloadInfo downloadInfo,int errorCode,String errorMsg){}
}
