/*
 * Wraps a config ID as a click report for BBReportImpl and takes the key, the starting parameter
 * map and the event name from a SystemConfigReport created with zero counts.
 */
package com.ralbetec.android.config.library.bean.report.wrap;

import com.ralbetec.android.config.library.bean.report.IClickReportBean;
import com.ralbetec.android.config.library.bean.report.event.SystemConfigReport;

import java.util.Map;

/**
 * 配置项的点击上报
 */
public class ConfigClickReport extends IClickReportBean {
    private SystemConfigReport systemConfigReport;

    public ConfigClickReport(String configId) {
        this.systemConfigReport = SystemConfigReport.build(0,0,configId);
    }

    @Override
    public String getMainKeyValue() {
        // The config ID alone is the main key, and BBReportImpl drops the report when it is null
        // or empty.
        return systemConfigReport.getConfigId();
    }

    @Override
    public Map<String, String> getInitEventMap() {
        return systemConfigReport.convert();
    }

    @Override
    public String getEventName() {
        return systemConfigReport.getEventCode();
    }
}
