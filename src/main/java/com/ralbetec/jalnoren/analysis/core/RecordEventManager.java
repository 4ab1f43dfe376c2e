/*
 * Threading front end for RecordEventImpl. Each method wraps the matching call in a Runnable and
 * passes it to the shared AnalysisThreadManager, which runs it inline or on its handler thread
 * depending on AnalysisHelper's async setting. Overloads without a countType send to every backend
 * through TYPE_ALL. When posting succeeds, async work goes through one looper, so a saveEventTag
 * followed by a recordEvent for the same name runs in call order and the saved tag is used.
 */
package com.ralbetec.jalnoren.analysis.core;

import com.ralbetec.jalnoren.analysis.constants.AnalysisType;

public class RecordEventManager {

    /**
     * Created eagerly when the class loads.
     */
    static RecordEventManager instance = new RecordEventManager();

    public static RecordEventManager getInstance() {
        return instance;
    }

    public void saveEvent(final String event, final String tag, final String msg) {
        // Arguments are final so the anonymous Runnable can capture them. In async mode the work
        // runs later, so the cache may not be updated when this method returns.
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                RecordEventImpl.getInstance().saveEvent(event, tag, msg);
            }
        });
    }

    public void saveEventTag(final String event, final String tag) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                RecordEventImpl.getInstance().saveEventTag(event, tag);
            }
        });
    }

    public void saveEventMsg(final String event, final String msg) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                RecordEventImpl.getInstance().saveEventMsg(event, msg);
            }
        });
    }

    public void recordEvent(final String event) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // No extra arguments, so any cached tag and msg are sent unchanged.
                RecordEventImpl.getInstance().recordEvent(AnalysisType.TYPE_ALL, event);
            }
        });
    }

    public void recordEvent(final String event, final String tag) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                RecordEventImpl.getInstance().recordEvent(AnalysisType.TYPE_ALL, event, tag);
            }
        });
    }

    public void recordEvent(final String event, final String tag, final String msg) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // tag and msg become args[0] and args[1] of the varargs method, so an empty value
                // falls back to the saved one.
                RecordEventImpl.getInstance().recordEvent(AnalysisType.TYPE_ALL, event, tag, msg);
            }
        });
    }

    /**
     * countType selects one backend through AnalysisType. An unknown value sends nothing but still
     * clears the cached entry.
     */
    public void recordEvent(final int countType, final String event) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                RecordEventImpl.getInstance().recordEvent(countType, event);
            }
        });
    }

    public void recordEvent(final int countType, final String event, final String tag) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                RecordEventImpl.getInstance().recordEvent(countType, event, tag);
            }
        });
    }

    public void recordEvent(final int countType, final String event, final String tag,
                            final String msg) {
        AnalysisThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                RecordEventImpl.getInstance().recordEvent(countType, event, tag, msg);
            }
        });
    }


}
