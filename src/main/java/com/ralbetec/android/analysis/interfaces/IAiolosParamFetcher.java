package com.ralbetec.android.analysis.interfaces;

/**
 * Gives the Sharjah module the Aiolos values each event carries.
 */
public interface IAiolosParamFetcher {
    String getDeviceInitInfo();

    String getCurrentSessionId();
}
