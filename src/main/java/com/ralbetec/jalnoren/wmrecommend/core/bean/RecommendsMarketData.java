/*
 * One entry of the JSON list parsed from marketPackageNameData, read from the keys "MarketCode"
 * and "PkName". handleJumpMarketPackageName matches the code against the market tag and takes the
 * package name.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import com.google.gson.annotations.SerializedName;

public class RecommendsMarketData {

    /**
     * MarketCode :
     * PkName :jp.bbmarket
     */

    @SerializedName("MarketCode")
    public String marketCode;
    @SerializedName("PkName")
    public String pkName;

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getPkName() {
        return pkName;
    }

    public void setPkName(String pkName) {
        this.pkName = pkName;
    }
}
