/*
 * Logs an event by id, optionally with string key-value parameters.
 */
package com.ralbetec.jalnoren.ad.core;

import java.util.Map;

/**
 * Description:事件打点
 */

public interface IThirdAnalyticsEventRecorder {

    void logEvent(String eventId);

    void logEvent(String eventId, Map<String, String> map);
}
