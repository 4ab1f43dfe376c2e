/*
 * Engine downloader: init with the config, then fetch a URL to a path and report the bean through
 * the callback.
 */
package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;

/**
 * Downloads of the engine (pictures, audio, APKs).
 */
public interface IDownload {

    void init(WMRConfig config);

    void download(RecommendsBean bean, String url, String filePath, IDownloadCallback callback);
}
