/*
 * Queues single events in memory and persists each one as a JSON line in a cache file.
 * getCachedEvents returns the stored lines, and clearEventCache removes lines that have been sent.
 * recordEvent and recordEventWithTwoArgs add an EventBean to eventList and immediately call
 * writeEventsToFile, which appends the pending beans and then drops them from the list. Aggregated
 * counts live in EventCalculateCache until flushCalcEvents moves them into the same list. Switch,
 * key-value and triple events are delegated to EventStorage. init must run first, because it
 * creates the list, the file and the aggregation map.
 */
package com.jalnoren.aiolos.collect;

import android.content.Context;

import com.jalnoren.aiolos.AiolosConfig;
import com.jalnoren.aiolos.AiolosCore;
import com.jalnoren.aiolos.pojo.EventBean;
import com.jalnoren.aiolos.pojo.EventCalculateBean;
import com.jalnoren.aiolos.util.FileUtil;
import com.jalnoren.aiolos.util.IdGenerator;
import com.jalnoren.aiolos.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * 事件信息存储
 */
public class EventCache {

    private static final EventCache instance = new EventCache();
    private Context context;
    private String eventFileName = "event.cache";
    private File eventFile;
    /**
     * Copy-on-write, so recording calls can add entries while writeEventsToFile iterates a
     * snapshot of the list.
     */
    private CopyOnWriteArrayList<EventBean> eventList;

    private EventCache() {
    }

    public static synchronized EventCache getInstance() {
        return instance;
    }



    private void initEventFile() {
        // An existing list is kept, so calling init again does not drop events that have not been
        // written yet.
        if (eventList == null) {
            eventList = new CopyOnWriteArrayList<>();
        }
        eventFile = FileUtil.getOrCreateFile(context, eventFileName);
    }

    public void init(Context context, String packageName, String appVersion) {
        this.context = context;
        initEventFile();
        // initMap replaces the aggregation map, so any counts collected before this call are
        // discarded.
        EventCalculateCache.getInstance().initMap();
        EventStorage.getInstance().init(context);
    }

    /** Removes the sent events from the file; events written after they were read stay. */
    public synchronized void clearEventCache(List<String> sentEvents) {
        // The file is emptied before the remaining lines are re-appended; when reading yields
        // null, the file simply stays empty. Each sent line removes only its first matching line,
        // so a line listed twice in sentEvents removes two copies.
        List<String> events = FileUtil.readValidLines(eventFile);
        cleanEventFile();
        if (events != null) {
            for (String event : sentEvents) {
                events.remove(event);
            }
            for (String event : events) {
                FileUtil.appendLine(eventFile, event, true);
            }
        }
    }


