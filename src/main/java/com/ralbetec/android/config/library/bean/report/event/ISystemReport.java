package com.ralbetec.android.config.library.bean.report.event;

import java.util.Map;

/**
 * Parameters of one system event (config, function or page) and the event code they go under.
 */
public interface ISystemReport {
    Map<String, String> convert();

    String getEventCode();
}
