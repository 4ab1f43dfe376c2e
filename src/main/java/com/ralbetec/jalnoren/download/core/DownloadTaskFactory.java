/*
 * Holds the process-wide task factory that creates download tasks. setFactory initialises a new
 * factory before publishing it, and getInstance, when none is set, runs the OkDownload setup whose
 * commit is meant to call setFactory. Both methods lock the class, so setup and replacement do not
 * overlap.
 */
package com.ralbetec.jalnoren.download.core;

import com.ralbetec.jalnoren.download.okdownload.BBOkDownload;
import com.ralbetec.jalnoren.download.template.IDownloadTaskFactory;

/**
 * 下载任务工厂：BBOkDownload.init().commit() 装入 OkDownload 实现；未装入时首次使用按默认配置装入
 */
public class DownloadTaskFactory {
    private static IDownloadTaskFactory factory;

    public static synchronized void setFactory(IDownloadTaskFactory downloadTaskFactory) {
        // Passing the already-installed factory again does nothing, so its init runs only once.
        if (downloadTaskFactory == null || downloadTaskFactory == factory) {
            return;
        }
        // init runs before the factory becomes visible to getInstance.
        downloadTaskFactory.init();
        factory = downloadTaskFactory;
    }

    public static synchronized IDownloadTaskFactory getInstance() {
        if (factory == null) {
            // Java locks are reentrant, so a commit that calls setFactory on this thread does not
            // deadlock; the return is whatever factory is set afterwards.
            BBOkDownload.init().commit();
        }
        return factory;
    }
}
