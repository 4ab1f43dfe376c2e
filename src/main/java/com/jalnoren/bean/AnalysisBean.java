/*
 * Carries the five string fields of one analytics event. clone gives an independent copy that can
 * then be changed.
 */
package com.jalnoren.bean;

/**
 * 统计事件：apiTag 统计接口，str1 事件 ID，str2/str3 事件参数，status 统计时机
 */
public class AnalysisBean implements Cloneable {
    public String apiTag;
    public String status;
    public String str1;
    public String str2;
    public String str3;

    @Override
    public AnalysisBean clone() {
        // Since the class implements Cloneable, super.clone copies each field. Sharing the String
        // references is harmless because Strings are immutable.
        try {
            return (AnalysisBean) super.clone();
        } catch (CloneNotSupportedException e) {
            AnalysisBean bean = new AnalysisBean();
            bean.apiTag = apiTag;
            bean.status = status;
            bean.str1 = str1;
            bean.str2 = str2;
            bean.str3 = str3;
            return bean;
        }
    }
}
