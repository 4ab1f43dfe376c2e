/*
 * Event object sent over a bus under TAG. It carries an int action code plus named string
 * parameters.
 */
package com.jalnoren.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过 RxBus（TAG）分发的通用动作：action 动作码，附带字符串参数
 */
public class CommonActionRxBean {
    public static final String TAG = "CommonActionRxBean";

    private int action;
    /**
     * Final and owned by this bean. Setting a key twice keeps the last value, and reading an unset
     * key returns null.
     */
    private final Map<String, String> stringValues = new HashMap<>();

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setStringValue(String key, String value) {
        stringValues.put(key, value);
    }

    public String getStringValue(String key) {
        return stringValues.get(key);
    }
}
