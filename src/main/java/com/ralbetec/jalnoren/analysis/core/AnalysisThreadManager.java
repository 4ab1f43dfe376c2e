/*
 * Singleton worker whose handler thread is named by getThreadTag; RecordEventManager posts all
 * event work here.
 */
package com.ralbetec.jalnoren.analysis.core;

public class AnalysisThreadManager extends BaseAnalysisThreadManager {

    private static AnalysisThreadManager INSTANCE = new AnalysisThreadManager();

    public static AnalysisThreadManager getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getThreadTag() {
        return "BBAnalysisManager";
    }
}
