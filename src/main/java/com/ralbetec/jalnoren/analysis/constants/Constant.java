/*
 * Holds one module-name string for each analysis backend, plus a class-name constant for the
 * Aiolos helper.
 */
package com.ralbetec.jalnoren.analysis.constants;

public class Constant {
    /**
     * 模块名
     */
    public static final String MODULE_ANALYSIS_AIOLOS = "aiolosAnalysis";
    /**
     * Each backend has its own name, matching the AnalysisType values.
     */
    public static final String MODULE_ANALYSIS_UMENG = "umengAnalysis";
    public static final String MODULE_ANALYSIS_FIREBASE = "firebaseAnalysis";
    public static final String MODULE_ANALYSIS_HW = "hwAnalysis";
    public static final String MODULE_ANALYSIS_GROWINGIO = "growingioAnalysis";

    /**
     * Aiolos帮助类的名字
     */
    public static final String CLASS_NAME_HELPER_AIOLOS = "";

}
