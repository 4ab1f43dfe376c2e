package com.ralbetec.jalnoren.bbmarket.manager;

import com.ralbetec.jalnoren.bbmarket.interfaces.IBBMarketSDK;

/**
 * Holds the market SDK's implementation, once one is set.
 */
public class MarketImplHolder {
    public static IBBMarketSDK impl;
}
