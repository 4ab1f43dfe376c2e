/*
 * Collects configuration: screen orientation and debug flags, numeric ids, a channel, default data
 * file paths, the callback, network, download and analytics interface hooks, a place config list
 * and two personal-data switches. Values can be set through the setters or written directly, since
 * every field is public. The String getters turn null into an empty string, while the interface
 * getters return null when nothing was set. showInfo renders the plain settings as one line for
 * logs.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import android.content.Context;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IAnalyticsInterface;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IDownload;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.INetwork;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRCallback;

import java.util.List;

/**
 * 全局配置
 *
 */
public class WMRConfig {

    /** 是否是竖屏项目 */
    public boolean isScreenVertical;

    /** 是否是debug模式 */
    public boolean isDebug;

    /**
     * Plain int with no range check, read back by getAiolosProductId and printed by showInfo.
     */
    public int aiolosProductId;

    /** 渠道号 */
    public String channel;

    /** 运行环境 */
    public int runEnvironment;

    /** 平台 id */
    public int businessId;

    /** 默认数据文件名称 */
    public String defaultDataJsonFilePath;

    /** 默认数据配置对应的资源文件 */
    public String defaultDataResourcePath;

    /** 获取数据类 */
    public INetwork mINetwork;

    /** 回调接口，参见 {@link IWMRCallback} */
    public IWMRCallback mCallback;

    /** 广告位点击后下载落地页 */
    public IDownload mIDownload;

    /** 是否允许获取安装过的 APP 信息，默认允许 */
    public boolean isAllowToUseInstalledAppList = true;

    /** 是否禁用个人数据（即与个人相关的信息将不会被获取），默认否 */
    public boolean isDisablePersonalData;

    /** 接入 Demo 中的头部文案 */
    public String headInDemoMode;

    /** 数据统计接口，参见 {@link IAnalyticsInterface} */
    public IAnalyticsInterface mIAnalyticsInterface;

    /** 广告位配置 */
    public List<PlaceConfig> mPlaceConfigList;

    /** 配置广告位 */
    public List<PlaceConfig> getPlaceConfigList() {
        return null;
    }

    /** 是否开启 debug 模式
     **@return 默认 false 表示非 debug 模式*/
    public boolean isDebug() {
        // Reads the public field directly, so a write to isDebug that bypasses setDebug is seen
        // here too.
        return isDebug;
    }

    /**
     * 获取 AIOLOS productId
     */
    public int getAiolosProductId() {
        return aiolosProductId;
    }

    /**
     * 获取渠道号
     *
     * @return 不允许为 null，没有则返回 ""
     */
    public String getChannel() {
        return channel == null ? "" : channel;
    }

    /**
     * 获取运行环境
     */
    public int getRunEnvironment() {
        return runEnvironment;
    }

    /**
     * 获取平台 id
     */
    public int getBusinessId() {
        return businessId;
    }

    /** 接入 Demo 中的头部文案 */
    public String getHeadInDemoMode() {
        // Same null-to-empty rule as getChannel.
        return headInDemoMode == null ? "" : headInDemoMode;
    }

    /** 获取默认数据文件的名称和位置 */
    public String getDefaultDataJsonFilePath() {
        // Null becomes "", so callers testing for an unset path should check for an empty string.
        return defaultDataJsonFilePath == null ? "" : defaultDataJsonFilePath;
    }

    /** 默认数据配置对应的资源文件 */
    public String getDefaultDataResourcePath() {
        return defaultDataResourcePath == null ? "" : defaultDataResourcePath;
    }

    /**
     * 获取对接网络的接口，由调用方自行实现
     */
    public INetwork getINetwork() {
        // Null when setINetwork was never called; nothing here checks that an implementation was
        // supplied.
        return mINetwork;
    }

    /**
     * 获取回调接口
     */
    public IWMRCallback getCallback() {
        // Holds null until setCallback stores a callback, so invoking it needs a null check.
        return mCallback;
    }

    public IDownload getIDownload() {
        return mIDownload;
    }

