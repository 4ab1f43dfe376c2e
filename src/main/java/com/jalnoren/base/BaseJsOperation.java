/*
 * The script object that a web page sees as "activity". A page can ask it for the title, start or
 * stop loading, go back or close the page. Each page call goes through to an abstract Impl method
 * that the hosting screen provides.
 */
package com.jalnoren.base;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * 网页的 JS 接口（页面中的 "activity" 对象）：标题、加载状态、返回与关闭页面；容器实现各 Impl
 */
public abstract class BaseJsOperation {

    /**
     * 页面中 JS 对象的名字
     */
    public static final String JS_NAME = "activity";

    protected final Context context;

    public BaseJsOperation(Context context) {
        this.context = context;
    }

    protected abstract String getWebTitle();

    public abstract void startLoadingImpl();

    public abstract void stopLoadingImpl();

    public abstract void goBackImpl();

    public abstract boolean closePageImpl();

    /**
     * 页面里下载的应用的安装状态
     */
    public abstract void updateInstallState(String packageName, String state);

    /**
     * 支付结果（status 状态，msg 结果）
     */
    protected void updatePayResult(int status, String msg) {
    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread, so any Impl
     * that changes views must post that work to the UI thread.
     */
    @JavascriptInterface
    public String getTitle() {
        return getWebTitle();
    }

    @JavascriptInterface
    public void startLoading() {
        startLoadingImpl();
    }

    @JavascriptInterface
    public void stopLoading() {
        stopLoadingImpl();
    }

    @JavascriptInterface
    public void goBack() {
        goBackImpl();
    }

    @JavascriptInterface
    public boolean closePage() {
        return closePageImpl();
    }
}
