package com.ralbetec.jalnoren.download.okhttp;

/** The state of one URL's download in {@link OkHttpDownloadManager}. */
public enum DownloadStatus {
    NOT_FOUND,
    PENDING,
    RUNNING,
    COMPLETED,
    CANCELED,
    FAILED
}
