package com.ralbetec.jalnoren.bbmarket.bean;

/**
 * What a jump to the app market opens: the app's package, and the market to use.
 */
public class JumpMarketData {
    private String pkgName;
    private String marketPkg;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getMarketPkg() {
        return marketPkg;
    }

    public void setMarketPkg(String marketPkg) {
        this.marketPkg = marketPkg;
    }
}
