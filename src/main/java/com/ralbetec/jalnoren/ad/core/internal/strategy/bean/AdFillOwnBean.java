/*
 * Holds the ad fill response that Gson maps from JSON: the ad's style and whether to show a
 * banner, with constants for the expected values.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * classDescription 广告信息返回
 */
public class AdFillOwnBean {
    public static final int SHOW_BANNER_SHOW = 1;                            //banner是否可见 1显示0不显示
    public static final int PIC_TYPE_NORMAL = 1;                             //标准广告
    public static final int PIC_TYPE_IRREGULAR = 2;                          //异形广告
    public static final int PIC_TYPE_IMAGE_TEXT = 3;                         //图文广告
    @SerializedName("picType")
    public int picType;                  //广告样式 1标准 2异形 3图文
    @SerializedName("isShowBanner")
    public int isShowBanner;             //是否展示banner
}
