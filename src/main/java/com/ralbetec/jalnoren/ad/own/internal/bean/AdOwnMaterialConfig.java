/*
 * Gson-mapped description of one ad material, with each field bound to the JSON key named in its
 * SerializedName. It implements WeightHelper.IWeight by exposing materialValue as its weight.
 * toString prints every field for logging.
 */
package com.ralbetec.jalnoren.ad.own.internal.bean;

import com.google.gson.annotations.SerializedName;
import com.ralbetec.jalnoren.ad.core.internal.util.WeightHelper;

public class AdOwnMaterialConfig implements WeightHelper.IWeight {
    @SerializedName("materialID")
    public int materialID;
    @SerializedName("materialUrl")
    public String materialUrl;
    @SerializedName("materialValue")
    public int materialValue;
    /**
     * This is a float here, whereas OwnBean.materialDuration is a long.
     */
    @SerializedName("materialDuration")
    public float materialDuration;
    @SerializedName("audioLink")
    public String audioLink;
    @SerializedName("btnPic")
    public String btnPic;
    @SerializedName("interval")
    public int interval;
    @SerializedName("invokeTypeCode")
    public String invokeTypeCode;
    @SerializedName("adConfig")
    public String adConfig;

    /**
     * The weight is materialValue exactly as parsed; zero or negative values are not adjusted.
     */
    @Override
    public int getWeight() {
        return materialValue;
    }

    @Override
    public String toString() {
        return "AdOwnMaterialConfig{" +
                "materialID=" + materialID +
                ", materialUrl='" + materialUrl + '\'' +
                ", materialValue=" + materialValue +
                ", materialDuration=" + materialDuration +
                ", audioLink='" + audioLink + '\'' +
                ", btnPic='" + btnPic + '\'' +
                ", interval=" + interval +
                ", invokeTypeCode='" + invokeTypeCode + '\'' +
                ", adConfig='" + adConfig + '\'' +
                '}';
    }
}
