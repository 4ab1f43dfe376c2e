/*
 * Forwards each IMarket call unchanged to the MarketImpl singleton, so callers holding this object
 * reach the same state, including the shared token flag and the Huawei download list. It
 * implements only IMarket, so init, jumpMarket and the other IBBMarketSDK methods are not offered
 * here.
 */
package com.ralbetec.jalnoren.bbmarket;

import com.ralbetec.jalnoren.bbmarket.interfaces.IMarket;

import java.util.List;

public class MarketManager implements IMarket {

    /**
     * Created when the class loads; it keeps no state of its own, only the forwarding to
     * MarketImpl.
     */
    private static MarketManager instance = new MarketManager();

    public static MarketManager getInstance() {
        return instance;
    }

    @Override
    public void openOtherMarket(String packageName) {
        MarketImpl.getInstance().openOtherMarket(packageName);
    }

    @Override
    public void openDownloadMarket(String packageName) {
        MarketImpl.getInstance().openDownloadMarket(packageName);
    }

    @Override
    public void openDownloadMarket(String packageName, String from) {
        MarketImpl.getInstance().openDownloadMarket(packageName, from);
    }

    @Override
    public void openGoogleMarketWithUTM(String packageName, String from) {
        MarketImpl.getInstance().openGoogleMarketWithUTM(packageName, from);
    }

    @Override
    public void openGoogleMarketWithUTM(String packageName, String from, String campaign) {
        MarketImpl.getInstance().openGoogleMarketWithUTM(packageName, from, campaign);
    }

    @Override
    public void openMarketWithWeight(String packageName) {
        MarketImpl.getInstance().openMarketWithWeight(packageName);
    }

    @Override
    public boolean isMarketExistWithChannel(String channel) {
        return MarketImpl.getInstance().isMarketExistWithChannel(channel);
    }

    @Override
    public boolean isSupportHuaweiUnionDownload(String packageName) {
        return MarketImpl.getInstance().isSupportHuaweiUnionDownload(packageName);
    }

    @Override
    public void setSupportHuaweiDownloadList(List<String> list) {
        MarketImpl.getInstance().setSupportHuaweiDownloadList(list);
    }
}
