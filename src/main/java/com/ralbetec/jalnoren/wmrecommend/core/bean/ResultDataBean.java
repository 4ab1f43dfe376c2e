/*
 * Carries the data part of a server reply, which Gson fills from the annotated JSON keys;
 * marketPackageNameData is the one field without @SerializedName. The three String getters turn
 * null into an empty string, while the Integer and map getters return their fields as stored, null
 * included. isErrorData is the check to run before using the maps. It reports bad data when the
 * app-info map or the places map is null or empty, and it logs which one failed.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;

import java.util.Map;

/**
 * 返回的数据结构
 */
public class ResultDataBean {

    @SerializedName("trafficPlatFormID")
    public Integer trafficPlatFormID;
    @SerializedName("sourceAppID")
    public Integer sourceAppID;


    /**
     * 真正的全局配置数据
     */
    @SerializedName("config")
    public String globalConfig;

    /**
     * 包名机型 白名单
     */
    @SerializedName("marketSilentData")
    public String marketSilentData;

    @SerializedName("templateID")
    public Integer templateID;

    /**
     * 应用信息字段
     */
    @SerializedName("appInfos")
    public Map<Integer, AppInfoBean> mAppInfoBeanMap;

    /**
     * 位置信息字段
     */
    @SerializedName("places")
    public Map<Integer, PlacesInfoBean> mPlacesInfoBeanMap;

    public String marketPackageNameData;

    /** 获取应用信息 */
    public Map<Integer, AppInfoBean> getAppInfoBeanMap() {
        // Returns the map Gson built, keyed by Integer, or null when the JSON had no appInfos.
        return mAppInfoBeanMap;
    }

    public Map<Integer, PlacesInfoBean> getPlacesInfoBeanMap() {
        return mPlacesInfoBeanMap;
    }

    /** 检查两个 bean 必须都不为空，不为空则没异常 */
    public boolean isErrorData() {
        // Stays null unless a map fails the check; a non-null message is what marks the data as
        // bad.
        String log = null;
        // Tested first, so when both maps are empty only the app-info message is logged.
        if (mAppInfoBeanMap == null || mAppInfoBeanMap.isEmpty()) {
            log = "AppInfoBeanMap 为空";
        } else if (mPlacesInfoBeanMap == null || mPlacesInfoBeanMap.isEmpty()) {
            log = "PlacesInfoBeanMap 为空";
        }

        //出现了任一为空
        if (log != null) {
            WMRLog.i("WMR_请求", log);
            return true;
        }

        return false;
    }

    public void setAppInfoBeanMap(Map<Integer, AppInfoBean> appInfoBeanMap) {
        mAppInfoBeanMap = appInfoBeanMap;
    }

    public void setPlacesInfoBeanMap(Map<Integer, PlacesInfoBean> placesInfoBeanMap) {
        mPlacesInfoBeanMap = placesInfoBeanMap;
    }

    public String getGlobalConfig() {
        // Null becomes "", so callers can parse or compare the config without a null check.
        return globalConfig == null ? "" : globalConfig;
    }

    public void setGlobalConfig(String globalConfig) {
        this.globalConfig = globalConfig;
    }

    public String getMarketPackageNameData() {
        return marketPackageNameData == null ? "" : marketPackageNameData;
    }

    public void setMarketPackageNameData(String marketPackageNameData) {
        this.marketPackageNameData = marketPackageNameData;
    }


    public Integer getTrafficPlatFormID() {
        return trafficPlatFormID;
    }

    public void setTrafficPlatFormID(Integer trafficPlatFormID) {
        this.trafficPlatFormID = trafficPlatFormID;
    }

    public Integer getSourceAppID() {
        return sourceAppID;
    }

    public void setSourceAppID(Integer sourceAppID) {
        this.sourceAppID = sourceAppID;
    }

    public Integer getTemplateID() {
        return templateID;
    }

    public void setTemplateID(Integer templateID) {
        this.templateID = templateID;
    }


    public String getMarketSilentData() {
        // Same null-to-empty rule as getGlobalConfig.
        return marketSilentData == null ? "" : marketSilentData;
    }

    public void setMarketSilentData(String marketSilentData) {
        this.marketSilentData = marketSilentData;
    }
}
