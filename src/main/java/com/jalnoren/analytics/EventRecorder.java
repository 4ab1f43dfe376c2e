/*
 * An eager singleton with a private constructor that hands each event id and label unchanged to
 * the analysis module's static recordEvent; it keeps no state.
 */
package com.jalnoren.analytics;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * 统计事件记录
 */
public class EventRecorder {

    private static final EventRecorder INSTANCE = new EventRecorder();

    public static EventRecorder getInstance() {
        return INSTANCE;
    }

    private EventRecorder() {
    }

    public void recordEvent(String eventId, String label) {
        AnalysisManager.recordEvent(eventId, label);
    }
}
