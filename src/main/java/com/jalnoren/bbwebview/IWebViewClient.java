/*
 * Page-load callbacks for a web view: start, finish, general and SSL errors, and a hook that takes
 * over link navigation. Every method receives the IBaseWebView that raised it.
 */
package com.jalnoren.bbwebview;

import android.graphics.Bitmap;

/**
 * 页面加载的回调
 */
public interface IWebViewClient {

    void onReceivedSslError(IBaseWebView webView);

    void onPageStarted(IBaseWebView webView, String url, Bitmap favicon);

    void onPageFinished(IBaseWebView webView, String url);

    void onReceivedError(IBaseWebView webView, int errorCode, String description, String failingUrl);

    /**
     * 返回 true 时由调用方处理该链接，页面不加载
     */
    boolean shouldOverrideUrlLoading(IBaseWebView webView, String url);
}
