package com.ralbetec.jalnoren.bbmarket.manager;

import com.ralbetec.jalnoren.bbmarket.MarketImpl;
import com.ralbetec.jalnoren.bbmarket.interfaces.IBBMarketSDK;

/**
 * Holds the market SDK's implementation: MarketImpl, which BBMarketSDKManager forwards to.
 */
public class MarketImplHolder {
    public static IBBMarketSDK impl = MarketImpl.getInstance();
}
