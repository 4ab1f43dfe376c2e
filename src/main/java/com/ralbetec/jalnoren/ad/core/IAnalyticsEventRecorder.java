/*
 * Records analytics events by id, with an optional label and name; recordEvent and calculateEvent
 * share the same three overload shapes, and startTrack begins tracking a named event with a string
 * map.
 */
package com.ralbetec.jalnoren.ad.core;

import java.util.Map;

/**
 * Description:事件统计回调工具类，回调广告的信息事件，不能在这里处理业务
 */

public interface IAnalyticsEventRecorder {

    void startTrack(String eventName, Map<String, String> map);


    void recordEvent(String eventId);

    void recordEvent(String eventId, String eventLabel);

    void recordEvent(String eventId, String eventLabel, String eventName);

    void calculateEvent(String eventId);

    void calculateEvent(String eventId, String eventLabel);

    void calculateEvent(String eventId, String eventLabel, String eventName);
}
