/*
 * Callback contract for analytics tracking, with overloads for a plain event, an event with a
 * value and extra, a payment amount, and a payment result with an order id.
 */
package com.ralbetec.jalnoren.login;

/**
 * 描述：IDuerOSAnalyticsCallback
 */
public interface IDuerOSAnalyticsCallback {
    void onTrack(String value, String extra);
    void onTrackWithPay(String eventName, String rmb);
    void onTrack(String eventName);
    void onTrackWithPayResult(String eventName, String result, String orderId);
}
