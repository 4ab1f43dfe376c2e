package com.ralbetec.jalnoren.bbmarket.interfaces;

import com.ralbetec.jalnoren.bbmarket.bean.BBMarketConfig;
import com.ralbetec.jalnoren.bbmarket.bean.JumpMarketData;

import java.util.List;

/**
 * The market SDK: which market an app comes from and jumps to a market's page.
 */
public interface IBBMarketSDK {
    String getMarketTag(String pkgName);

    void init(BBMarketConfig config);

    boolean isShowWeMediaWithInstalledRightMarket();

    void jumpMarket(String pkgName);

    void jumpMarket(JumpMarketData jumpMarketData);

    void jumpMarketWithDefaultMethod(String pkgName);

    boolean isSupportHuaweiUnionDownload(String marketPkg);

    void setSupportHuaweiDownloadList(List<String> marketPkgList);
}
