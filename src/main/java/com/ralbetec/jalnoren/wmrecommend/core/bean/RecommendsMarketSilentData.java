/*
 * One entry of the silent-download market list, holding only the "MarketCode" value. Its getter
 * returns "" for null, so the equals comparison in isSupportSilentDownload needs no null check.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 静默市场 数据
 */
public class RecommendsMarketSilentData {


    /**
     * MarketCode :
     */

    @SerializedName("MarketCode")
    public String marketCode;

    public String getMarketCode() {
        return null == marketCode ? "" : marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

}
