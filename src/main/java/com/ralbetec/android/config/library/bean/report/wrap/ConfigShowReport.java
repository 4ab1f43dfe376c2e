/*
 * Wraps a config ID as a show report, with the key, the initial parameters and the event name all
 * taken from a zero-count SystemConfigReport built once in the constructor.
 */
package com.ralbetec.android.config.library.bean.report.wrap;

import com.ralbetec.android.config.library.bean.report.IShowReportBean;
import com.ralbetec.android.config.library.bean.report.event.SystemConfigReport;

import java.util.Map;

/**
 * 配置项的展示上报
 */
public class ConfigShowReport extends IShowReportBean {
    private SystemConfigReport systemConfigReport;

    public ConfigShowReport(String configId) {
        this.systemConfigReport = SystemConfigReport.build(0,0,configId);
    }
    @Override
    public String getMainKeyValue() {
        // Returns the config ID unchanged; a null or empty ID makes BBReportImpl ignore the
        // report.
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
