package com.ralbetec.android.analysis.interfaces;

import android.content.Context;

import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;
import com.ralbetec.android.analysis.mode.AnalysisModuleTypeMode;
import com.ralbetec.android.base.util.L;

import java.util.Map;

/**
 * An analytics module of BBAnalysis, looked up by its module name; the calls every module takes,
 * empty until a module gives them a body.
 */
public interface IBBAnalysis {
    /**
     * Called once by BBAnalysis.initModule with the module's settings.
     */
    void initModule(Context context, AnalysisModuleInfo moduleInfo);

    /**
     * Called once the app has set the module up.
     */
    default void aftInit() {
        L.i("bb_analysis", "aftInit 空实现");
    }

    default void onResume(Context context) {
        L.i("bb_analysis", "onResume 空实现");
    }

    default void onPause(Context context) {
        L.i("bb_analysis", "onPause 空实现");
    }

    default void onPageStart(String pageName) {
        L.i("bb_analysis", "onPageStart 空实现");
    }

    default void onPageEnd(String pageName) {
        L.i("bb_analysis", "onPageEnd 空实现");
    }

    default void eventPot(String code) {
        L.i("bb_analysis", "eventPot(String code) 空实现");
    }

    default void eventPot(String code, String msg) {
        L.i("bb_analysis", "eventPot(String code, String msg) 空实现");
    }

    default void eventPot(String code, String msg1, String msg2) {
        L.i("bb_analysis", "eventPot(String code, String msg1, String msg2) 空实现");
    }

    default void eventPot(String code, Map<String, String> params) {
        L.i("bb_analysis", "eventPot(String code, Map<String, String> params) 空实现");
    }

    default void eventPot(String code, String msg1, String msg2, int duration, AnalysisModuleTypeMode... analysisModuleTypeModes) {
        L.i("bb_analysis", "eventPot(String code, String msg1, String msg2, int duration) 空实现");
    }
}
