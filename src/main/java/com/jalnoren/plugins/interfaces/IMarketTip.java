package com.jalnoren.plugins.interfaces;

/**
 * The market-tip module (PluginMarketTip, "MarketTip"): the "go to the store" tip shown before a
 * we-media click opens the app market; MarketTipsPao.show calls it.
 */
public interface IMarketTip {
    void show(String appKey, String appName, String places, String from);
}
