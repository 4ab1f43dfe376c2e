/*
 * Proxy facade for Firebase events: the plain recordEvent overloads go through RecordEventManager
 * with 3 as the first argument. The map overload calls the Firebase implementation from
 * AnalysisHelper directly.
 */
package com.ralbetec.jalnoren.analysis.proxy;

import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.core.RecordEventManager;
import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;

import java.util.Map;

public class FirebaseAnalysisManager implements IFirebaseAnalysis {

    static FirebaseAnalysisManager instance = new FirebaseAnalysisManager();

    public static FirebaseAnalysisManager getInstance() {
        return instance;
    }

    @Override
    public void recordEvent(String eventId) {
        // The 3 here differs from the 1 that AiolosAnalysisManager passes for the same call.
        RecordEventManager.getInstance().recordEvent(3, eventId);
    }

    @Override
    public void recordEvent(String eventId, String label) {
        RecordEventManager.getInstance().recordEvent(3, eventId, label);
    }

    @Override
    public void recordEvent(String eventId, String label, String label2) {
        RecordEventManager.getInstance().recordEvent(3, eventId, label, label2);
    }

    @Override
    public void recordEvent(String eventId, Map<String, String> params) {
        // Does nothing when AnalysisHelper has no Firebase implementation; the lookup is repeated
        // for the call itself.
        if (AnalysisHelper.getFirebaseAnalysis() != null)
                AnalysisHelper.getFirebaseAnalysis().recordEvent(eventId, params);
    }

}
