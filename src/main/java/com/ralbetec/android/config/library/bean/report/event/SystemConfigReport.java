/*
 * Carries show and click counts for one config ID and turns them into the string parameter map and
 * the "System_Config" event code that the config show and click wrappers pass to the reporter.
 */
package com.ralbetec.android.config.library.bean.report.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置项上报的参数
 */
public class SystemConfigReport implements ISystemReport {
    private int showCount;

    /**
     * 点击次数
     */
    private int clickCount;
    /**
     * 配置ID
     */
    private String configId;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    private SystemConfigReport() {
    }

    /**
     * The constructor is private, so every instance is made here; the config wrappers pass 0 for
     * both counts.
     */
    public static SystemConfigReport build(int showCount, int clickCount, String configId) {
        SystemConfigReport bean = new SystemConfigReport();
        bean.clickCount = clickCount;
        bean.showCount = showCount;
        bean.configId = configId;
        return bean;
    }

    @Override
    public Map<String, String> convert() {
        // Each call returns a new mutable map, so the reporter can change counts in it without
        // touching this object; a null configId is written as the text "null".
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("ShowCount", String.valueOf(showCount));
        eventMap.put("ClickCount", String.valueOf(clickCount));
        eventMap.put("ConfigID", String.valueOf(configId));
        return eventMap;
    }

    @Override
    public String getEventCode() {
        return "System_Config";
    }


}
