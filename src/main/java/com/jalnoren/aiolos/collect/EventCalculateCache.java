/*
 * Aggregates counted events in memory, keyed by an md5 of each bean's getMd5Arg() value, so
 * repeated reports of the same event collapse into one bean whose count grows. Nothing is stored
 * until initMap has created the map. EventCache.flushCalcEvents later drains the map into its
 * pending list and calls clearEventMap.
 */
package com.jalnoren.aiolos.collect;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.crypto.Md5Util;
import com.jalnoren.aiolos.pojo.EventCalculateBean;
import com.jalnoren.aiolos.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件列表缓存
 */
public class EventCalculateCache {

    private static final EventCalculateCache instance = new EventCalculateCache();
    private Map<String, EventCalculateBean> eventMap;

    private EventCalculateCache() {
    }

    public static synchronized EventCalculateCache getInstance() {
        return instance;
    }

    public void recordEvent(String eventId, int eventCount) {

        EventCalculateBean eventBean = new EventCalculateBean();
        eventBean.setEventid(eventId);
        eventBean.setEventSessionid(AiolosCore.getInstance().getSessionId());
        // Aggregated beans use type "20". eventValue holds the time in seconds and is refreshed on
        // each merge.
        eventBean.setEventType("20");
        eventBean.setEventValue("" + TimeUtils.currentTimeSeconds());
        eventBean.setAppversion(AiolosConfig.appVersion);
        accumulateEvent(eventBean, eventCount);
    }

    public void initMap() {
        eventMap = new HashMap<>();
    }

    public Map<String, EventCalculateBean> getEventMap() {
        return eventMap;
    }

    public void recordEventWithArgs(String eventId, String eventArg1, String eventArg2, int eventCount) {
        EventCalculateBean eventBean = new EventCalculateBean();
        eventBean.setEventid(eventId);
        eventBean.setEventSessionid(AiolosCore.getInstance().getSessionId());
        eventBean.setEventType("20");
        eventBean.setEventValue("" + TimeUtils.currentTimeSeconds());
        eventBean.setEventArg1(eventArg1);
        eventBean.setEventArg2(eventArg2);
        eventBean.setAppversion(AiolosConfig.appVersion);
        accumulateEvent(eventBean, eventCount);
    }

    /**
     * Counts of zero or below are raised to 1. The first bean for a key is stored with count and
     * eventExtra both set to that count. Later beans only add their count to the stored bean and
     * refresh its time, so the stored bean keeps its other fields, such as the session id.
     * Example: counts 0 then 3 for the same key give 1, then 4 with eventExtra "4".
     */
    private void accumulateEvent(EventCalculateBean bean, int cnt) {
        if (eventMap == null) {
            return;
        }
        if (cnt <= 0) {
            cnt = 1;
        }
        //对md5参数进行md5
        String md5 = Md5Util.md5(bean.getMd5Arg(), 16);
        //如果没有包含md5，则直接添加
        if (!eventMap.containsKey(md5)) {
            bean.setEventExtra(String.valueOf(cnt));
            bean.setCount(cnt);
            eventMap.put(md5, bean);
            return;
        }
        EventCalculateBean existBean = eventMap.get(md5);
        if (existBean != null) {
            int newCount = existBean.getCount() + cnt;
            existBean.setEventExtra(String.valueOf(newCount));
            existBean.setCount(newCount);
            existBean.setEventValue("" + TimeUtils.currentTimeSeconds());
        }
    }

    public void clearEventMap() {
        if (eventMap != null) {
            eventMap.clear();
        }
    }
}
