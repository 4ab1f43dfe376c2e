/*
 * Provides a shared IBaseAiolosAnalysis in which every method has an empty body. Module enter and
 * exit, view activation, recordEvent, startEvent, endEvent, startTrack and setCS calls are all
 * accepted and discarded, so nothing is recorded or sent. Callers get the same instance, created
 * at class load, from getInstance.
 */
package com.ralbetec.jalnoren.base.impl;

import com.ralbetec.jalnoren.base.interfaces.IBaseAiolosAnalysis;

import java.util.Map;

public class DefaultAiolosAnalysis implements IBaseAiolosAnalysis {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static DefaultAiolosAnalysis instance = new DefaultAiolosAnalysis();

    /**
     * 获取实例
     */
    public static DefaultAiolosAnalysis getInstance() {
        return instance;
    }

    @Override
    public void enterModule(String moduleName) {

    }

    @Override
    public void exitModule(String moduleName) {

    }

    @Override
    public void viewActivating(String viewName) {

    }

    @Override
    public void viewActivating(String viewName, String childName) {

    }

    @Override
    public void recordEvent(String eventName) {

    }

    @Override
    public void recordEvent(String eventName, String childName) {

    }

    @Override
    public void recordEvent(String eventName, String childName, String eventValue) {

    }

    @Override
    public void startEvent(String eventName) {

    }

    @Override
    public void startEvent(String eventName, String childName) {

    }

    @Override
    public void startEvent(String eventName, String childName, String eventValue) {

    }

    @Override
    public void endEvent(String eventName) {

    }

    @Override
    public void startTrack(String eventName, String childName) {

    }

    @Override
    public void startTrack(String eventName, String childName, String trackName) {

    }

    /**
     * The map overloads never read the map, so callers may change or reuse it after the call.
     */
    @Override
    public void startTrack(String eventName, Map<String, String> map) {

    }

    @Override
    public void startTrack(String eventName, String childName, Map<String, String> map) {


    }

    @Override
    public void setCS(String key, String value) {

    }

}
