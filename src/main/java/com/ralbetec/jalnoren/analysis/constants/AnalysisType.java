package com.ralbetec.jalnoren.analysis.constants;

/**
 * 统计类型
 */
public class AnalysisType {
    /**
     * 全部类型
     */
    public static final int TYPE_ALL = 0;
    /**
     * 经分统计
     */
    public static final int TYPE_AIOLOS = 1;
    /**
     * 友盟统计
     */
    public static final int TYPE_UMENG = 2;
    /**
     * firebase统计
     */
    public static final int TYPE_FIREBASE = 3;
    /**
     * 华为统计
     */
    public static final int TYPE_HW = 4;
    /**
     * growingIO
     */
    public static final int TYPE_GROWINGIO = 5;
}
