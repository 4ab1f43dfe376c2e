/*
 * Holds one event record: its name, its area, page and section codes, a custom key-value map,
 * creation and play times, and an immediate flag. The string getters turn null into an empty
 * string, while isErrorParam and isEmptyPagePathData test the raw fields. setSourceData fills the
 * three codes from a JSON string array.
 */
package com.ralbetec.jalnoren.baseservice.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据源
 */
public class SharjahDataBean {
    //事件名称
    private String eventName;
    //区域代码
    private String areaCode;
    //模块代码
    private String pageCode;
    //栏目代码
    private String sectionCode;
    //自定义key-value
    private Map<String, String> customMap;
    //数据产生时间
    private long createTime;
    //播放时长
    private long playTime;
    //是否立即保存
    private boolean immediate;

    public SharjahDataBean() {
        // customMap starts as an empty HashMap, so getCustomMap is non-null unless setCustomMap is
        // given null.
        this.customMap = new HashMap<>();
    }

    public String getEventName() {
        return eventName == null ? "" : eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getSectionCode() {
        return sectionCode == null ? "" : sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getPageCode() {
        return pageCode == null ? "" : pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }


    public String getAreaCode() {
        return areaCode == null ? "" : areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }


    public Map<String, String> getCustomMap() {
        return customMap;
    }

    public void setCustomMap(Map<String, String> customMap) {
        this.customMap = customMap;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    /**
     * 是否参数错误
     */
    public boolean isErrorParam() {
        // True when eventName is null or empty; a blank name such as " " counts as valid.
        return TextUtils.isEmpty(eventName);
    }

    public boolean isEmptyPagePathData() {
        // True only when all three codes are null or empty; any one set makes it false.
        return TextUtils.isEmpty(pageCode) && TextUtils.isEmpty(areaCode) && TextUtils.isEmpty(sectionCode);
    }

    private String[] source;

    // Parses a JSON string array: [sectionCode, pageCode, areaCode]
    public void setSourceData(String sourceData) {
        List<String> source = null;
        // A null or empty sourceData, or one that parses to null or an empty list, leaves all
        // three codes unchanged.
        if (!TextUtils.isEmpty(sourceData)) {
            source = JsonUtil.fromJson(sourceData, new TypeToken<List<String>>() {
            }.getType());
        }
        if(source!=null&&!source.isEmpty()){
            // Elements map by position and extra ones are ignored. For ["s","p"], sectionCode
            // becomes s, pageCode becomes p, and areaCode keeps its previous value.
            if(source.size()>=3){
                this.areaCode=source.get(2);
            }
            if(source.size()>=2){
                this.pageCode=source.get(1);
            }

            this.sectionCode=source.get(0);
        }
    }
}
