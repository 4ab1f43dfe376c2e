/*
 * Gson-mapped body of the placement server's data. Each field is bound to the JSON key named in
 * its SerializedName. Only places has a setter, so the other fields keep whatever was parsed.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Everything the placement server sends: the placements, global settings and the stats batch interval. */
public class AdAllPlacement {
    @SerializedName("places")
    private List<AdPlacement> places;
    @SerializedName("configInfos")
    private List<ConfigSettingInfo> configInfos;
    /** Seconds between batched stat uploads. */
    @SerializedName("batchSendInterval")
    private int batchSendInterval;
    @SerializedName("trafficPlatFormID")
    private int trafficPlatFormID;

    public List<AdPlacement> getPlaces() {
        return places;
    }

    public void setPlaces(List<AdPlacement> places) {
        this.places = places;
    }

    public List<ConfigSettingInfo> getConfigInfos() {
        return configInfos;
    }

    /**
     * Reads 0 when the key is absent, because Gson leaves an unmapped int at its default.
     */
    public int getBatchSendInterval() {
        return batchSendInterval;
    }

    public int getTrafficPlatFormID() {
        return trafficPlatFormID;
    }

    @Override
    public String toString() {
        return "AdAllPlacement{places=" + places + ", configInfos=" + configInfos + ", batchSendInterval=" + batchSendInterval
                + ", trafficPlatFormID=" + trafficPlatFormID + '}';
    }
}
