/*
 * Reports a page's download link with its agent, disposition, MIME type and length.
 */
package com.jalnoren.bbwebview;

/**
 * 页面里的下载链接
 */
public interface IWebViewDownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
