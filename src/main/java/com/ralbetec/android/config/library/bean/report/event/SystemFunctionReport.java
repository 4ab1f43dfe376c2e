/*
 * Carries show and click counts for a system function data id and turns them into a parameter map
 * under the "System_Function" event code; the function show and click wrappers build it with zero
 * counts.
 */
package com.ralbetec.android.config.library.bean.report.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能项上报的参数
 */
public class SystemFunctionReport implements ISystemReport {
    private int showCount;// int	展示次数

    private int clickCount;// int	 点击次数
    private String functionDataId;// varchar	系统功能的数据id

    private SystemFunctionReport() {
    }

    public String getFunctionDataId() {
        return functionDataId;
    }

    public void setFunctionDataId(String functionDataId) {
        this.functionDataId = functionDataId;
    }

    public static SystemFunctionReport build(int showCount, int clickCount, String functionDataId) {
        SystemFunctionReport bean = new SystemFunctionReport();
        bean.clickCount = clickCount;
        bean.showCount = showCount;
        bean.functionDataId = functionDataId;
        return bean;
    }

    @Override
    public Map<String, String> convert() {
        // Builds a new map on each call with the keys ShowCount, ClickCount and FunctionDataID;
        // counts become decimal text such as "0", and a null functionDataId becomes the text
        // "null" rather than a missing key.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("ShowCount", String.valueOf(showCount));
        eventMap.put("ClickCount", String.valueOf(clickCount));
        eventMap.put("FunctionDataID", String.valueOf(functionDataId));
        return eventMap;
    }

    @Override
    public String getEventCode() {
        // Function reports use their own event code, separate from config and page reports.
        return "System_Function";
    }
}
