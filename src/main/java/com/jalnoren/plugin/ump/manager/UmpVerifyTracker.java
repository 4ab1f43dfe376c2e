package com.jalnoren.plugin.ump.manager;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

/**
 * Events of the age check before the UMP form: its display and each result.
 */
public class UmpVerifyTracker {
    private static final String EVENT_AGE_VERIFY = "UMP年龄验证";

    public static void trackShow() {
        AnalysisManager.recordEvent(EVENT_AGE_VERIFY, "展示");
    }

    public static void trackResult(String result) {
        AnalysisManager.recordEvent(EVENT_AGE_VERIFY, "结果", result);
    }
}
