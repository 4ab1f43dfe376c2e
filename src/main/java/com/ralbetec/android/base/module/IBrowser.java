package com.ralbetec.android.base.module;

/**
 * The title overloads add a page title to the matching single-argument call.
 */
public interface IBrowser {
    /**
     * 打开网页
     *
     * @param webUrl web地址
     */
    void open(String webUrl);

    void open(String webUrl, String title);

    /**
     * 不经过Startup打开网页
     *
     * @param webUrl web地址
     */
    void openNotAddHeader(String webUrl);

    void openNotAddHeader(String webUrl, String title);

    /**
     * 新窗口打开网页，不经过Startup打开网页
     *
     * @param webUrl web地址
     */
    void openNewWindowNotAddHeader(String webUrl);

    void openNewWindowNotAddHeader(String webUrl, String title);

    /**
     * 新窗口打开网页
     *
     * @param webUrl web地址
     */
    void openNewWindow(String webUrl);

    void openNewWindow(String webUrl, String title);


    /**
     * 关闭所有WebActivity
     */
    void finishAllBrowserActivity();

    /**
     * 协议刷新当前WEBUI
     */
    void protocolRefreshWeb();

    /**
     * 刷新webView回调js
     * @param callbackId 回调id
     * @param functionName js function name
     * @param parameterJson 回传参数
     */
    void callbackJS(String callbackId, String functionName, String parameterJson);

}
