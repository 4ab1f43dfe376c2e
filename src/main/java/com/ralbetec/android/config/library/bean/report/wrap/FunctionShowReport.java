/*
 * Wraps a function data id as a show report and forwards the key, the initial parameters and the
 * event name to a SystemFunctionReport whose counts start at zero.
 */
package com.ralbetec.android.config.library.bean.report.wrap;

import com.ralbetec.android.config.library.bean.report.IShowReportBean;
import com.ralbetec.android.config.library.bean.report.event.SystemFunctionReport;

import java.util.Map;

/**
 * 功能项的展示上报
 */
public class FunctionShowReport extends IShowReportBean {
    private SystemFunctionReport systemFunctionReport;
    public FunctionShowReport(String dataId) {
        this.systemFunctionReport = SystemFunctionReport.build(0,0,dataId);
    }
    @Override
    public String getMainKeyValue() {
        // Returns the data id unchanged; a null or empty id causes BBReportImpl to discard the
        // report.
        return systemFunctionReport.getFunctionDataId();
    }

    @Override
    public Map<String, String> getInitEventMap() {
        return systemFunctionReport.convert();
    }

    @Override
    public String getEventName() {
        return systemFunctionReport.getEventCode();
    }
}
