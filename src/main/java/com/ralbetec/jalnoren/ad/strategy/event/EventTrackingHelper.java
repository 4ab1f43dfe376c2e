package com.ralbetec.jalnoren.ad.strategy.event;

import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.strategy.manager.AdEventManager;

/** Sets up the ad event channel once the SDK has its context. */
public class EventTrackingHelper {
    private static boolean inited;

    public static synchronized void init() {
        if (inited) return;
        inited = true;
        AdEventManager.getInstance(JalnoRenAd.getInstance().getContext());
    }
}
