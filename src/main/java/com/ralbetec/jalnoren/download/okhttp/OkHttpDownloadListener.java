package com.ralbetec.jalnoren.download.okhttp;

/** Events of one download of {@link OkHttpDownloadManager}, by its URL. */
public interface OkHttpDownloadListener {
    void onDownloadStarted(String url);

    void onProgressUpdate(String url, long total, long progress);

    void onDownloadPaused(String url);

    void onDownloadCanceled(String url);

    /** title: the name of the saved file. */
    void onDownloadCompleted(String url, String title);

    void onDownloadFailed(String url, int error, String msg);
}
