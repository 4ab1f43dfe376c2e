/*
 * Tracking event kinds, exposure and click, each carrying a Chinese description read through
 * getDes.
 */
package com.jalnoren.bean;

/**
 * 埋点事件类型
 */
public enum SubscribeEventType {
    EXPOSURE("曝光"),
    CLICK("点击");

    private final String des;

    SubscribeEventType(String des) {
        this.des = des;
    }

    public final String getDes() {
        return des;
    }
}
