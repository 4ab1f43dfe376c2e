/*
 * Implements the IAnalysisManager entry point. The three getters return the proxy singletons for
 * Aiolos, Umeng and Firebase. The save and record methods log their arguments on the calling
 * thread and then forward to RecordEventManager, which queues the actual work. The record calls
 * here pass no countType, so they reach every backend that is present.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.FirebaseAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;
import com.ralbetec.jalnoren.base.interfaces.IAnalysis;
import com.ralbetec.jalnoren.base.modules.IAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

public class AnalysisManagerImpl implements IAnalysisManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AnalysisManagerImpl instance = new AnalysisManagerImpl();

    public static AnalysisManagerImpl getInstance() {
        return instance;
    }

    @Override
    public IAiolosAnalysis aiolos() {
        return AiolosAnalysisManager.getInstance();
    }

    @Override
    public IAnalysis umeng() {
        return UmengAnalysisManager.getInstance();
    }

    @Override
    public IAnalysis firebase() {
        return FirebaseAnalysisManager.getInstance();
    }

    @Override
    public void saveEvent(String eventName, String tag, String msg) {
        LogUtil.printBorder().d("AnalysisManager", "saveEvent", eventName, tag, msg);
        // If an entry already exists for eventName, it is kept unchanged; use saveEventTag or
        // saveEventMsg to change one field.
        RecordEventManager.getInstance().saveEvent(eventName, tag, msg);
    }

    @Override
    public void saveEventTag(String eventName, String tag) {
        LogUtil.printBorder().d("AnalysisManager", "saveEventTag", eventName, tag);
        RecordEventManager.getInstance().saveEventTag(eventName, tag);
    }

    @Override
    public void saveEventMsg(String eventName, String msg) {
        LogUtil.printBorder().d("AnalysisManager", "saveEventMsg", eventName, msg);
        RecordEventManager.getInstance().saveEventMsg(eventName, msg);
    }

    @Override
    public void recordEvent(String eventName) {
        LogUtil.printBorder().d("AnalysisManager", "recordEvent", eventName);
        // Sends whatever tag and msg were saved for eventName and then forgets them.
        RecordEventManager.getInstance().recordEvent(eventName);
    }

    @Override
    public void recordEvent(String eventName, String tag) {
        LogUtil.printBorder().d("AnalysisManager", "recordEvent", eventName, tag);
        // A non-empty tag here overrides any saved tag for this one send.
        RecordEventManager.getInstance().recordEvent(eventName, tag);
    }

    @Override
    public void recordEvent(String eventName, String tag, String msg) {
        LogUtil.printBorder().d("AnalysisManager", "recordEvent", eventName, tag, msg);
        RecordEventManager.getInstance().recordEvent(eventName, tag, msg);
    }
}
