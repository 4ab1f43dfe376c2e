/*
 * Turns the three ids of a page area into a click report; the parameters and the "System_Page"
 * event name come from a zero-count SystemPageReport.
 */
package com.ralbetec.android.config.library.bean.report.wrap;

import com.ralbetec.android.config.library.bean.report.IClickReportBean;
import com.ralbetec.android.config.library.bean.report.event.SystemPageReport;

import java.util.Map;

/**
 * 页面的点击上报
 */
public class PageClickReport extends IClickReportBean {
    private SystemPageReport systemPageReport;

    public PageClickReport(String areaDataID, String areaId, String areaTabId) {
        this.systemPageReport = SystemPageReport.build(0, 0, areaDataID, areaId, areaTabId);
    }

    @Override
    public String getMainKeyValue() {
        // Joins the three ids with dashes, so "d1", "a2" and "t3" give "d1-a2-t3". Null ids show
        // up as "null", so this key is never empty and the reporter's empty-key check never
        // rejects it.
        return systemPageReport.getAreaDataID() + "-" + systemPageReport.getAreaId() + "-" +systemPageReport.getAreaTabId();
    }

    @Override
    public Map<String, String> getInitEventMap() {
        return systemPageReport.convert();
    }

    @Override
    public String getEventName() {
        return systemPageReport.getEventCode();
    }
}
