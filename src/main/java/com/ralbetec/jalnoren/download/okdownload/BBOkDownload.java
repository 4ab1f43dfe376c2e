/*
 * Hands out one shared init helper, created when the class loads, for configuring the OkDownload
 * backend.
 */
package com.ralbetec.jalnoren.download.okdownload;

public class BBOkDownload {
    static BBOkDownloadInitHelper downloadInitHelper;

    static {
        downloadInitHelper = new BBOkDownloadInitHelper();
    }

    public static BBOkDownloadInitHelper init() {
        return downloadInitHelper;
    }
}
