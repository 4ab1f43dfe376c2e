/*
 * Static analytics facade: each call looks up the IAnalysisManager module under the key
 * SDK_AnalysisManager and forwards its arguments unchanged. Nothing is cached here, so the lookup
 * is repeated on every call. When no module is found, the save and record methods silently do
 * nothing. The three backend accessors return default objects instead of null, so callers can
 * chain on them without null checks.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.impl.DefaultAiolosAnalysis;
import com.ralbetec.jalnoren.base.impl.DefaultAnalysis;
import com.ralbetec.jalnoren.base.interfaces.IAnalysis;
import com.ralbetec.jalnoren.base.interfaces.IBaseAiolosAnalysis;
import com.ralbetec.jalnoren.base.modules.IAnalysisManager;

public class AnalysisManager {

    public static void saveEvent(String eventId, String value, String label) {
        IAnalysisManager manager = getImpl();
        // A missing module makes the call a silent no-op: the event is dropped, not queued for
        // later. Every save and record method below follows the same guard.
        if (manager == null) {
            return;
        }
        manager.saveEvent(eventId,value,label);
    }

    public static void saveEventTag(String eventId, String label) {
        IAnalysisManager analysisImpl = getImpl();
        if (analysisImpl == null) {
            return;
        }
        analysisImpl.saveEventTag(eventId, label);
    }

    public static void saveEventMsg(String eventId, String value){
        IAnalysisManager analysisImpl = getImpl();
        if (analysisImpl == null) {
            return;
        }
        analysisImpl.saveEventMsg(eventId, value);
    }

    /**
     *
     * @param eventId eventId
     */
    public static void recordEvent(String eventId) {
        IAnalysisManager bbAnalyticsImpl = getImpl();
        if (bbAnalyticsImpl == null) {
            return;
        }
        // recordEvent is inherited from IAnalysis, so each of the three overloads maps one-to-one
        // onto the module's overload of the same arity.
        bbAnalyticsImpl.recordEvent(eventId);
    }

    public static void recordEvent(String eventId, String label) {
        IAnalysisManager bbAnalyticsImpl = getImpl();
        if (bbAnalyticsImpl == null) {
            return;
        }
        bbAnalyticsImpl.recordEvent(eventId, label);
    }

    public static void recordEvent(String eventId, String label, String msg) {
        IAnalysisManager bbAnalyticsImpl = getImpl();
        if (bbAnalyticsImpl == null) {
            return;
        }
        bbAnalyticsImpl.recordEvent(eventId, label, msg);
    }

    public static IBaseAiolosAnalysis aiolos(){
        IAnalysisManager analysisManager = getImpl();
        // The module's aiolos() is called twice, once for the check and once for the return. If
        // the accessor returns null, the call falls through to the default, as if no module were
        // present.
        if (analysisManager != null && analysisManager.aiolos() != null){
            return analysisManager.aiolos();
        }
        return DefaultAiolosAnalysis.getInstance();
    }

    public static IAnalysis umeng(){
        IAnalysisManager analysisManager = getImpl();
        if (analysisManager != null && analysisManager.umeng() != null){
            return analysisManager.umeng();
        }
        // umeng() and firebase() both fall back to DefaultAnalysis.getInstance(); only aiolos()
        // uses DefaultAiolosAnalysis.
        return DefaultAnalysis.getInstance();
    }

    public static IAnalysis firebase(){
        IAnalysisManager analysisManager = getImpl();
        if (analysisManager != null && analysisManager.firebase() != null){
            return analysisManager.firebase();
        }
        return DefaultAnalysis.getInstance();
    }

    /**
     * The Sharjah events (SharjahManager, which hands them to its registered module).
     */
    public static com.ralbetec.jalnoren.baseservice.impl.SharjahManager sharjah() {
        // Unlike the other accessors, this does not go through getImpl, so the SDK_AnalysisManager
        // module is never consulted here.
        return com.ralbetec.jalnoren.baseservice.impl.SharjahManager.getInstance();
    }

    /**
     * Resolved fresh on each call and may be null, which every caller above checks before use.
     */
    private static IAnalysisManager getImpl() {
        return ModuleManager.getModule("SDK_AnalysisManager", IAnalysisManager.class);
    }
}
