package com.ralbetec.jalnoren.baseservice.module;

import java.util.Map;

/**
 * Analytics events of the "Sharjah" reporting: an event name, its page path (section, page,
 * area), custom params, and whether it is sent at once.
 */
public interface ISharjah {
    void recordEvent(String eventName, String[] pathCode, Map<String, String> params, boolean forceRequest);

    void recordEventWidthTime(String eventName, String[] pathCode, long startTime, long duration,
                              Map<String, String> params, boolean forceRequest);
}
