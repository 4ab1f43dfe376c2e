/*
 * Contract for the analytics module: it inherits event recording from IAnalysis and adds saveEvent
 * variants plus three backend handles that AnalysisManager may replace with defaults.
 */
package com.ralbetec.jalnoren.base.modules;

import com.ralbetec.jalnoren.base.interfaces.IAnalysis;
import com.ralbetec.jalnoren.base.interfaces.IBaseAiolosAnalysis;

public interface IAnalysisManager extends IAnalysis {
    void saveEvent(String eventId, String value, String label);
    void saveEventTag(String eventId, String label);
    void saveEventMsg(String eventId, String value);

    /**
     * Each accessor may return null; AnalysisManager then substitutes a default object instead of
     * passing null on.
     */
    IBaseAiolosAnalysis aiolos();
    IAnalysis umeng();
    IAnalysis firebase();
}
