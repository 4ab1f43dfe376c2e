/*
 * A mutable settings bean that the app fills through setters before startup. Aiolos stores this
 * same object as the shared config, and some values are copied into AiolosConfig's static fields
 * in fillConfig while others are read at call time. A setter called after startup therefore
 * reaches call-time readers such as eventArgLength and allowToCollectSerial, but not the copied
 * values such as the channel, debug or debugForRequest. The defaults are the fields' initial
 * values: the collection flags and enableToInit are on, event arguments are 512 characters, the
 * event file limit is 10 MB, and each timeout is 15.
 */
package com.jalnoren.aiolos;

/**
 * The settings the app hands to Aiolos.startup (filled by analysis.aiolos.AiolosHelper from the
 * app's AiolosCustomConfig). Request encryption (isEnCodeRequestData) is off unless set: its key
 * comes from the absent native library, and no caller sets it, so the ActionData bodies go plain.
 */
public class AiolosConfigBuild {
    private String appKey;
    private String channel;
    private String platform;
    private String platform2;
    private String projectID;
    private String productID;
    private boolean lifeCycleFromApp;
    /**
     * Copied to AiolosConfig.accountId at startup, which the user-tag updates send.
     */
    private long accountId;
    private boolean enableToInit = true;
    /**
     * Maximum characters for event labels and extras; zero or less turns cutting off in
     * Aiolos.cut.
     */
    private int eventArgLength = 512;
    private boolean disableAntiDebug;
    private boolean allowToCollectAndroidId = true;
    private boolean allowToCollectGoogleAdId = true;
    private boolean allowToCollectImei = true;
    private boolean allowToCollectMac = true;
    private boolean allowToCollectSerial = true;
    private String deviceType;
    private boolean debugABTest;
    private boolean debugForRequest;
    /** Size in MB at which the event file is emptied instead of read. */
    private int clearEventDataSize = 10;
    private boolean debug;
    private boolean enCodeRequestData;
    /**
     * The three timeouts have getters but no setters in this class, so every build keeps 15.
     */
    private int connectTimeout = 15;
    private int writeTimeout = 15;
    private int readTimeout = 15;

    public String getAppKey() {
        return appKey;
    }

    /**
     * Must be set before startup, because fillConfig and each collector's init read it then.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * One value fills both channelId and channelCode, and it goes to each collector's init.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform2() {
        return platform2;
    }

    public void setPlatform2(String platform2) {
        this.platform2 = platform2;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    /** True: the app reports its own lifecycle (Aiolos.onResume/onPause), the SDK registers no callbacks. */
    public boolean isLifeCycleFromApp() {
        return lifeCycleFromApp;
    }

    public void setLifeCycleFromApp(boolean lifeCycleFromApp) {
        this.lifeCycleFromApp = lifeCycleFromApp;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public boolean isEnableToInit() {
        return enableToInit;
    }

    public void setEnableToInit(boolean enableToInit) {
        this.enableToInit = enableToInit;
    }

    public int getEventArgLength() {
        return eventArgLength;
    }

    /**
     * Any int is taken. Example: 100 cuts a 150-character label to 100, and 0 leaves it whole.
     */
    public void setEventArgLength(int eventArgLength) {
        this.eventArgLength = eventArgLength;
    }

    public void setDisableAntiDebug(boolean disableAntiDebug) {
        this.disableAntiDebug = disableAntiDebug;
    }

    public boolean isAllowToCollectAndroidId() {
        return allowToCollectAndroidId;
    }

    public void setAllowToCollectAndroidId(boolean allowToCollectAndroidId) {
        this.allowToCollectAndroidId = allowToCollectAndroidId;
    }

    public void setAllowToCollectGoogleAdId(boolean allowToCollectGoogleAdId) {
        this.allowToCollectGoogleAdId = allowToCollectGoogleAdId;
    }

    public boolean isAllowToCollectImei() {
        return allowToCollectImei;
    }

    public void setAllowToCollectImei(boolean allowToCollectImei) {
        this.allowToCollectImei = allowToCollectImei;
    }

    public boolean isAllowToCollectMac() {
        return allowToCollectMac;
    }

    public void setAllowToCollectMac(boolean allowToCollectMac) {
        this.allowToCollectMac = allowToCollectMac;
    }

    public boolean isAllowToCollectSerial() {
        return allowToCollectSerial;
    }

    public void setAllowToCollectSerial(boolean allowToCollectSerial) {
        this.allowToCollectSerial = allowToCollectSerial;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isDebugABTest() {
        return debugABTest;
    }

    public void setDebugABTest(boolean debugABTest) {
        this.debugABTest = debugABTest;
    }

    /** True: requests go to the staging hosts (ApiUrls, AiolosConfig.testMode). */
    public boolean isDebugForRequest() {
        return debugForRequest;
    }

    /**
     * Read once in fillConfig, so a change after startup does not move AiolosConfig.testMode.
     */
    public void setDebugForRequest(boolean debugForRequest) {
        this.debugForRequest = debugForRequest;
    }

    public int getClearEventDataSize() {
        return clearEventDataSize;
    }

    public void setClearEventDataSize(int clearEventDataSize) {
        this.clearEventDataSize = clearEventDataSize;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * At startup this one flag sets four AiolosConfig fields: isDebug, debugMode, debugEnabled and
     * logEnabled.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isEnCodeRequestData() {
        return enCodeRequestData;
    }

    /** The EncryptType query value of the signed requests: "1" with AES bodies, "0" plain. */
    public String getEncryptType() {
        // Example: the default false gives "0".
        return enCodeRequestData ? "1" : "0";
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
