/* Stand-in for the TradPlus SDK (not served by Maven Central): a plain placeholder, no real ads. */
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;

    public TPAdInfo(String tpAdUnitId) {
        this.tpAdUnitId = tpAdUnitId;
    }
}
