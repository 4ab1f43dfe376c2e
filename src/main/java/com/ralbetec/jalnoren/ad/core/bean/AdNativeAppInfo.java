/*
 * Carries the app details shown with a native ad: name, developer and version, optional
 * permission, privacy and feature-description URLs, and separately settable permission data.
 */
package com.ralbetec.jalnoren.ad.core.bean;

/**
 * Description:原生广告APP信息
 */

public class AdNativeAppInfo {

    private String appName;//App名称
    private String developer;//开发者
    private String version;//版本号
    private String permissionUrl;//权限地址
    private String privacyUrl;//隐私地址
    private String functionDescUrl;//功能地址
    private String permissionData;//权限相关的其他信息

    /**
     * This constructor leaves all three URLs null.
     */
    public AdNativeAppInfo(String appName, String developer, String version) {
        this(appName, developer, version, null, null, null);
    }

    public AdNativeAppInfo(String appName, String developer, String version, String permissionUrl, String privacyUrl, String functionDescUrl) {
        // appName, developer and version must be non-null because each is trimmed here, and a null
        // throws NullPointerException; the URLs are stored as given, without trimming.
        this.appName = appName.trim();
        this.developer = developer.trim();
        this.version = version.trim();
        this.permissionUrl = permissionUrl;
        this.privacyUrl = privacyUrl;
        this.functionDescUrl = functionDescUrl;
    }

    public String getAppName() {
        return appName == null ? "" : appName;
    }

    public String getDeveloper() {
        return developer == null ? "" : developer;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    /**
     * This stays null until setPermissionData runs; neither constructor sets it.
     */
    public String getPermissionData() {
        return permissionData;
    }

    public void setPermissionData(String permissionData) {
        this.permissionData = permissionData;
    }
}
