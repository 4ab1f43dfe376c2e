/*
 * Singleton AnalyticListener that turns verification events into AnalysisManager records. Show,
 * click and lock events are recorded. Cancel and success callbacks record nothing. getEventName
 * maps a title kind to the event name that is recorded with each event. VerifyLauncher.start
 * registers this shared instance and sets its place before each launch.
 */
package com.ralbetec.jalnoren.verify.imp;

import android.util.Log;

import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.verify.base.config.TitleKind;
import com.ralbetec.jalnoren.verify.base.config.VerifyType;
import com.ralbetec.jalnoren.verify.base.listener.AnalyticListener;

public class VerifyAnalytics implements AnalyticListener {

    public static final String TAG = VerifyAnalytics.class.getSimpleName();

    public static final String EVENT_NAME_1 = "";
    public static final String EVENT_NAME_2 = "";
    public static final String EVENT_NAME_3 = "";
    public static final String EVENT_NAME_4 = "";
    public static final String EVENT_NAME_5 = "";
    public static final String EVENT_NAME_6 = "";
    /**
     * Written by VerifyLauncher.start through setPlace. It is shared by all requests because the
     * class is a singleton.
     */
    public String place;

    public static volatile VerifyAnalytics instance = null;

    /**
     * Uses the same volatile double-checked locking as VerifyFormModule, so concurrent first calls
     * build only one instance.
     */
    public static VerifyAnalytics getInstance() {
        if (instance == null) {
            synchronized (VerifyAnalytics.class) {
                if (instance == null) {
                    instance = new VerifyAnalytics();
                }
            }
        }
        return instance;
    }

    @Override
    public void onClickError(int verifyType, int requestCode, int titleKind) {
        // Only titleKind shapes the recorded event. verifyType and requestCode are ignored here
        // and in onClickRight.
        AnalysisManager.recordEvent("", "", getEventName(titleKind));
    }


    @Override
    public void onClickRight(int verifyType, int requestCode, int titleKind) {
        AnalysisManager.recordEvent("", "", getEventName(titleKind));
    }


    @Override
    public void onCancel(int verifyType, int requestCode, int titleKind) {
    }

    @Override
    public void onVerifyShow(int verifyType, int requestCode, int titleKind) {
        // Unlike the click handlers, this goes through logEvent, so the event is also written to
        // the Android log before it is recorded.
        logEvent(EVENT_NAME_4, getEventName(titleKind));
    }

    @Override
    public void trafficVerifySuccess() {
    }

    @Override
    public void viewActivating(String string) {
        // Passes the string straight through to AnalysisManager.aiolos().
        AnalysisManager.aiolos().viewActivating(string);
    }

    @Override
    public void onLock(int verifyType, int requestCode, int titleKind) {
        // Only VerifyType.VERIFY_IMAGE records a lock event. Every other type falls out of the
        // switch without recording anything.
        switch (verifyType) {
            case VerifyType.VERIFY_IMAGE:
                AnalysisManager.recordEvent("");
                break;
        }
    }

    @Override
    public void onVerifySuccess(int verifyType, int requestCode, int titleKind) {
    }

    private void logEvent(String key, String var1) {
        Log.i(TAG, "recordEvent() called with: key = [" + key + "], var1 = [" + var1 + "]");
        AnalysisManager.recordEvent(key, var1);
    }

    /**
     * TITLE_PARENT and TITLE_CENTER share one case. Any title kind not listed takes the default
     * branch.
     */
    private String getEventName(int titleKind) {
        String eventName;
        switch (titleKind) {
            case TitleKind.TITLE_PARENT:
            case TitleKind.TITLE_CENTER:
                eventName = "";
                break;
            case TitleKind.TITLE_PURCHASE:
                eventName = "";
                break;
            default:
                eventName = "";
                break;
        }
        return eventName;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
