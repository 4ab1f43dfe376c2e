package com.jalnoren.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

/**
 * A screen that shows one web page (the URL_KEY extra): an optional title bar or action bar above
 * the page, and an optional loading view over it until the page has loaded.
 */
public class BaseWebViewActivity extends BaseAppActivity {
    public static final String URL_KEY = "URL_KEY";

    protected String mUrl;
    protected final WebViewHolder webViewHolder = new WebViewHolder();
    private LinearLayout rootLayout;
    private FrameLayout pageLayout;
    private View loadingView;

    /**
     * Holds the page's web view.
     */
    public static class WebViewHolder {
        private WebView webView;

        public WebView getWebView() {
            return webView;
        }
    }

    /**
     * The page's script bridge ("activity"): the page may close itself or go back.
     */
    public static class JsBridge {
        private final WeakReference<BaseWebViewActivity> activityRef;

        public JsBridge(BaseWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void close() {
            final BaseWebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(activity::finish);
            }
        }

        @JavascriptInterface
        public void goBack() {
            final BaseWebViewActivity activity = activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(activity::goBack);
            }
        }
    }

    public WebViewHolder getWebViewHolder() {
        return webViewHolder;
    }

    @Override
    protected View initContentView() {
        Intent intent = getIntent();
        mUrl = intent == null ? null : intent.getStringExtra(URL_KEY);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        pageLayout = new FrameLayout(this);
        webViewHolder.webView = new WebView(this);
        pageLayout.addView(webViewHolder.webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(pageLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return rootLayout;
    }

    /**
     * After the subclasses have read their extras: the bars, the loading view, then the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View bar = createTitleLayout();
        if (bar == null) {
            bar = createActionBar();
        }
        if (bar != null) {
            rootLayout.addView(bar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        loadingView = createLoadingView();
        if (loadingView != null) {
            pageLayout.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setupWebView();
        if (!TextUtils.isEmpty(mUrl)) {
            webViewHolder.webView.loadUrl(mUrl);
        }
    }

    /**
     * A title bar above the page; none by default.
     */
    public View createTitleLayout() {
        return null;
    }

    /**
     * An action bar above the page when there is no title bar; none by default.
     */
    public View createActionBar() {
        return null;
    }

    /**
     * A view over the page while it loads; none by default.
     */
    public View createLoadingView() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        WebView webView = webViewHolder.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "activity");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingView();
            }
        });
    }

    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The page's video has loaded: the loading view goes.
     */
    public void onVideoLoaded() {
        hideLoadingView();
    }

    /**
     * Back in the page's history, else closes the screen.
     */
    public void goBack() {
        WebView webView = webViewHolder.webView;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public void goBackAction() {
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        if (webViewHolder.webView != null) {
            webViewHolder.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Starts the screen class with the page's address.
     */
    protected static void start(Activity activity, Class<? extends Activity> screen, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, screen);
        intent.putExtra(URL_KEY, url);
        activity.startActivity(intent);
    }
}
