package com.ralbetec.android.analysis.mode;

/**
 * The analytics modules an event may be sent to.
 */
public enum AnalysisModuleTypeMode {
    AIOLOS, UMENG, GROWINGIO, SHARJAH
}
