/*
 * A stateless singleton facade that forwards each call to the manager fetched fresh from
 * AiolosAnalysisManager.getInstance(). It translates arguments in only a few places: JSON text
 * becomes a string map for tracks, the login call turns the VIP end time into a duration, and the
 * crash and error methods write under fixed keys through setCS. Everything else passes through
 * unchanged.
 */
package com.jalnoren.analytics;

import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's Aiolos analytics: events, tracks, screens, A/B tests and device ids, through the
 * analysis module's AiolosAnalysisManager.
 */
public class AiolosAnalytics {
    /**
     * Built eagerly when the class loads, so get() never returns null.
     */
    private static final AiolosAnalytics INSTANCE = new AiolosAnalytics();

    public static AiolosAnalytics get() {
        return INSTANCE;
    }

    /**
     * Fetched on every call rather than cached, so each call uses whatever instance the manager's
     * getInstance returns at that moment.
     */
    private AiolosAnalysisManager manager() {
        return AiolosAnalysisManager.getInstance();
    }

    public void recordEvent(String eventId) {
        manager().recordEvent(eventId);
    }

    public void recordEvent(String eventId, String label) {
        manager().recordEvent(eventId, label);
    }

    public void recordEvent(String eventId, String label, String label2) {
        manager().recordEvent(eventId, label, label2);
    }

    public void startEvent(String eventId) {
        manager().startEvent(eventId);
    }

    public void startEvent(String eventId, String label) {
        manager().startEvent(eventId, label);
    }

    public void startEvent(String eventId, String label, String label2) {
        manager().startEvent(eventId, label, label2);
    }

    public void endEvent(String eventId) {
        manager().endEvent(eventId);
    }

    public void startTrack(String eventId, String extra) {
        manager().startTrack(eventId, extra);
    }

    public void startTrack(String eventId, String extra1, String extra2) {
        manager().startTrack(eventId, extra1, extra2);
    }

    public void startTrack(String eventId, Map<String, String> params) {
        manager().startTrack(eventId, params);
    }

    public void startTrack(String eventId, String label, Map<String, String> params) {
        manager().startTrack(eventId, label, params);
    }

    /**
     * A track whose parameters come as a JSON object.
     */
    public void startTrackMap(String eventId, String json) {
        // When the JSON is malformed, toMap yields an empty map and the track still starts, with
        // no parameters.
        manager().startTrack(eventId, toMap(json));
    }

    public void startTrackMap(String eventId, String label, String json) {
        manager().startTrack(eventId, label, toMap(json));
    }

    /**
     * Each top-level value is turned into a string, so {"a":1,"b":true} gives
     * {"a":"1","b":"true"}. Any parse failure, including text that holds an array rather than an
     * object, is logged and gives the empty map.
     */
    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            BBLogUtil.e("AiolosAnalytics", "not a JSON object: " + json);
        }
        return map;
    }

    public void viewActivating(String pageId) {
        manager().viewActivating(pageId);
    }

    public void viewActivating(String pageId, String extra) {
        manager().viewActivating(pageId, extra);
    }

    public void setTag(String key, String tag) {
        manager().setTag(key, tag);
    }

    /**
     * A logged-in account with its VIP type and VIP period.
     */
    public void loginAction(String accountId, String loginSignature, int vipType, long vipStartTime, long vipEndTime) {
        // The account id is passed as given, the VIP type as its decimal string, then a constant 1
        // and the period as a duration. For example, start 1000 and end 4600 pass 1000 and 3600.
        manager().loginAction(accountId, String.valueOf(vipType), 1, vipStartTime, vipEndTime - vipStartTime);
    }

    public void requestABTest(String testId, String group) {
        manager().requestABTest(testId, group);
    }

    public String getABTestResult(String testId, String group) {
        return manager().getABTestResult(testId, group);
    }

    public void requestABTestNew(String testId, String group) {
        manager().requestABTestNew(testId, group);
    }

    public String getABTestResultNew(String testId, String group) {
        return manager().getABTestResultNew(testId, group);
    }

    public boolean isABTestNeedReport(String testId, String group) {
        // This public name maps to the manager's "New" variant of the check.
        return manager().isABTestNeedReportNew(testId, group);
    }

    public String getOaid() {
        return manager().getOaid();
    }

    public String getAndroidId() {
        return manager().getAndroidid();
    }

    public String getAiolosMac() {
        return manager().getMac();
    }

    public String getAiolosImei() {
        return manager().getImei();
    }

    public String getDevInitData() {
        return manager().getDeviceInitInfo();
    }

    /**
     * Where the game was (screen, sprite) for the next crash report.
     */
    public void cppCrashPath(String screenName) {
        // Both overloads write under the same "cppCrashPath" key.
        manager().setCS("cppCrashPath", screenName);
    }

    public void cppCrashPath(String screenName, String spriteName) {
        // Screen and sprite are joined with a slash, so "Main" and "Hero" give "Main/Hero".
        manager().setCS("cppCrashPath", screenName + "/" + spriteName);
    }

    /**
     * Lua and Unity errors each use their own key, apart from the crash path.
     */
    public void caughtLuaError(String error) {
        manager().setCS("luaError", error);
    }

    public void caughtU3dError(String error) {
        manager().setCS("u3dError", error);
    }
}
