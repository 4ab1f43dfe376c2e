package com.ralbetec.jalnoren.ad.core.bean;

import com.google.gson.annotations.SerializedName;

/** The placement server's reply: a status and, on success, all placements. */
public class AdPlacementResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("info")
    private String info;
    @SerializedName("data")
    private AdAllPlacement data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public AdAllPlacement getData() {
        return data;
    }
}
