package com.ralbetec.android.config.library.bean.report;

import java.util.Map;

/**
 * One show or click report of the config library: the event it counts into, the key that keeps
 * its counters apart, the event's first parameters and the counter that the report adds one to.
 */
public interface IReportBean {
    String getMainKeyValue();

    Map<String, String> getInitEventMap();

    String getEventName();

    /**
     * Name of the parameter counted up by this report ("ShowCount" or "ClickCount").
     */
    String getAddedAction();

    /**
     * Show and click of the same item share one key, so both counters go up in one event.
     */
    default String assembleCacheKey() {
        return getEventName() + "#" + getMainKeyValue();
    }
}
