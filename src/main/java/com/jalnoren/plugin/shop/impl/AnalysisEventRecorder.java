/*
 * Forwards each recorded event, with its gid, keys and parameters, to the shared AnalysisManager,
 * printing rather than passing on any exception it throws.
 */
package com.jalnoren.plugin.shop.impl;

import com.ralbetec.jalnoren.EventRecorder;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.Map;

/**
 * 需要记录事件
 */
public class AnalysisEventRecorder implements EventRecorder {

    @Override
    public void recordEvent(String gid, String[] keys, Map<String, String> params) {
        try {
            AnalysisManager.sharjah().recordEvent(gid, keys, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
