/*
 * Analytics hooks that the app supplies: events to calculate or record, each with an optional
 * label and value, the session id, and tracking started with a data map.
 */
package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import java.util.Map;

/**
 * The app's analytics as the engine records through it.
 */
public interface IAnalyticsInterface {

    void calculateEvent(String eventId);

    void calculateEvent(String eventId, String label);

    void calculateEvent(String eventId, String label, String value);

    String getSessionId();

    void recordEvent(String eventId);

    void recordEvent(String eventId, String label);

    void recordEvent(String eventId, String label, String value);

    void startTrack(String eventId, Map<String, String> data);
}
