package com.ralbetec.jalnoren.bbmarket.interfaces;

import java.util.List;

/**
 * Entry point for opening app stores; packageName is the app to show, not the store.
 */
public interface IMarket {

    /**
     * 设置华为联运应用包名白名单列表
     *
     * @param packages
     */
    void setSupportHuaweiDownloadList(List<String> packages);

    /**
     * 打开下载应用的应用商店，会根据运行中的APP所在渠道自动选择市场
     *
     * @param packageName
     */
    void openDownloadMarket(String packageName);

    /**
     * 打开下载应用的应用商店，会根据指定渠道选择市场
     *
     * @param packageName
     * @param channel
     */
    void openDownloadMarket(String packageName, String channel);

    /**
     * 判断是否为华为联运应用
     *
     * @param packageName 应用包名
     */
    boolean isSupportHuaweiUnionDownload(String packageName);

    /*****************************谷歌渠道********************************/
    /**
     * 谷歌市场统计
     *
     * @param packageName
     * @param utm
     */
    void openGoogleMarketWithUTM(String packageName, String utm);


    /**
     * 谷歌市场统计
     *
     * @param packageName
     * @param utm
     * @param pageType    详情页或列表页等，用于统计
     */
    void openGoogleMarketWithUTM(String packageName, String utm, String pageType);


    /************************其他渠道*******************************/

    /**
     * 打开加权最高的市场
     *
     * @param packageName
     */
    void openMarketWithWeight(String packageName);

    /**
     * 渠道对应的市场是否存在
     *
     * @param channelName
     */
    boolean isMarketExistWithChannel(String channelName);

    /**
     * 打开其他市场
     *
     * @param packageName
     */
    void openOtherMarket(String packageName);
}
