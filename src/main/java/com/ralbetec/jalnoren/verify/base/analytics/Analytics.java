package com.ralbetec.jalnoren.verify.base.analytics;

import com.ralbetec.jalnoren.verify.base.config.TitleKind;
import com.ralbetec.jalnoren.verify.base.listener.AnalyticListener;

/**
 * Process-wide singleton that forwards verification events to the one registered AnalyticListener;
 * every event is dropped while none is registered.
 */
public class Analytics {
    private static volatile Analytics instance;
    private AnalyticListener listener;

    private Analytics() {
    }

    public static Analytics get() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier listener; passing null turns all events into no-ops.
     */
    public void register(AnalyticListener listener) {
        this.listener = listener;
    }

    public void cancel(int type, @TitleKind int kind, int step) {
        // Read the field once into a local so a concurrent register(null) between the check and
        // the call cannot cause a null dereference; the other event methods do the same.
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onCancel(type, kind, step);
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

    public void onVerifyShow(int type, @TitleKind int kind, int step) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onVerifyShow(type, kind, step);
        }
    }

    public void onVerifySuccess(int type, @TitleKind int kind, int step) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onVerifySuccess(type, kind, step);
        }
    }

    public void onClickError(int type, @TitleKind int kind, int step) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onClickError(type, kind, step);
        }
    }

    public void onClickRight(int type, @TitleKind int kind, int step) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onClickRight(type, kind, step);
        }
    }

    public void onLock(int type, @TitleKind int kind, int step) {
        AnalyticListener listener = this.listener;
        if (listener != null) {
            listener.onLock(type, kind, step);
        }
    }
}
