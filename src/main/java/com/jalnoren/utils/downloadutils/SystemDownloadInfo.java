/*
 * Holds an app to download by its address, package key and name, and turns them into an
 * OpenAppBean on request.
 */
package com.jalnoren.utils.downloadutils;

import com.jalnoren.bean.OpenAppBean;

/**
 * 游戏要求下载的应用（链接、包名、名称）
 */
public class SystemDownloadInfo {
    private final String url;
    private final String appKey;
    private final String appName;

    public SystemDownloadInfo(String url, String appKey, String appName) {
        this.url = url;
        this.appKey = appKey;
        this.appName = appName;
    }

    public OpenAppBean getOpenAppBean() {
        // Builds a new bean on each call from the same three values.
        return new OpenAppBean(url, appKey, appName);
    }
}
