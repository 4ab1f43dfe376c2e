/*
 * Forwards verification analytics events to a single registered AnalyticListener through a lazily
 * created singleton. Callers get the instance with get(), install the target with register, and
 * then call the event methods. Each event method calls the matching listener method only when a
 * listener is set. Events raised before any registration, or after registering null, are dropped.
 */
package com.ralbetec.jalnoren.verify.base.analytics;

import com.ralbetec.jalnoren.verify.base.config.TitleKind;
import com.ralbetec.jalnoren.verify.base.listener.AnalyticListener;

public class Analytics {
    /**
     * Volatile so the double-checked locking in get hands other threads a fully constructed
     * instance; once assigned it is never reset.
     */
    private static volatile Analytics instance;
    /**
     * The one target for every event; register replaces it rather than adding to it, so only the
     * most recently registered listener is called.
     */
    private AnalyticListener listener;

    private Analytics() {
    }

    public static Analytics get() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public void register(AnalyticListener listener) {
        this.listener = listener;
    }

    public void cancel(int verifyType, int requestCode, @TitleKind int titleKind) {
        // The field is read once into a local, as in every event method here, so a concurrent
        // register(null) between the null check and the call cannot produce a
        // NullPointerException.
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onCancel(verifyType, requestCode, titleKind);
        }
    }

    public void viewActivating(String javaName) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.viewActivating(javaName);
        }
    }

    public void trafficVerifySuccess() {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.trafficVerifySuccess();
        }
    }

    public void onVerifyShow(int verifyType, int requestCode, @TitleKind int titleKind) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onVerifyShow(verifyType, requestCode, titleKind);
        }
    }

    public void onVerifySuccess(int verifyType, int requestCode, @TitleKind int titleKind) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onVerifySuccess(verifyType, requestCode, titleKind);
        }
    }

    public void onClickError(int verifyType, int requestCode, @TitleKind int titleKind) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onClickError(verifyType, requestCode, titleKind);
        }
    }

    public void onClickRight(int verifyType, int requestCode, @TitleKind int titleKind) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onClickRight(verifyType, requestCode, titleKind);
        }
    }

    public void onLock(int verifyType, int requestCode, @TitleKind int titleKind) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onLock(verifyType, requestCode, titleKind);
        }
    }
}
