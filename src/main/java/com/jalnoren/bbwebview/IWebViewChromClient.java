/*
 * Page callbacks for the title, load progress and file selection. Only the first two receive the
 * IBaseWebView that raised them.
 */
package com.jalnoren.bbwebview;

/**
 * 页面标题、进度与选图的回调
 */
public interface IWebViewChromClient {

    void onReceivedTitle(IBaseWebView view, String title);

    void onProgressChanged(IBaseWebView view, int newProgress);

    /**
     * 页面要选文件：选好后调用 IBaseWebView.upload，放弃时 cancelUpload
     */
    void openFileChooser();
}
