package com.ralbetec.jalnoren.analysis.sharjah;

import com.ralbetec.android.analysis.helper.BaseSharjahAssistHelper;

/**
 * The app side of the Sharjah module: called once the module is started (BBAnalysis.initModule).
 */
public class SharjahAnalysis {
    public static void init() {
        BaseSharjahAssistHelper.aftInit();
    }
}
