package com.ralbetec.android.analysis.helper;

import java.util.Map;

/**
 * Sharjah helper of the config library's reporter: one event with its parameters.
 */
public class SharjahAssistHelper extends EventAssistHelper {
    public static void eventPot(String eventID, Map<String, String> extraData) {
        customEventsReport(eventID, extraData);
    }
}
