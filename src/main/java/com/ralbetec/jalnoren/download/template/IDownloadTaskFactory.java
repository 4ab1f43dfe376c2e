/*
 * Abstracts the download backend: init prepares it, then it creates tasks, runs one-off image
 * downloads and relays events to a global listener.
 */
package com.ralbetec.jalnoren.download.template;

public interface IDownloadTaskFactory {

    void setGlobalDownloadListener(IDownloadListener listener);

    void downloadImage(String url, String filePath,IIconDownloadListener iconDownloadListener);

    BaseDownloadTask createDownloadTask(int priority,String key, String url, String tag,boolean forceRestart,IDownloadListener listener);

    void init();
}
