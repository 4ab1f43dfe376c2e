/*
 * Turns every analytics call into one of two module calls, recordEvent or recordEventWidthTime.
 * Each carries an event name, a path array, a fresh copy of the params and an immediate flag. Each
 * public overload packs its arguments into an Object array ending with a null slot, boxing
 * primitives through Conversions, and runs its closure. The static aroundBody methods resolve the
 * path with pathOf and fix the immediate flag, then call recordEventImpl_aroundBody18 or
 * timedImpl. Those two look the module up on each call and log and drop the event when it is
 * missing.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.bean.SharjahDataBean;
import com.ralbetec.jalnoren.baseservice.module.ISharjah;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Facade of the analytics events: each call goes through its closure to the body that builds the
 * event and hands it to the module registered under MODULE_NAME (PracticalSharjahImpl). Without
 * that module the event is dropped with a log line. The second String of the overloads that take
 * two is the event's source: its page path as a JSON array [section, page, area], as
 * SharjahDataBean.setSourceData reads it; a path array given as well takes its place.
 */
public class SharjahManager {
    /**
     * The key under which ModuleManager is asked for the ISharjah module on every event.
     */
    public static final String MODULE_NAME = "SDK_SharjahManager";
    private static final String TAG = "SharjahManager";
    private static final SharjahManager INSTANCE = new SharjahManager();

    public static SharjahManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up per event, so events sent before the module is registered are dropped, not queued.
     */
    private ISharjah getImpl() {
        return ModuleManager.getModule(MODULE_NAME, ISharjah.class);
    }

    public void recordEvent(SharjahDataBean bean) {
        new SharjahManager$AjcClosure1(new Object[]{this, bean, null}).run(null);
    }

    public void recordEvent(AnalyticsEvent event) {
        // A null event is ignored; otherwise it goes out with no path and not immediate.
        if (event != null) {
            recordEvent(event.getEventName(), event.getParams());
        }
    }

    public void recordEvent(String eventName, String source, Map<String, String> params) {
        new SharjahManager$AjcClosure3(new Object[]{this, eventName, source, params, null}).run(null);
    }

    public void recordEvent(String eventName, String source, String[] pathCode, Map<String, String> params) {
        new SharjahManager$AjcClosure5(new Object[]{this, eventName, source, pathCode, params, null}).run(null);
    }

    public void recordEventImmediate(String eventName, String source, Map<String, String> params) {
        new SharjahManager$AjcClosure7(new Object[]{this, eventName, source, params, null}).run(null);
    }

    public void recordEventImmediate(String eventName, String source, String[] pathCode, Map<String, String> params) {
        new SharjahManager$AjcClosure9(new Object[]{this, eventName, source, pathCode, params, null}).run(null);
    }

    public void recordEvent(String eventName, Map<String, String> params) {
        new SharjahManager$AjcClosure11(new Object[]{this, eventName, params, null}).run(null);
    }

    public void recordEvent(String eventName, String[] pathCode, Map<String, String> params) {
        new SharjahManager$AjcClosure13(new Object[]{this, eventName, pathCode, params, null}).run(null);
    }

    public void recordEventImmediate(String eventName, Map<String, String> params) {
        new SharjahManager$AjcClosure15(new Object[]{this, eventName, params, null}).run(null);
    }

    public void recordEventImmediate(String eventName, String[] pathCode, Map<String, String> params) {
        new SharjahManager$AjcClosure17(new Object[]{this, eventName, pathCode, params, null}).run(null);
    }

    public void recordEventImpl(String eventName, String[] pathCode, Map<String, String> params, boolean immediate) {
        new SharjahManager$AjcClosure19(new Object[]{this, eventName, pathCode, params,
                Conversions.booleanObject(immediate), null}).run(null);
    }

    /**
     * Start time and duration are boxed into the array and unboxed by the body, which sends them
     * with immediate false.
     */
    public void recordEventWidthTime(String eventName, String source, long startTime, long duration, Map<String, String> params) {
        new SharjahManager$AjcClosure21(new Object[]{this, eventName, source, Conversions.longObject(startTime),
                Conversions.longObject(duration), params, null}).run(null);
    }

    public void recordEventWidthTime(String eventName, String source, String[] pathCode, long startTime, long duration, Map<String, String> params) {
        new SharjahManager$AjcClosure23(new Object[]{this, eventName, source, pathCode, Conversions.longObject(startTime),
                Conversions.longObject(duration), params, null}).run(null);
    }

    /**
     * immediate false sends it with the next batch, as recordEventWidthTime does.
     */
    public void recordEventImmediateWidthTime(String eventName, String source, long startTime, long duration, Map<String, String> params, boolean immediate) {
        // The only overload whose immediate flag comes from the caller.
        new SharjahManager$AjcClosure25(new Object[]{this, eventName, source, Conversions.longObject(startTime),
                Conversions.longObject(duration), params, Conversions.booleanObject(immediate), null}).run(null);
    }

