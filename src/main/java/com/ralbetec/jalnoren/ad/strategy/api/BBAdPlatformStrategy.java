package com.ralbetec.jalnoren.ad.strategy.api;

/**
 * The ad module calls the strategy by this name; it is {@link JalnoRenAdStrategy}, whose static
 * entry points (init, getAds, getLastAds, onForeground, onBackground, sendDataWhenExit) it
 * inherits.
 */
public class BBAdPlatformStrategy extends JalnoRenAdStrategy {
}
