package com.ralbetec.jalnoren.wmrecommend.core.network.logic;

/**
 * Whether a report is on its way (one at a time).
 */
public class ReportHelper {

    public static final ReportHelper INSTANCE = new ReportHelper();

    public volatile boolean isReporting;
}
