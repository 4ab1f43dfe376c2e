/*
 * Holds the settings a host app picks before the SDK starts. Each setter returns this, so calls
 * can be chained, and AiolosHelper.aiolosInit copies the package-visible fields into the SDK's
 * AiolosConfigBuild. The object comes either from AiolosHelper.init(), which creates it once, or
 * from init(customConfig), which installs the caller's object. Values only take effect if they are
 * set before aiolosInit runs. The account id is the exception: setAccountId writes it straight to
 * CommonSpUtil, and startup reads it from there rather than from this object.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;

/**
 * Description: <Aiolos自定义配置类><br>
 */
public final class AiolosCustomConfig {
    /**
     * The fields are package-visible because AiolosHelper.aiolosInit reads them directly instead
     * of through the getters.
     */
    boolean isDebugForRequest;
    boolean disableAntiDebug;
    long accountId;
    /**
     * Passed unchanged to the SDK's setLifeCycleFromApp.
     */
    boolean disableLifeCycle = false;
    /**
     * The collection flags all start as true, and each is handed to the AiolosConfigBuild setter
     * of the same name.
     */
    boolean allowToCollectAndroidId = true;
    boolean allowToCollectGoogleAdId = true;
    boolean allowToCollectSerial = true;
    boolean allowToCollectMac = true;
    boolean allowToCollectImei = true;
    String appKey;
    String channel;
    String platform;
    String platform2;
    String projectId;
    String productId;
    /**
     * Starts as true and is forwarded on every startup.
     */
    boolean enableToInit = true;
    String deviceType;
    /**
     * Set from BBHelper.isDebug() when this object is built; setDebug can override it afterwards.
     */
    boolean debug = BBHelper.isDebug();
    /**
     * 0 by default. aiolosInit forwards it only when it is above 0 (for example 1048576); with 0
     * or a negative value, setClearEventDataSize is never called.
     */
    int clearEventDataSize;
    /**
     * Starts at 512 and is forwarded on every startup.
     */
    int eventArgLength = 512;
    /**
     * Starts as false, and aiolosInit forwards it to setDebugABTest.
     */
    boolean debugABTest;

    public boolean isDebugForRequest() {
        return isDebugForRequest;
    }

    public AiolosCustomConfig setDebugForRequest(boolean debugForRequest) {
        isDebugForRequest = debugForRequest;
        return this;
    }

    /**
     * 获取设备型号，未设置时返回空字符串
     */
    public String getDeviceType() {
        // Only this getter turns null into an empty string. aiolosInit reads the field directly,
        // so the SDK still receives null when no type was set.
        if (deviceType == null) {
            return "";
        }
        return deviceType;
    }

    /**
     * 设置设备型号
     */
    public AiolosCustomConfig setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public boolean isDisableAntiDebug() {
        return disableAntiDebug;
    }

    public AiolosCustomConfig setDisableAntiDebug(boolean disableAntiDebug) {
        this.disableAntiDebug = disableAntiDebug;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public AiolosCustomConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public AiolosCustomConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public AiolosCustomConfig setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public String getPlatform2() {
        return platform2;
    }

    public AiolosCustomConfig setPlatform2(String platform2) {
        this.platform2 = platform2;
        return this;
    }

    public String getProjectId() {
        return projectId;
    }

    public AiolosCustomConfig setProjectId(String projectId) {
        this.projectId = projectId;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public AiolosCustomConfig setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public long getAccountId() {
        return accountId;
    }

    /**
     * 同时把 accountId 写入 sp
     */
    @Deprecated
    public AiolosCustomConfig setAccountId(long accountId) {
        // Storage is written first because aiolosInit reads the stored value and ignores this
        // field; getAccountId only reports what was passed here.
        CommonSpUtil.get().putLong(AiolosHelper.SP_AIOLOS_ANALYTICS_ACCOUNT, accountId);
        this.accountId = accountId;
        return this;
    }

    public boolean isDisableLifeCycle() {
        return disableLifeCycle;
    }

    public AiolosCustomConfig setDisableLifeCycle(boolean disableLifeCycle) {
        this.disableLifeCycle = disableLifeCycle;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public AiolosCustomConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isAllowToCollectSerial() {
        return allowToCollectSerial;
    }

    public AiolosCustomConfig setAllowToCollectSerial(boolean allowToCollectSerial) {
        this.allowToCollectSerial = allowToCollectSerial;
        return this;
    }

    public boolean isAllowToCollectMac() {
        return allowToCollectMac;
    }

    public AiolosCustomConfig setAllowToCollectMac(boolean allowToCollectMac) {
        this.allowToCollectMac = allowToCollectMac;
        return this;
    }

    public boolean isAllowToCollectImei() {
        return allowToCollectImei;
    }

    public AiolosCustomConfig setAllowToCollectImei(boolean allowToCollectImei) {
        this.allowToCollectImei = allowToCollectImei;
        return this;
    }

    public boolean getAllowToCollectAndroidId() {
        return allowToCollectAndroidId;
    }

    public AiolosCustomConfig setAllowToCollectAndroidId(boolean allowToCollectAndroidId) {
        this.allowToCollectAndroidId = allowToCollectAndroidId;
        return this;
    }

    public boolean getAllowToCollectGoogleAdId() {
        return allowToCollectGoogleAdId;
    }

    public AiolosCustomConfig setAllowToCollectGoogleAdId(boolean allowToCollectGoogleAdId) {
        this.allowToCollectGoogleAdId = allowToCollectGoogleAdId;
        return this;
    }

    public boolean isEnableToInit() {
        return enableToInit;
    }

    /**
     * @param enableToInit
     * @return {@link AiolosCustomConfig}
     */
    public AiolosCustomConfig setEnableToInit(boolean enableToInit) {
        this.enableToInit = enableToInit;
        return this;
    }

    public int getClearEventDataSize() {
        return clearEventDataSize;
    }

    /**
     * 设置清理本地事件数据的大小阈值，大于 0 时生效
     *
     * @param clearEventDataSize eg:1024*1024
     */
    public AiolosCustomConfig setClearEventDataSize(int clearEventDataSize) {
        this.clearEventDataSize = clearEventDataSize;
        return this;
    }

    public int getEventArgLength() {
        return eventArgLength;
    }

    /**
     * 设置event手动打点的param、label、acc最大限制长度
     *
     * @return {@link AiolosCustomConfig}
     */
    public AiolosCustomConfig setEventArgLength(int eventArgLength) {
        this.eventArgLength = eventArgLength;
        return this;
    }

    public boolean isDebugABTest() {
        return debugABTest;
    }

    public AiolosCustomConfig setDebugABTest(boolean debugABTest) {
        this.debugABTest = debugABTest;
        return this;
    }

}
