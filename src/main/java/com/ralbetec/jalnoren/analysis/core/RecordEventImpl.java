/*
 * Keeps a per-event cache of tag and message and sends events to the analytics backends selected
 * by an AnalysisType value. The save methods fill the cache in advance. recordEvent removes the
 * cached entry, lets non-empty arguments override it, and picks one of three sendEvent overloads
 * according to which of tag and msg are set. Each sendEvent asks AnalysisHelper for each backend
 * and skips any that is null. All state is the single static map, which is reached through the
 * single instance.
 */
package com.ralbetec.jalnoren.analysis.core;

import android.text.TextUtils;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.constants.AnalysisType;

import java.util.HashMap;
import java.util.Map;

public class RecordEventImpl {

    /**
     * Keyed by event name. An entry lasts until the next recordEvent or clearEvent for that name,
     * so saved values apply to one send only.
     */
    private static final Map<String, EventData> eventCacheMap = new HashMap<>();
    private static RecordEventImpl instance = new RecordEventImpl();

    public static RecordEventImpl getInstance() {
        return instance;
    }

    /**
     * Stores tag and msg only when no entry exists yet. An existing entry is put back unchanged,
     * so the first saved pair stays until the event is recorded. Null or empty event names are
     * ignored.
     */
    @IPCAnnotation(instance = "getInstance")
    public void saveEvent(String event, String tag, String msg) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        EventData dataCache = eventCacheMap.get(event);
        if (dataCache == null) {
            dataCache = new EventData();
            dataCache.tag = tag;
            dataCache.msg = msg;
        }
        eventCacheMap.put(event, dataCache);
    }

    /**
     * Creates the entry if needed and overwrites only its tag, keeping any saved msg; passing null
     * clears the saved tag.
     */
    @IPCAnnotation(instance = "getInstance")
    public void saveEventTag(String event, String tag) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        EventData dataCache = eventCacheMap.get(event);
        if (dataCache == null) {
            dataCache = new EventData();
        }
        dataCache.tag = tag;
        eventCacheMap.put(event, dataCache);
    }

    /**
     * Works like saveEventTag but for msg; the tag of an existing entry is kept.
     */
    @IPCAnnotation(instance = "getInstance")
    public void saveEventMsg(String event, String msg) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        EventData dataCache = eventCacheMap.get(event);
        if (dataCache == null) {
            dataCache = new EventData();
        }
        dataCache.msg = msg;
        eventCacheMap.put(event, dataCache);
    }

    /**
     * Takes the cached entry for event and sends it. args[0] is a tag and args[1] a message. A
     * null or empty argument keeps the cached value, and once an argument position is present, a
     * still-empty field becomes "". Example: with cached tag "home" and msg null,
     * recordEvent(TYPE_ALL, "click", "", "btn") keeps "home", sets msg to "btn" and sends
     * ("click", "home", "btn") to every backend.
     */
    @IPCAnnotation(instance = "getInstance")
    public void recordEvent(int countType, String event, String... args) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // The entry is read before it is removed. The local reference keeps the data, while a
        // later recordEvent for the same name starts without it.
        EventData dataCache = getEventData(event);
        clearEvent(event);
        if (dataCache == null) {
            dataCache = new EventData();
        }
        // With no extra arguments, args is an empty array and the cached values are sent as they
        // are.
        if (args != null) {
            if (args.length >= 1) {
                if (!TextUtils.isEmpty(args[0])) {
                    dataCache.tag = args[0];
                }
                // Turning a null tag into "" makes a call such as recordEvent(type, "click", null)
                // send ("click", "") instead of the bare event.
                if (TextUtils.isEmpty(dataCache.tag)) {
                    dataCache.tag = "";
                }
            }
            if (args.length > 1) {
                if (!TextUtils.isEmpty(args[1])) {
                    dataCache.msg = args[1];
                }
                // Once two arguments are given, both fields are non-null, so the three-value send
                // is always used.
                if (TextUtils.isEmpty(dataCache.msg)) {
                    dataCache.msg = "";
                }
            }
        }
        // Both null sends the bare event; msg null sends tag only; otherwise tag and msg are sent,
        // a null tag as "".
        if (dataCache.isEmpty()) {
            // Reached when nothing, or only nulls, was saved and no argument was given.
            sendEvent(countType, event);
        } else if (dataCache.msg == null) {
            // isEmpty failed while msg is null, so tag is non-null here.
            sendEvent(countType, event, dataCache.tag);
        } else {
            // tag can be null here only when msg came from saveEventMsg and no argument was
            // passed.
            sendEvent(countType, event, dataCache.tag == null ? "" : dataCache.tag, dataCache.msg);
        }
    }

    /**
     * Backends whose AnalysisHelper getter returns null are skipped. TYPE_ALL sends to each of the
     * five backends that is present, in a fixed order. A countType outside TYPE_ALL to
     * TYPE_GROWINGIO sends nothing.
     */
    @IPCAnnotation(instance = "getInstance")
    private void sendEvent(int countType, String event) {
        if (countType == AnalysisType.TYPE_ALL) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(event);
            }
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(event);
            }
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(event);
            }
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(event);
            }
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(event);
            }
        } else if (countType == AnalysisType.TYPE_AIOLOS) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(event);
            }
        } else if (countType == AnalysisType.TYPE_UMENG) {
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(event);
            }
        } else if (countType == AnalysisType.TYPE_FIREBASE) {
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(event);
            }
        } else if (countType == AnalysisType.TYPE_HW) {
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(event);
            }
        } else if (countType == AnalysisType.TYPE_GROWINGIO) {
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(event);
            }
        }
    }

    /**
     * Same routing as the event-only overload, with the tag passed on.
     */
    @IPCAnnotation(instance = "getInstance")
    private void sendEvent(int countType, String event, String tag) {
        if (countType == AnalysisType.TYPE_ALL) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(event, tag);
            }
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(event, tag);
            }
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(event, tag);
            }
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(event, tag);
            }
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(event, tag);
            }
        } else if (countType == AnalysisType.TYPE_AIOLOS) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(event, tag);
            }
        } else if (countType == AnalysisType.TYPE_UMENG) {
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(event, tag);
            }
        } else if (countType == AnalysisType.TYPE_FIREBASE) {
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(event, tag);
            }
        } else if (countType == AnalysisType.TYPE_HW) {
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(event, tag);
            }
        } else if (countType == AnalysisType.TYPE_GROWINGIO) {
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(event, tag);
            }
        }
    }

    /**
     * Same routing again, with both tag and msg passed on.
     */
    @IPCAnnotation(instance = "getInstance")
    private void sendEvent(int countType, String event, String tag, String msg) {
        if (countType == AnalysisType.TYPE_ALL) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(event, tag, msg);
            }
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(event, tag, msg);
            }
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(event, tag, msg);
            }
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(event, tag, msg);
            }
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(event, tag, msg);
            }
        } else if (countType == AnalysisType.TYPE_AIOLOS) {
            if (AnalysisHelper.getAiolosAnalysis() != null) {
                AnalysisHelper.getAiolosAnalysis().recordEvent(event, tag, msg);
            }
        } else if (countType == AnalysisType.TYPE_UMENG) {
            if (AnalysisHelper.getUmengAnalysis() != null) {
                AnalysisHelper.getUmengAnalysis().recordEvent(event, tag, msg);
            }
        } else if (countType == AnalysisType.TYPE_FIREBASE) {
            if (AnalysisHelper.getFirebaseAnalysis() != null) {
                AnalysisHelper.getFirebaseAnalysis().recordEvent(event, tag, msg);
            }
        } else if (countType == AnalysisType.TYPE_HW) {
            if (AnalysisHelper.getHwAnalysis() != null) {
                AnalysisHelper.getHwAnalysis().recordEvent(event, tag, msg);
            }
        } else if (countType == AnalysisType.TYPE_GROWINGIO) {
            if (AnalysisHelper.getGrowingIOAnalysis() != null) {
                AnalysisHelper.getGrowingIOAnalysis().recordEvent(event, tag, msg);
            }
        }
    }

    /**
     * Plain lookup that returns null when nothing was saved for event.
     */
    private EventData getEventData(String event) {
        return eventCacheMap.get(event);
    }

    /**
     * Drops any saved tag and msg for event without sending anything.
     */
    @IPCAnnotation(instance = "getInstance")
    public void clearEvent(String event) {
        eventCacheMap.remove(event);
    }
}
