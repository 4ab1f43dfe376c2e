/*
 * Download details for one APK, filled by Gson from capitalized JSON keys such as AppID and
 * DownloadUrl. The numeric IDs are boxed Integer and stay null when absent. versionCode and
 * fileSize are held as strings, so any arithmetic on them needs parsing first.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Apk下载所需信息
 */
public class RecommendsApkData {



    @SerializedName(value = "AppID")
    public Integer appID;
    @SerializedName(value = "PackageID")
    public Integer packageID;
    @SerializedName(value = "VersionCode")
    public String versionCode;
    @SerializedName(value = "FileSize")
    public String fileSize;
    @SerializedName(value = "PackageName")
    public String packageName;
    @SerializedName(value = "DownloadUrl")
    public String downloadUrl;
    /**
     * Field oSType is filled from the JSON key OSType, and its accessors are named getOSType and
     * setOSType.
     */
    @SerializedName(value = "OSType")
    public Integer oSType;

    public Integer getAppID() {
        return appID;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public Integer getOSType() {
        return oSType;
    }

    public Integer getPackageID() {
        return packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setAppID(Integer appID) {
        this.appID = appID;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * The parameter OSType differs from the field oSType only in letter case, so the unqualified
     * assignment still writes the field.
     */
    public void setOSType(Integer OSType) {
        oSType = OSType;
    }

    public void setPackageID(Integer packageID) {
        this.packageID = packageID;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
