/*
 * Forwards GrowingIO-style tracking calls to whichever IGrowingIOAnalysis implementation
 * AnalysisHelper currently supplies. The recordEvent overloads go to RecordEventManager instead,
 * always with the fixed code 5. One shared instance is created when the class loads, and
 * getInstance hands it out; the annotated methods name getInstance as their instance accessor.
 * Each forwarding method fetches the implementation afresh, so a call made while none is available
 * does nothing instead of failing.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IGrowingIOAnalysis;

import java.util.Map;

public class GrowingIOAnalysisManager implements IGrowingIOAnalysis {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and always returns
     * this same object.
     */
    private static GrowingIOAnalysisManager instance = new GrowingIOAnalysisManager();

    public static GrowingIOAnalysisManager getInstance() {
        return instance;
    }

    /**
     * Every forwarding method checks for a null implementation first. When none is registered, the
     * event is dropped silently, with no queueing or retry.
     */
    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onTrack(String eventId) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onTrack(eventId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onTrack(String eventId, String param1, String param2) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onTrack(eventId, param1, param2);
    }

    @IPCAnnotation(instance = "getInstance")
    @Override
    public void onTrackWithMap(String eventId, Map<String, String> variables){
        if(getImpl() == null) {
            return ;
        }
        getImpl().onTrackWithMap(eventId, variables);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onEvar(Map<String, String> variables) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().onEvar(variables);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void setPeopleVariable(Map<String, String> variables) {
        if(getImpl() == null) {
            return ;
        }
        getImpl().setPeopleVariable(variables);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onSetUserId(String userId){
        if(getImpl() == null) {
            return ;
        }
        getImpl().onSetUserId(userId);
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void onClearUserId(){
        if(getImpl() == null) {
            return ;
        }
        getImpl().onClearUserId();
    }

    @Override
    @IPCAnnotation(instance = "getInstance")
    public void setVisitor(Map<String, String> variables){
        if(getImpl() == null) {
            return ;
        }
        getImpl().setVisitor(variables);
    }

    /**
     * 事件统计
     */
    @Override
    public void recordEvent(String eventId) {
        // This manager passes 5 as the leading code in each recordEvent call, while the other
        // managers in this package pass 4 and 2.
        RecordEventManager.getInstance().recordEvent(5, eventId);
    }

    /**
     * 事件统计（一个参数）
     */
    @Override
    public void recordEvent(String eventId, String param1) {
        RecordEventManager.getInstance().recordEvent(5, eventId, param1);
    }

    /**
     * 事件统计（两个参数）
     */
    @Override
    public void recordEvent(String eventId, String param1, String param2) {
        RecordEventManager.getInstance().recordEvent(5, eventId, param1, param2);
    }

    /**
     * Looked up on every call rather than cached, so a change in what AnalysisHelper returns takes
     * effect on the next call.
     */
    private IGrowingIOAnalysis getImpl() {
        return AnalysisHelper.getGrowingIOAnalysis();
    }
}