    /**
     * 是否是竖屏，竖屏为 true，横屏为 false
     *
     * @return 是否是竖屏，竖屏为 true，横屏为 false
     */
    public boolean isScreenVertical() {
        return isScreenVertical;
    }

    /**
     * 是否允许获取安装过的 APP 信息
     *
     * @return 返回 true 表示允许获取安装过的 APP 信息，否则不允许
     */
    public boolean isAllowToUseInstalledAppList() {
        return isAllowToUseInstalledAppList;
    }

    /**
     * 是否禁用个人数据，默认为 false（即不禁用）
     *
     * @return 返回 true 表示为禁用，否则不禁用
     */
    public boolean isDisablePersonalData() {
        return isDisablePersonalData;
    }

    /**
     * 获取数据统计接口，参见 {@link IAnalyticsInterface}
     */
    public IAnalyticsInterface getIAnalyticsInterface() {
        return mIAnalyticsInterface;
    }

    public void setAiolosProductId(int aiolosProductId) {
        this.aiolosProductId = aiolosProductId;
    }

    /**
     * Stores null as given; getChannel is what maps it to an empty string.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRunEnvironment(int runEnvironment) {
        this.runEnvironment = runEnvironment;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    @Deprecated
    public void setContext(Context context) {
    }

    public void setHeadInDemoMode(String headInDemoMode) {
        this.headInDemoMode = headInDemoMode;
    }

    public void setINetwork(INetwork INetwork) {
        mINetwork = INetwork;
    }

    public void setDefaultDataJsonFilePath(String defaultDataJsonFilePath) {
        this.defaultDataJsonFilePath = defaultDataJsonFilePath;
    }

    public void setDefaultDataResourcePath(String defaultDataResourcePath) {
        this.defaultDataResourcePath = defaultDataResourcePath;
    }

    public void setCallback(IWMRCallback callback) {
        mCallback = callback;
    }

    /**
     * Stored without a check; getIDownload returns exactly what was passed, null included.
     */
    public void setIDownload(IDownload IDownload) {
        mIDownload = IDownload;
    }

    public void setScreenVertical(boolean screenVertical) {
        isScreenVertical = screenVertical;
    }

    /**
     * The field starts true, so only a call with false turns this permission off.
     */
    public void setAllowToUseInstalledAppList(boolean allowToUseInstalledAppList) {
        isAllowToUseInstalledAppList = allowToUseInstalledAppList;
    }

    public void setDisablePersonalData(boolean disablePersonalData) {
        isDisablePersonalData = disablePersonalData;
    }

    public void setIAnalyticsInterface(IAnalyticsInterface IAnalyticsInterface) {
        mIAnalyticsInterface = IAnalyticsInterface;
    }

    /**
     * Stored as given; isDebug() reads it back and showInfo prints it.
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setPlaceConfigList(List<PlaceConfig> placeConfigList) {
        mPlaceConfigList = placeConfigList;
    }

    /**
     * 获取基本配置信息
     */
    public String showInfo(){
        // Lists only the plain settings; the interface hooks and the place config list are left
        // out.
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("isScreenVertical=" + isScreenVertical);
        stringBuffer.append(", isDebug=" + isDebug);
        stringBuffer.append(", aiolosProductId=" + aiolosProductId);
        // Uses the raw field rather than getChannel, so an unset channel prints as null.
        stringBuffer.append(", channel='" + channel);
        stringBuffer.append(", runEnvironment=" + runEnvironment);
        stringBuffer.append(", businessId=" + businessId);
        // The same holds for both paths: unset ones print as null, not as an empty string.
        stringBuffer.append(", defaultDataJsonFilePath='" + defaultDataJsonFilePath);
        stringBuffer.append(", defaultDataResourcePath='" + defaultDataResourcePath);
        stringBuffer.append(", isAllowToUseInstalledAppList='" + isAllowToUseInstalledAppList);
        stringBuffer.append(", isDisablePersonalData='" + isDisablePersonalData);
        return stringBuffer.toString();
    }
}
