/*
 * Gson-mapped request body for a silent install. It names the calling package, the app to install
 * by ID and package name, and the market channel.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network.bean;

import com.google.gson.annotations.SerializedName;

public class RequestSilentDownloadBean {

    /**
     * 请求安装包的应用包名
     */
    @SerializedName("CallerPkgName")
    public String callerPkgName;

    /**
     * Kept as a boxed Integer so the ID can be left unset; Gson omits null fields unless it is
     * configured to serialize them.
     */
    @SerializedName("InstallAppID")
    public Integer installAppID;

    /**
     * The JSON key keeps the InstallpkgName spelling with a lower-case pkg.
     */
    @SerializedName("InstallpkgName")
    public String installpkgName;

    /**
     * 市场渠道
     */
    @SerializedName("MarketCode")
    public String marketCode;


    public String getCallerPkgName() {
        return callerPkgName;
    }

    public Integer getInstallAppID() {
        return installAppID;
    }

    public String getInstallpkgName() {
        return installpkgName;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setCallerPkgName(String callerPkgName) {
        this.callerPkgName = callerPkgName;
    }

    public void setInstallAppID(Integer installAppID) {
        this.installAppID = installAppID;
    }

    public void setInstallpkgName(String installpkgName) {
        this.installpkgName = installpkgName;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
}
