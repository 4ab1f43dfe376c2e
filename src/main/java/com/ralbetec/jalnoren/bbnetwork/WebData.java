/*
 * Holds a URL and a header map for a request and hands itself to the platform network as soon as
 * it is constructed.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.Map;

/**
 * 定义了带有一个url和多个请求头参数的数据结构类
 */
public class WebData {
    private String url;//服务端交互链接地址
    private Map<String, String> headers;//存储和服务端交互的请求头参数的
    //定义自己的构造函数
    public WebData(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        // Fields are assigned first so initWebData sees them. This call also creates the platform
        // network if it does not exist yet.
        NetworkManager.getInstance().initWebData(this);
    }
    public Map<String, String> getHeaders() {
        return headers;
    }
    public String getUrl() {
        return url;
    }
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
