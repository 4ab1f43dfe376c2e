/*
 * Configures the OkDownload backend in a chain: setOkHttpClientBuilder passes a client builder to
 * the manager singleton, and commit then registers that singleton as the task factory.
 */
package com.ralbetec.jalnoren.download.okdownload;

import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.ralbetec.jalnoren.download.core.DownloadTaskFactory;

import okhttp3.OkHttpClient;

public class BBOkDownloadInitHelper {

    DownloadOkHttp3Connection.Factory connectionFactory;

    public void commit(){
        DownloadTaskFactory.setFactory(OkDownloadManager.getInstance());
    }

    /**
     * Should be called before the manager's init, which reads the resulting connection factory; a
     * null builder is ignored.
     */
    public BBOkDownloadInitHelper setOkHttpClientBuilder(OkHttpClient.Builder builder){
        OkDownloadManager.getInstance().setOkHttpClientBuilder(builder);
        return this;
    }
}
