/*
 * Sends its three recordEvent overloads to RecordEventManager with the fixed code 4. It has no
 * other behaviour and no state beyond its single eagerly created instance.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IHwAnalysis;

public class HwAnalysisManager implements IHwAnalysis {

    /**
     * Package-private, unlike the private field in GrowingIOAnalysisManager, so classes in this
     * package can read it directly as well as through getInstance.
     */
    static HwAnalysisManager instance = new HwAnalysisManager();

    public static HwAnalysisManager getInstance() {
        return instance;
    }

    /**
     * 事件统计
     */
    @Override
    public void recordEvent(String eventId) {
        RecordEventManager.getInstance().recordEvent(4, eventId);
    }

    /**
     * 事件统计（一个参数）
     */
    @Override
    public void recordEvent(String eventId, String param1) {
        RecordEventManager.getInstance().recordEvent(4, eventId, param1);
    }

    /**
     * 事件统计（两个参数）
     */
    @Override
    public void recordEvent(String eventId, String param1, String param2) {
        RecordEventManager.getInstance().recordEvent(4, eventId, param1, param2);
    }
}
