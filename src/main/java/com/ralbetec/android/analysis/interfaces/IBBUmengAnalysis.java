/*
 * Declares an analytics contract extending IBBAnalysis. Its two lifecycle hooks default to passing
 * a fixed tag and an empty-implementation message to L.i, and its object-map events, process-kill,
 * Throwable logging and developer-flag methods are abstract.
 */
package com.ralbetec.android.analysis.interfaces;

import android.content.Context;

import com.ralbetec.android.base.util.L;

import java.util.Map;

public interface IBBUmengAnalysis extends IBBAnalysis {

    default void onStart(Context context) {
        L.i("bb_sharjah", "onStart 空实现");
    }

    default void onStop(Context context) {
        L.i("bb_sharjah", "onStop 空实现");
    }

    /**
     * @param code    event id
     */
    void eventObjPot(String code, Map<String, Object> objects);

    void onKillProcess(Context context);

    void generateCustomLog(Throwable throwable, String format);

    void setDeveloper(boolean developer);
}
