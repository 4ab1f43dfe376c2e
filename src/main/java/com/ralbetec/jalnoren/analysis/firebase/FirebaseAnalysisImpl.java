/*
 * Adapts the IFirebaseAnalysis event calls to FirebaseHelper's static senders, each recordEvent
 * overload passing its arguments straight through; FirebaseModule hands out the shared instance.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;

import java.util.Map;

public class FirebaseAnalysisImpl implements IFirebaseAnalysis {

    static FirebaseAnalysisImpl instance = new FirebaseAnalysisImpl();

    public static FirebaseAnalysisImpl getInstance() {
        return instance;
    }

    @Override
    public void recordEvent(String eventId) {
        FirebaseHelper.sendEvent(eventId);
    }

    @Override
    public void recordEvent(String eventId, String label) {
        // Labels land in the Bundle as label_2 and label_3, because FirebaseHelper keys each label
        // by its array index plus one.
        FirebaseHelper.sendEvent(eventId, label);
    }

    @Override
    public void recordEvent(String eventId, String label, String label2) {
        FirebaseHelper.sendEvent(eventId, label, label2);
    }

    @Override
    public void recordEvent(String eventId, Map<String, String> params) {
        FirebaseHelper.sendEvent(eventId, params);
    }
}
