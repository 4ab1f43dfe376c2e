package com.ralbetec.android.config.library.bean.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Pending event of the reporter: its name and the parameters (counters included) sent on flush.
 */
public class ReportEventValue {
    private String eventName;
    private Map<String, String> eventParams;

    public static ReportEventValue build(String eventName, Map<String, String> initParams) {
        ReportEventValue value = new ReportEventValue();
        value.eventName = eventName;
        value.eventParams = new HashMap<>();
        if (initParams != null) {
            value.eventParams.putAll(initParams);
        }
        return value;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, String> getEventParams() {
        return eventParams;
    }
}
