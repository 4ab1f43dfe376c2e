/*
 * Implements the ISharjahEvent recording hook with an empty body, so recorded events are
 * discarded.
 */
package com.jalnoren.plugin.shop.callback;

import com.ralbetec.jalnoren.ISharjahEvent;

import java.util.Map;

/**
 * Description：Shop 事件埋点监听
 */
public class EventRecorder implements ISharjahEvent {

    @Override
    public void recordEvent(String s, String[] strings, Map<String, String> map) {

    }
}
