/*
 * Contract for counted events, timed events, page tracking, and game economy and level reporting.
 * Event methods take a Context, the page and ug methods do not, and the activity lifecycle hooks
 * take the Activity itself.
 */
package com.ralbetec.jalnoren.analysis.interfaces;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.base.interfaces.IAnalysis;

import java.util.Map;

public interface IUmengAnalysis extends IAnalysis {
    /**
     * 计数事件
     */
    void onEvent(Context context, String eventId);

    /**
     * 计数事件
     */
    void onEvent(Context context, String eventId, String label);

    /**
     * Accepts Object values, while the onEvent map overload is limited to String values.
     */
    void onEventObject(Context context, String eventId, Map<String, Object> paramMap);

    /**
     * 计数事件
     */
    void onEvent(Context context, String eventId, Map<String, String> paramMap);

    /**
     * 计数事件，附带数值
     */
    void onEventValue(Context context, String eventId, Map<String, String> paramMap, int num);

    void ugBuy(String item, int amount, float price);

    void ugUse(String item, int amount, float price);

    void ugBonus(String item, int amount, float price, int trigger);

    /**
     * Reports a bonus as a coin amount rather than as an item, amount and price.
     */
    void ugBonus(float coin, int trigger);

    /**
     * Begin takes no Context while the matching onEventEnd does; the two share the eventId, label
     * and key parameters.
     */
    void onEventBegin(String eventId, String label, String key);

    void onEventEnd(Context context, String eventId, String label, String key);

    void beginPage(String pageName);

    void endPage(String pageName);

    void onPageStart(String pageName);

    void onPageEnd(String pageName);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onKillProcess(Context context);

    void ugFinishLevel(String level);

    void ugStartLevel(String level);

    void ugFailLevel(String level);

    void sendEvent(String eventId, Map<String, String> params);

    void ugOnProfileSignIn(String playerId);

    void ugSetPlayerLevel(int level);

    void ugPay(double rmb, double coin, int platform);

    /**
     * 事件时长
     */
    void sendDuration(String eventName, String id, int duration);
}
