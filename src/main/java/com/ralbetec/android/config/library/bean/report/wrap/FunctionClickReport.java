/*
 * Wraps a function data id as a click report; a zero-count SystemFunctionReport supplies the main
 * key, the starting parameter map and the "System_Function" event name.
 */
package com.ralbetec.android.config.library.bean.report.wrap;

import com.ralbetec.android.config.library.bean.report.IClickReportBean;
import com.ralbetec.android.config.library.bean.report.event.SystemFunctionReport;

import java.util.Map;

/**
 * 功能项的点击上报
 */
public class FunctionClickReport extends IClickReportBean {
    private SystemFunctionReport systemFunctionReport;

    public FunctionClickReport(String dataId) {
        this.systemFunctionReport = SystemFunctionReport.build(0,0,dataId);
    }

    @Override
    public String getMainKeyValue() {
        return systemFunctionReport.getFunctionDataId();
    }

    @Override
    public Map<String, String> getInitEventMap() {
        // convert builds a new map on every call, so each time the reporter asks it gets a
        // separate map.
        return systemFunctionReport.convert();
    }

    @Override
    public String getEventName() {
        return systemFunctionReport.getEventCode();
    }
}
