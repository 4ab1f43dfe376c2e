/*
 * Declares an analytics interface, extending IBBAnalysis, for event reporting, lifecycle and page
 * hooks, user identity and custom variables. Every eventPot overload and every lifecycle and page
 * hook has a default body that only hands a fixed tag and a message calling it an empty
 * implementation to L.i, so an implementor overrides just the ones it needs; all the other methods
 * are abstract and must be written by every implementor.
 */
package com.ralbetec.android.analysis.interfaces;

import android.content.Context;

import com.ralbetec.android.analysis.mode.AnalysisModuleTypeMode;
import com.ralbetec.android.base.util.L;

import java.util.Map;

import org.json.JSONObject;

public interface IBBGrowingIOAnalysis extends IBBAnalysis {

    /**
     * The trailing AnalysisModuleTypeMode varargs let callers pass zero or more modes. This
     * default body ignores them, as it ignores every other argument.
     */
    default void eventPot(String code, String secondCode, AnalysisModuleTypeMode... analysisModuleTypeModes) {
        L.i("bb_growingio", "eventPot( String code, String secondCode) 空实现");
    }

    default void eventPot(String code, String msg1, String msg2, AnalysisModuleTypeMode... analysisModuleTypeModes) {
        L.i("bb_growingio", "eventPot( String code, String msg1, String msg2) 空实现");
    }

    default void eventPot(String code, Map<String, String> params, AnalysisModuleTypeMode... analysisModuleTypeModes) {
        L.i("bb_growingio", "eventPot(String code, Map<String, String> params) 空实现");
    }

    default void eventPot(String code, String msg1, String msg2, int duration, AnalysisModuleTypeMode... analysisModuleTypeModes) {
        L.i("bb_growingio", "eventPot( String code, String msg1, String msg2, int duration) 空实现");
    }

    default void onStart(Context context) {
        L.i("bb_growingio", "onStart 空实现");
    }

    default void onResume(Context context) {
        L.i("bb_growingio", "onResume 空实现");
    }

    default void onPause(Context context) {
        L.i("bb_growingio", "onPause 空实现");
    }

    default void onStop(Context context) {
        L.i("bb_growingio", "onStart 空实现");
    }

    /**
     * 页面统计 开始
     */
    default void onPageStart(String pageName) {
        L.i("bb_growingio", "onPageStart 空实现");
    }

    /**
     * 页面统计 结束
     */
    default void onPageEnd(String pageName) {
        L.i("bb_growingio", "onPageEnd 空实现");
    }

    /**
     * 上报userID，以唯一标识用户
     */
    void setUserId(String userId);

    /**
     * 清除用户的真实id 设为匿名用户
     */
    void clearUserId();

    /**
     * 设置自定义 eVar
     */
    void setEvar(String key, String value);

    /**
     * setEvar and setPeopleVariable each take a String, Number or boolean value, or a whole
     * JSONObject, so callers can pass a typed value without converting it first.
     */
    void setEvar(String key, Number value);

    void setEvar(String key, boolean value);

    void setEvar(JSONObject value);

    /**
     * 设置用户自定义属性，仅针对当前用户生效
     */
    void setPeopleVariable(String key, String value);

    void setPeopleVariable(String key, Number value);

    void setPeopleVariable(String key, boolean value);

    void setPeopleVariable(JSONObject attributes);

    /**
     * 设置当前用户的属性（调用后当前用户的属性覆盖原属性）
     */
    void setVisitor(JSONObject visitor);

    /**
     * 自定义事件上报
     */
    void track(String eventName);

    void track(String eventName, JSONObject attributes);
}
