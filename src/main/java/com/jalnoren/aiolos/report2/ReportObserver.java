package com.jalnoren.aiolos.report2;

/**
 * Marker interface with no members.
 */
public interface ReportObserver {
}
