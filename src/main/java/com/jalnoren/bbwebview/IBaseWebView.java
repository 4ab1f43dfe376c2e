/*
 * Wraps a web view behind an interface, so callers can load pages, step back through history, pass
 * on lifecycle calls and return file-chooser results without knowing the concrete view class.
 * Listeners are attached through the three setters.
 */
package com.jalnoren.bbwebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.util.Map;

/**
 * 网页容器里的 WebView：加载页面、前进后退、生命周期，以及页面选图的结果回传
 */
public interface IBaseWebView {

    /**
     * Returns the view to add to a layout. Callers only ever see it as a plain View.
     */
    View getWebView();

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> headers);

    void setBBWebViewClient(IWebViewClient client);

    void setBBWebChromeClient(IWebViewChromClient client);

    void setBBDownloadLintener(IWebViewDownloadListener listener);

    /**
     * 视频加载时的封面
     */
    void setDefaultVideoPoster(Bitmap poster);

    boolean webViewCanGoBack();

    void webViewGoBack();

    void reload();

    void onPause();

    void onResume();

    void destroy();

    /**
     * 页面选图（openFileChooser）的结果
     */
    void upload(Uri[] result);

    /**
     * 取消页面选图
     */
    void cancelUpload();
}
