/*
 * Builds IBaseWebView instances backed by the platform WebView, with JavaScript and DOM storage
 * enabled and the page's BaseJsOperation exposed under BaseJsOperation.JS_NAME. The SystemWebView
 * wrapper forwards navigation, history and lifecycle calls straight to the WebView. It adapts
 * WebViewClient and WebChromeClient callbacks to the app's IWebViewClient and IWebViewChromClient,
 * handing them the wrapper rather than the raw view. It also holds at most one pending
 * file-chooser callback, which upload or cancelUpload completes.
 */
package com.jalnoren.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnoren.base.BaseJsOperation;
import com.jalnoren.bbwebview.IBaseWebView;
import com.jalnoren.bbwebview.IWebViewChromClient;
import com.jalnoren.bbwebview.IWebViewClient;
import com.jalnoren.bbwebview.IWebViewDownloadListener;

import java.util.Map;

/**
 * 创建网页容器用的 WebView（系统 WebView，开启 JS 并挂上页面的 JS 接口）
 */
public class WebViewManager {

    private static final WebViewManager INSTANCE = new WebViewManager();

    public static WebViewManager get() {
        return INSTANCE;
    }

    /**
     * Each call makes a new WebView on the given context; it is released through the wrapper's
     * destroy.
     */
    public IBaseWebView createBaseWebView(Context context, BaseJsOperation jsOperation) {
        return new SystemWebView(context, jsOperation);
    }

    /**
     * 系统 WebView 的 IBaseWebView
     */
    private static class SystemWebView implements IBaseWebView {
        private final WebView webView;
        /**
         * Null until setDefaultVideoPoster is called; the chrome client then falls back to
         * WebChromeClient's own default poster.
         */
        private Bitmap defaultVideoPoster;
        /**
         * Set while a file chooser is open and cleared once a result, possibly null, is delivered.
         * The WebView expects one onReceiveValue for each chooser it opens.
         */
        private ValueCallback<Uri[]> filePathCallback;

        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        SystemWebView(Context context, BaseJsOperation jsOperation) {
            webView = new WebView(context);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // A null jsOperation leaves the page without a JS bridge; the settings above still
            // apply.
            if (jsOperation != null) {
                webView.addJavascriptInterface(jsOperation, BaseJsOperation.JS_NAME);
            }
        }

        @Override
        public View getWebView() {
            return webView;
        }

        @Override
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        @Override
        public void loadUrl(String url, Map<String, String> headers) {
            webView.loadUrl(url, headers);
        }

        @Override
        public void setBBWebViewClient(final IWebViewClient client) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    client.onPageStarted(SystemWebView.this, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    client.onPageFinished(SystemWebView.this, url);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Subresource failures, such as a broken image, are ignored, so only a failed
                    // main page load reaches the client.
                    if (request.isForMainFrame()) {
                        client.onReceivedError(SystemWebView.this, error.getErrorCode(),
                                String.valueOf(error.getDescription()), request.getUrl().toString());
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 证书错误的页面不加载
                    handler.cancel();
                    // cancel() runs first, so the load is already aborted when the client is told.
                    // The client receives no details of the certificate error.
                    client.onReceivedSslError(SystemWebView.this);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // The client's answer is returned as is: true stops the WebView from loading
                    // the URL itself, and false lets it load.
                    return client.shouldOverrideUrlLoading(SystemWebView.this, request.getUrl().toString());
                }
            });
        }

        @Override
        public void setBBWebChromeClient(final IWebViewChromClient client) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    client.onReceivedTitle(SystemWebView.this, title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    client.onProgressChanged(SystemWebView.this, newProgress);
                }

                @Override
                public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                    // A chooser still open from before is completed with null, so its callback is
                    // not left waiting once filePathCallback is overwritten.
                    cancelUpload();
                    filePathCallback = callback;
                    client.openFileChooser();
                    // Returning true tells the WebView that the result will arrive later through
                    // the stored callback, via upload or cancelUpload.
                    return true;
                }

                @Override
                public Bitmap getDefaultVideoPoster() {
                    return defaultVideoPoster != null ? defaultVideoPoster : super.getDefaultVideoPoster();
                }
            });
        }

        @Override
        public void setBBDownloadLintener(final IWebViewDownloadListener listener) {
            // The WebView's download arguments pass straight to the listener through a method
            // reference, so both signatures must match.
            webView.setDownloadListener(listener::onDownloadStart);
        }

        @Override
        public void setDefaultVideoPoster(Bitmap poster) {
            defaultVideoPoster = poster;
        }

        @Override
        public boolean webViewCanGoBack() {
            return webView.canGoBack();
        }

        @Override
        public void webViewGoBack() {
            webView.goBack();
        }

        @Override
        public void reload() {
            webView.reload();
        }

        @Override
        public void onPause() {
            webView.onPause();
        }

        @Override
        public void onResume() {
            webView.onResume();
        }

        @Override
        public void destroy() {
            webView.destroy();
        }

        @Override
        public void upload(Uri[] result) {
            // With no chooser pending, the result is dropped. Clearing the field stops a second
            // delivery to the same callback.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }

        @Override
        public void cancelUpload() {
            // A cancelled chooser is reported by delivering null.
            upload(null);
        }
    }
}