    public void recordEvent(String eventId) {

        EventBean eventBean = new EventBean();
        eventBean.setEventid(eventId);
        eventBean.setEventSessionid(AiolosCore.getInstance().getSessionId());
        // Event value is the current time in seconds, and type and extra are fixed at "0".
        eventBean.setEventType("0");
        eventBean.setEventValue("" + TimeUtils.currentTimeSeconds());
        eventBean.setEventExtra("0");
        eventBean.setAppversion(AiolosConfig.appVersion);

        //保存到内存中
        addEvent(eventBean);

        try {
            // Write errors are printed and swallowed, so recording never throws to the caller.
            writeEventsToFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<String> getCachedEvents() {
        return readCachedEvents();
    }


    /**
     * 文件大小超过配置值时清空文件并返回 null，
     * 剩余存储空间减去文件大小不足1M时返回 null，
     * 否则读取文件
     */
    public List<String> readCachedEvents() {
        if (eventFile != null) {
            //首先判断文件大小，如果文件大小超限，直接清空文件
            long fileSize = eventFile.length();
            // fileSizeInM truncates to whole megabytes while free space keeps its fraction. A 1.5
            // MB file with 2.4 MB free gives 2.4 - 1 = 1.4, so the file is still read.
            long fileSizeInM = fileSize / (1024 * 1024);
            float freeSpaceInMb = IdGenerator.getFreeSpace() / (float) (1024 * 1024);
            int maxSize = AiolosConfig.getConfig().getClearEventDataSize();

            // With a configured limit of 5, the threshold is 5 * 1048576 = 5242880 bytes. The long
            // multiplier keeps large limits from overflowing int.
            if (eventFile.length() >= maxSize * 1024L * 1024) {
                cleanEventFile();
                return null;
            } else if (freeSpaceInMb - fileSizeInM < 1) {
                return null;
            }
        }
        return FileUtil.readValidLines(eventFile);
    }

    @SneakyThrows
    public synchronized void writeEventsToFile() {
        if (eventList != null && eventList.size() > 0) {
            List<EventBean> written = new ArrayList<>(eventList);
            for (EventBean event : written) {
                JSONObject jb = new JSONObject();
                jb.put("eid", event.getEventid());
                jb.put("eud", event.getEventSessionid());
                jb.put("etp", event.getEventType());
                jb.put("eva", event.getEventValue());
                jb.put("eex", event.getEventExtra());
                // org.json's put with a null value removes the key, so events without arguments
                // carry no ea1 or ea2.
                jb.put("ea1", event.getEventArg1());
                jb.put("ea2", event.getEventArg2());
                jb.put("ave", event.getAppversion());
                String eventData = jb.toString();
                FileUtil.appendLine(eventFile, eventData, true);
            }
            // Written events are removed only after every line has been appended; an exception midway
            // leaves the list intact and the next write appends those lines again.
            for (EventBean event : written) {
                eventList.remove(event);
            }
        }
    }

    public void recordCalcEvent(String eventId, int eventCount) {
        EventCalculateCache.getInstance().recordEvent(eventId, eventCount);
    }

    public void recordCalcEventWithArgs(String eventId, String eventArg1, String eventArg2, int eventCount) {
        EventCalculateCache.getInstance().recordEventWithArgs(eventId, eventArg1, eventArg2, eventCount);
    }

    public void setSwitch(String eventKey, boolean isOn) {
        EventStorage.getInstance().setSwitch(eventKey, isOn);
    }

    public void setSwitchWithArgs(String eventKey, String eventArg1, String eventArg2, boolean isOn) {

        EventStorage.getInstance().setSwitchWithArgs(eventKey, eventArg1, eventArg2, isOn);
    }

    public void removeEvent(String eventKey) {
        EventStorage.getInstance().removeEvent(eventKey);
        // After delegating, this flushes any events still pending in eventList to the file, as
        // setKeyValue and recordTripleEvent also do.
        try {
            writeEventsToFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recordEventWithTwoArgs(String eventKey, String eventArg1, String eventArg2) {

        EventBean eventBean = new EventBean();
        eventBean.setEventid(eventKey);
        eventBean.setEventSessionid(AiolosCore.getInstance().getSessionId());
        eventBean.setEventType("0");
        eventBean.setEventValue("" + TimeUtils.currentTimeSeconds());
        eventBean.setEventExtra("0");
        eventBean.setEventArg1(eventArg1);
        eventBean.setEventArg2(eventArg2);
        eventBean.setAppversion(AiolosConfig.appVersion);

        //保存到内存中
        addEvent(eventBean);

        try {
            writeEventsToFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setKeyValue(String eventKey, String eventValueData) {
        EventStorage.getInstance().setKeyValue(eventKey, eventValueData);
        //写入文件中
        try {
            writeEventsToFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recordTripleEvent(String eventKey, String eventValue, String eventArg) {
        EventStorage.getInstance().recordTripleEvent(eventKey, eventValue, eventArg);
        //写入文件中
        try {
            writeEventsToFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addEvent(EventBean event) {
        // Events are silently dropped until init has created the list.
        if (event != null && eventList != null) {
            eventList.add(event);
        }
    }

    /**
     * 清空文件
     */
    public void cleanEventFile() {
        FileUtil.clearFile(eventFile);
    }

    /**
     * 刷新聚合事件到事件列表中
     */
    public void flushCalcEvents() {
        // Each aggregated bean is moved into eventList as it is, with its count in eventExtra;
        // nothing reaches the file until the next writeEventsToFile. The map is cleared only after
        // the loop, and clearing it does not affect the beans already added. init must have run,
        // since eventList is used directly here.
        Map<String, EventCalculateBean> tempMap = EventCalculateCache.getInstance().getEventMap();
        if (tempMap != null && tempMap.size() > 0) {
            for (Map.Entry<String, EventCalculateBean> entry : tempMap.entrySet()) {

                EventBean eventBean = entry.getValue();
                eventList.add(eventBean);
            }
            EventCalculateCache.getInstance().clearEventMap();
        }
    }

    public void cleanOldEvents(long currentTimeMillis) {
        EventStorage.getInstance().cleanOldEvents(currentTimeMillis);
    }
}
