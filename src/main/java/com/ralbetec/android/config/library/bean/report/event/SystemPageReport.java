/*
 * Describes one page area by data id, area id and tab id, together with show and click counts, and
 * turns them into the parameter map of the "System_Page" event used by the page show and click
 * wrappers. Each wrapper keeps its own instance and reads the three ids back through the getters
 * to build its key.
 */
package com.ralbetec.android.config.library.bean.report.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面区域上报的参数
 */
public class SystemPageReport implements ISystemReport {

    /**
     * 展示次数
     */
    private int showCount;

    /**
     * 点击次数
     */
    private int clickCount;
    /**
     * 区域数据Id
     */
    private String areaDataID;
    /**
     * 区域Id
     */
    private String areaId;
    /**
     * 区域页签Id
     */
    private String areaTabId;

    public String getAreaDataID() {
        return areaDataID;
    }

    public void setAreaDataID(String areaDataID) {
        this.areaDataID = areaDataID;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaTabId() {
        return areaTabId;
    }

    public void setAreaTabId(String areaTabId) {
        this.areaTabId = areaTabId;
    }

    private SystemPageReport() {
    }

    /**
     * After the two counts come the area data id, the area id and the tab id, in that order;
     * swapping them changes both the map values and the wrappers' joined key.
     */
    public static SystemPageReport build(int showCount, int clickCount, String areaDataID, String areaId, String areaTabId) {
        SystemPageReport bean = new SystemPageReport();
        bean.clickCount = clickCount;
        bean.showCount = showCount;
        bean.areaDataID = areaDataID;
        bean.areaId = areaId;
        bean.areaTabId = areaTabId;
        return bean;
    }

    @Override
    public Map<String, String> convert() {
        // Fills a new map with five keys; a null id is stored as the text "null".
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("ShowCount", String.valueOf(showCount));
        eventMap.put("ClickCount", String.valueOf(clickCount));
        eventMap.put("AreaDataID", String.valueOf(areaDataID));
        eventMap.put("AreaID", String.valueOf(areaId));
        eventMap.put("AreaTabID", String.valueOf(areaTabId));
        return eventMap;
    }

    @Override
    public String getEventCode() {
        return "System_Page";
    }


}
