package com.ralbetec.android.base.module;

import android.os.Bundle;

/**
 * 应用商店详情页
 */
public interface IAppDetail {

    /**
     * 跳转应用详情页 参数
     * "packageName": 应用的包名
     * "appName": 应用名字
     * "url": 下载 url
     * "appChannelId": 应用渠道 id
     * "onlyUrlDownload"(非必传，默认 false（false 走统一启动应用配置），
     *                  true 只走 url 下载): 只走 url 下载
     */
    void turnToAppDetail(Bundle paramBundle);
}
