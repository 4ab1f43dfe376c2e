/*
 * Cached tag and message for one event; empty only when both are null.
 */
package com.ralbetec.jalnoren.analysis.core;

public class EventData {
    public String tag;
    public String msg;

    public boolean isEmpty() {
        return tag == null && msg == null;
    }
}
