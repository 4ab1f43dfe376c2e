package com.jalnoren.plugin.videool.analytics;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.plugin.videool.analytics.EventCodes.ActionKeys;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放事件追踪器。
 * 记录加载事件，并按视频播放、网络两个标识的组合向 Aiolos 上报状态。
 * trackEvent 只在 startRecording 之后生效一次。
 */
public class PlaybackEventTracker {

    // Aiolos 事件ID
    String SINGLE_EVENT_ID = "fc09858f-d032-4435-acfd-bb570a8a88ee";
    String COUNTED_EVENT_ID = "8e12246e-7994-4369-9e5b-63d422755835";
    String COMBINED_STATUS_EVENT_ID = "adf59fd5-6e20-4c0b-babc-8ba1e1a387fa";


    private int eventCount; // 事件计数
    private boolean networkReady = false; // 网络状态标识
    private boolean videoStarted = false; // 视频播放标识
    private boolean recording = false; //录制开关
    private List<String> pendingEvents = new ArrayList<>(); // 已记录的事件键

    /**
     * 打开录制开关，下一次 trackEvent 才会生效。
     */
    public void startRecording() {
        recording = true;
    }

    /**
     * 以 className_秒级时间 为键记录一次事件并上报，随后关闭录制开关。
     */
    public void trackEvent(String className, long sessionId) {
        // Every call made before startRecording, or after a tracked one, returns here without
        // reporting anything.
        if (!recording) return;
        AnalysisManager.recordEvent(ActionKeys.IMPORT_KEY);
        AnalyticsReporter.sendStatusEvent(className);
        try {
            // The key drops the milliseconds, so className "Home" with sessionId 12345 gives
            // "Home_12".
            String dynamicKey = className + "_" + (sessionId / 1000);
            eventCount++;
            pendingEvents.add(dynamicKey);

            sendSingleEvent(dynamicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the key step throws, so a failure still uses up the single
        // recording.
        recording = false;
    }

    /**
     * 带上累计次数，上报所有已记录的事件键。
     */
    public void flushPending() {
        // Every flush sends the keys recorded since the last flush with the current total, then
        // clears the list so each key is reported once.
        for (String event : pendingEvents) {
            sendCountedEvent(String.valueOf(eventCount), event);
        }
        pendingEvents.clear();
    }

    /**
     * 标记视频为已开始播放
     */
    public void setVideoStarted() {
        videoStarted = true;

    }

    /**
     * 按视频播放和网络状态两个标识的组合上报状态码
     */
    public void reportCombinedStatus() {
        // The two-flag check must come first; videoStarted or networkReady alone would otherwise
        // hide the "4" case.
        if (videoStarted && networkReady) {
            sendSimpleEvent("4");
        } else if (videoStarted) {
            sendSimpleEvent("1");
        } else if (networkReady) {
            sendSimpleEvent("2");
        } else {
            sendSimpleEvent("3");
        }
    }

    /**
     * All combined status codes go to COMBINED_STATUS_EVENT_ID, with the code string as the only
     * value.
     */
    private void sendSimpleEvent(String event) {
        AiolosAnalytics.get().recordEvent(COMBINED_STATUS_EVENT_ID, event);
    }

    /**
     * Once set, neither flag is ever cleared here, so later reports can only move towards "4".
     */
    public void markNetworkReady() {
        networkReady = true;
    }

    /**
     * Each tracked key is sent at once under SINGLE_EVENT_ID, while flushPending later sends it
     * again under COUNTED_EVENT_ID.
     */
    private void sendSingleEvent(String eventKey) {
        AiolosAnalytics.get().recordEvent(SINGLE_EVENT_ID, eventKey);
    }

    private void sendCountedEvent(String countStr, String dynamicKey) {
        AiolosAnalytics.get().recordEvent(COUNTED_EVENT_ID, countStr, dynamicKey);
    }

    private void sendPlaceholder(String conditionKey, String actionKey) {
    }
}
