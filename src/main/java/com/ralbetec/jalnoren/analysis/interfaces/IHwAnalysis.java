/*
 * Marker interface adding nothing beyond the base analysis events.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.interfaces.IAnalysis;

public interface IHwAnalysis extends IAnalysis {

}
