/*
 * Tracking contract for events with optional dimension or map attributes, plus visitor, people and
 * evar variables and binding of the login user id.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import com.ralbetec.jalnoren.base.interfaces.IAnalysis;

import java.util.Map;

public interface IGrowingIOAnalysis extends IAnalysis {
    void onTrack(String event);

    void onTrack(String event, String dimensionName, String dimensionValue);

    void onTrackWithMap(String event, Map<String, String> targetMap);

    void setVisitor(Map<String, String> targetMap);

    void setPeopleVariable(Map<String, String> targetMap);

    void onEvar(Map<String, String> targetMap);

    void onSetUserId(String loginUserKey);

    void onClearUserId();
}
