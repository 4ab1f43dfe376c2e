/*
 * One shared tracker: each flow event is logged, and it is also recorded for analysis once
 * tracking is on.
 */
package com.jalnoren.base;

import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Tracks the app's flow events (e.g. "startup_flow") once tracking is set up.
 */
public class BaseTracker {
    public static final BaseTracker tracker = new BaseTracker();
    private boolean initialized;

    public void initTracking() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Events sent before initTracking are written to the flow log but never recorded for analysis.
     */
    public void trackEvent(String eventId, String label) {
        BBLogUtil.startupFlow(eventId, label);
        if (initialized) {
            AnalysisManager.recordEvent(eventId, label);
        }
    }
}
