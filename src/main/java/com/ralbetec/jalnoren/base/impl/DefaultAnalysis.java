/*
 * Shared IAnalysis whose three recordEvent overloads have empty bodies, so every event passed in
 * is dropped; getInstance returns the one instance created at class load.
 */
package com.ralbetec.jalnoren.base.impl;

import com.ralbetec.jalnoren.base.interfaces.IAnalysis;

public class DefaultAnalysis implements IAnalysis {
    private static DefaultAnalysis instance=new DefaultAnalysis();
    public static DefaultAnalysis getInstance() {
        return instance;
    }


    @Override
    public void recordEvent(String eventId) {

    }

    @Override
    public void recordEvent(String eventId, String keyValue) {

    }

    @Override
    public void recordEvent(String eventId, String key, String value) {

    }

}
