package com.jalnoren.analytics;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Sends the app's analytics events through the analysis module.
 */
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, String label) {
        AnalysisManager.recordEvent(eventId, label);
    }
}
