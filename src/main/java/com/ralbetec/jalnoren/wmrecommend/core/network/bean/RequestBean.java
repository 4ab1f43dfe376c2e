/*
 * Request body for a recommendation request; Gson writes the three fields under the AppAge,
 * ExcludeAlgo and PlaceIDs JSON keys.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network.bean;

import com.google.gson.annotations.SerializedName;

public class RequestBean {

    /**
     * 年龄
     */
    @SerializedName("AppAge")
    public int adAge;

    /**
     * 请求排除算法
     */
    @SerializedName("ExcludeAlgo")
    public String excludeAlgo;

    @SerializedName("PlaceIDs")
    public String placeIDs;

    public int getAdAge() {
        return adAge;
    }

    public String getExcludeAlgo() {
        return excludeAlgo;
    }

    /**
     * Returns an empty string in place of null, so callers can use the result without a null
     * check.
     */
    public String getPlaceIDs() {
        return placeIDs==null?"":placeIDs;
    }

    public void setAdAge(int adAge) {
        this.adAge = adAge;
    }

    public void setExcludeAlgo(String excludeAlgo) {
        this.excludeAlgo = excludeAlgo;
    }

    public void setPlaceIDs(String placeIDs) {
        this.placeIDs = placeIDs;
    }
}
