/*
 * Thin wrappers that forward events to the Aiolos singleton's recordEvent.
 */
package com.jalnoren.aiolos.event;

import com.jalnoren.aiolos.Aiolos;

public class EventReporter {
    public static void reportEvent(String action) {
        Aiolos.getInstance().recordEvent("", action);
    }

    public static void reportEventPair(String type, String action) {
        // First records an action-only event with an empty action, then the type and action pair.
        reportEvent("");
        Aiolos.getInstance().recordEvent("", type, action);
    }

    public static void reportError(String message) {
        Aiolos.getInstance().recordEvent("", "error_life", message);
    }
}