    public void recordEventImmediateWidthTime(String eventName, String source, String[] pathCode, long startTime, long duration, Map<String, String> params) {
        // This overload always sends with immediate true; it has no flag to turn that off.
        new SharjahManager$AjcClosure27(new Object[]{this, eventName, source, pathCode, Conversions.longObject(startTime),
                Conversions.longObject(duration), params, null}).run(null);
    }

    public void recordEventWidthTime(String eventName, long startTime, long duration, Map<String, String> params) {
        new SharjahManager$AjcClosure29(new Object[]{this, eventName, Conversions.longObject(startTime),
                Conversions.longObject(duration), params, null}).run(null);
    }

    public void recordEventWidthTime(String eventName, String[] pathCode, long startTime, long duration, Map<String, String> params) {
        new SharjahManager$AjcClosure31(new Object[]{this, eventName, pathCode, Conversions.longObject(startTime),
                Conversions.longObject(duration), params, null}).run(null);
    }

    public void recordEventImmediateWidthTime(String eventName, long startTime, long duration, Map<String, String> params) {
        new SharjahManager$AjcClosure33(new Object[]{this, eventName, Conversions.longObject(startTime),
                Conversions.longObject(duration), params, null}).run(null);
    }

    public void recordEventImmediateWidthTime(String eventName, String[] pathCode, long startTime, long duration, Map<String, String> params) {
        new SharjahManager$AjcClosure35(new Object[]{this, eventName, pathCode, Conversions.longObject(startTime),
                Conversions.longObject(duration), params, null}).run(null);
    }

    // ---- bodies run by the closures ----

    static final void recordEvent_aroundBody0(SharjahManager manager, SharjahDataBean bean, JoinPoint joinPoint) {
        // A null bean, or one with an empty event name, records nothing, not even the
        // missing-module log line.
        if (bean == null || TextUtils.isEmpty(bean.getEventName())) {
            return;
        }
        // The path is built from the bean's three codes even when some are null. Position matters:
        // section first, then page, then area.
        String[] path = {bean.getSectionCode(), bean.getPageCode(), bean.getAreaCode()};
        Map<String, String> params = copy(bean.getCustomMap());
        // Either time above zero makes it a timed event. For example, createTime 0 and playTime
        // 1500 send startTime 0 with duration 1500, while both at 0 take the plain route and no
        // times are sent.
        if (bean.getCreateTime() > 0 || bean.getPlayTime() > 0) {
            manager.timedImpl(bean.getEventName(), path, bean.getCreateTime(), bean.getPlayTime(), params, bean.isImmediate());
        } else {
            // Called directly rather than through a closure, passing on the bean's own immediate
            // flag.
            recordEventImpl_aroundBody18(manager, bean.getEventName(), path, params, bean.isImmediate(), joinPoint);
        }
    }

    static final void recordEvent_aroundBody2(SharjahManager manager, String eventName, String source, Map params, JoinPoint joinPoint) {
        // Plain overloads that take a source resolve the path with pathOf(source, pathCode). Those
        // without a source pass their pathCode, possibly null, straight on.
        recordEventImpl_aroundBody18(manager, eventName, pathOf(source, null), params, false, joinPoint);
    }

    static final void recordEvent_aroundBody4(SharjahManager manager, String eventName, String source, String[] pathCode, Map params, JoinPoint joinPoint) {
        // A non-null pathCode wins, and source is then not parsed.
        recordEventImpl_aroundBody18(manager, eventName, pathOf(source, pathCode), params, false, joinPoint);
    }

    static final void recordEventImmediate_aroundBody6(SharjahManager manager, String eventName, String source, Map params, JoinPoint joinPoint) {
        recordEventImpl_aroundBody18(manager, eventName, pathOf(source, null), params, true, joinPoint);
    }

    static final void recordEventImmediate_aroundBody8(SharjahManager manager, String eventName, String source, String[] pathCode, Map params, JoinPoint joinPoint) {
        recordEventImpl_aroundBody18(manager, eventName, pathOf(source, pathCode), params, true, joinPoint);
    }

    static final void recordEvent_aroundBody10(SharjahManager manager, String eventName, Map params, JoinPoint joinPoint) {
        recordEventImpl_aroundBody18(manager, eventName, null, params, false, joinPoint);
    }

    static final void recordEvent_aroundBody12(SharjahManager manager, String eventName, String[] pathCode, Map params, JoinPoint joinPoint) {
        recordEventImpl_aroundBody18(manager, eventName, pathCode, params, false, joinPoint);
    }

