package com.jalnoren.aiolos.collect;

import android.content.Context;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.pojo.EventBean;
import com.jalnoren.aiolos.util.TimeUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The timed events (start/end) and the events with values that EventCache hands on: a started
 * event waits here; its end, a key-value or a triple event becomes an EventBean in EventCache's
 * list, which EventCache then writes to the event file.
 */
public class EventStorage {
    private static final EventStorage instance = new EventStorage();
    private static final long MAX_AGE_MILLIS = 7 * 24 * 3600 * 1000L;
    private final Map<String, EventBean> started = new ConcurrentHashMap<>();
    private Context context;

    public static EventStorage getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    private EventBean newBean(String eventKey, String eventArg1, String eventArg2) {
        EventBean bean = new EventBean();
        bean.setEventid(eventKey);
        bean.setEventSessionid(AiolosCore.getInstance().getSessionId());
        bean.setEventType("0");
        bean.setEventValue("" + TimeUtils.currentTimeSeconds());
        bean.setEventExtra("0");
        bean.setEventArg1(eventArg1);
        bean.setEventArg2(eventArg2);
        bean.setAppversion(AiolosConfig.appVersion);
        return bean;
    }

    /** On: the event starts now; off: a started event is dropped unrecorded. */
    public void setSwitch(String eventKey, boolean isOn) {
        setSwitchWithArgs(eventKey, null, null, isOn);
    }

    public void setSwitchWithArgs(String eventKey, String eventArg1, String eventArg2, boolean isOn) {
        if (eventKey == null) {
            return;
        }
        if (isOn) {
            started.put(eventKey, newBean(eventKey, eventArg1, eventArg2));
        } else {
            started.remove(eventKey);
        }
    }

    /** Ends a started event: it is recorded with its length in seconds (type "1"); unknown keys are ignored. */
    public void removeEvent(String eventKey) {
        EventBean bean = eventKey == null ? null : started.remove(eventKey);
        if (bean == null) {
            return;
        }
        long duration = TimeUtils.currentTimeSeconds() - Long.parseLong(bean.getEventValue());
        bean.setEventType("1");
        bean.setEventExtra(String.valueOf(Math.max(0, duration)));
        EventCache.getInstance().addEvent(bean);
    }

    public void setKeyValue(String eventKey, String eventValueData) {
        EventCache.getInstance().addEvent(newBean(eventKey, eventValueData, null));
    }

    public void recordTripleEvent(String eventKey, String eventValue, String eventArg) {
        EventCache.getInstance().addEvent(newBean(eventKey, eventValue, eventArg));
    }

    /** Drops started events that were never ended within 7 days. */
    public void cleanOldEvents(long currentTimeMillis) {
        Iterator<EventBean> it = started.values().iterator();
        while (it.hasNext()) {
            if (currentTimeMillis - Long.parseLong(it.next().getEventValue()) * 1000 > MAX_AGE_MILLIS) {
                it.remove();
            }
        }
    }
}
