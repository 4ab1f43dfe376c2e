/*
 * Public entry point that forwards initialization and the async-recording switch to
 * AnalysisHelper.
 */
package com.ralbetec.jalnoren.analysis;

public class AnalysisConfig {

    /**
     * SDK初始化
     */
    public static void init() {
        AnalysisHelper.init();
    }

    /**
     * 设置是否异步记录事件
     */
    public static void setRecordEventAsync(boolean recordEventAsync) {
        AnalysisHelper.setRecordEventAsync(recordEventAsync);
    }

}