    static final void recordEventImmediate_aroundBody14(SharjahManager manager, String eventName, Map params, JoinPoint joinPoint) {
        recordEventImpl_aroundBody18(manager, eventName, null, params, true, joinPoint);
    }

    static final void recordEventImmediate_aroundBody16(SharjahManager manager, String eventName, String[] pathCode, Map params, JoinPoint joinPoint) {
        recordEventImpl_aroundBody18(manager, eventName, pathCode, params, true, joinPoint);
    }

    @SuppressWarnings("unchecked")
    static final void recordEventImpl_aroundBody18(SharjahManager manager, String eventName, String[] pathCode, Map params, boolean immediate, JoinPoint joinPoint) {
        ISharjah impl = manager.getImpl();
        if (impl == null) {
            // The event name goes into the log so a dropped event can be traced.
            LogUtil.e(TAG, "no " + MODULE_NAME + " module: event dropped", eventName);
            return;
        }
        // Copied so the keys the module adds never reach the caller's map; a null map becomes an
        // empty one.
        impl.recordEvent(eventName, pathCode, copy(params), immediate);
    }

    static final void recordEventWidthTime_aroundBody20(SharjahManager manager, String eventName, String source, long startTime, long duration, Map params, JoinPoint joinPoint) {
        // Timed overloads follow the same path rules as the plain ones and differ only in the
        // immediate flag they pass.
        manager.timedImpl(eventName, pathOf(source, null), startTime, duration, params, false);
    }

    static final void recordEventWidthTime_aroundBody22(SharjahManager manager, String eventName, String source, String[] pathCode, long startTime, long duration, Map params, JoinPoint joinPoint) {
        manager.timedImpl(eventName, pathOf(source, pathCode), startTime, duration, params, false);
    }

    static final void recordEventImmediateWidthTime_aroundBody24(SharjahManager manager, String eventName, String source, long startTime, long duration, Map params, boolean immediate, JoinPoint joinPoint) {
        manager.timedImpl(eventName, pathOf(source, null), startTime, duration, params, immediate);
    }

    static final void recordEventImmediateWidthTime_aroundBody26(SharjahManager manager, String eventName, String source, String[] pathCode, long startTime, long duration, Map params, JoinPoint joinPoint) {
        // Sends with immediate true.
        manager.timedImpl(eventName, pathOf(source, pathCode), startTime, duration, params, true);
    }

    static final void recordEventWidthTime_aroundBody28(SharjahManager manager, String eventName, long startTime, long duration, Map params, JoinPoint joinPoint) {
        manager.timedImpl(eventName, null, startTime, duration, params, false);
    }

    static final void recordEventWidthTime_aroundBody30(SharjahManager manager, String eventName, String[] pathCode, long startTime, long duration, Map params, JoinPoint joinPoint) {
        manager.timedImpl(eventName, pathCode, startTime, duration, params, false);
    }

    static final void recordEventImmediateWidthTime_aroundBody32(SharjahManager manager, String eventName, long startTime, long duration, Map params, JoinPoint joinPoint) {
        manager.timedImpl(eventName, null, startTime, duration, params, true);
    }

    static final void recordEventImmediateWidthTime_aroundBody34(SharjahManager manager, String eventName, String[] pathCode, long startTime, long duration, Map params, JoinPoint joinPoint) {
        manager.timedImpl(eventName, pathCode, startTime, duration, params, true);
    }

    @SuppressWarnings("unchecked")
    private void timedImpl(String eventName, String[] pathCode, long startTime, long duration, Map params, boolean immediate) {
        ISharjah impl = getImpl();
        if (impl == null) {
            LogUtil.e(TAG, "no " + MODULE_NAME + " module: event dropped", eventName);
            return;
        }
        impl.recordEventWidthTime(eventName, pathCode, startTime, duration, copy(params), immediate);
    }

    /**
     * The module adds its own keys to the params, so it gets a copy and the caller's map stays as
     * it was.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> copy(Map params) {
        // A shallow copy: the map is new but keys and values are shared, e.g. {a=1} gives a new
        // HashMap {a=1}.
        return params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
    }

    private static String[] pathOf(String source, String[] pathCode) {
        // Returns pathCode unchanged when it is given, or when source is null or empty; in that
        // case the result is null if pathCode is null too.
        if (pathCode != null || TextUtils.isEmpty(source)) {
            return pathCode;
        }
        List<String> path = null;
        try {
            // Example: source ["home","feed","top"] gives {"home","feed","top"}. Text that is not
            // a JSON string array is logged and yields null.
            path = JsonUtil.fromJson(source, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e(TAG, "source is no path array", source);
        }
        // A source holding JSON null also gives null here, so the module then receives no path.
        return path == null ? null : path.toArray(new String[0]);
    }
}
