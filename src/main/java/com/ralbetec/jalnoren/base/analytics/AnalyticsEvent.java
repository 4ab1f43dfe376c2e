/*
 * A mutable holder for an event name and its parameters. params is never null because setParams
 * swaps null for an empty HashMap, and getParams returns the live map, so edits to it change the
 * event.
 */
package com.ralbetec.jalnoren.base.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics event: its name and its custom params.
 */
public class AnalyticsEvent {
    private String eventName;
    private Map<String, String> params = new HashMap<>();

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : params;
    }
}
