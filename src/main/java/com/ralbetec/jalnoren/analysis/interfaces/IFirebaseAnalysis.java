/*
 * Extends the base analysis events with a recordEvent overload that carries a map of parameters.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.interfaces.IAnalysis;

import java.util.Map;

public interface IFirebaseAnalysis extends IAnalysis {

    void recordEvent(String eventId, Map<String, String> params);

}
