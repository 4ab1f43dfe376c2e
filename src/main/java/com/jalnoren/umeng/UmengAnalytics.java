/*
 * Singleton front for analytics events. Each method builds a string map or object map and forwards
 * it to UmengAnalysisManager, which is fetched again on every call; sendEvent4Aiolos goes to
 * AiolosAnalysisManager instead. Game statistics accept either a JSON object or a bare number and
 * pick their fields to match.
 */
package com.jalnoren.umeng;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 友盟统计的调用入口，事件交给 UmengAnalysisManager（"4Aiolos" 的交给 AiolosAnalysisManager）
 */
public class UmengAnalytics {
    private static final UmengAnalytics INSTANCE = new UmengAnalytics();
    private static final String KEY_AGE = "age";

    public static UmengAnalytics get() {
        return INSTANCE;
    }

    private UmengAnalysisManager umeng() {
        return UmengAnalysisManager.getInstance();
    }

    /**
     * Returns a mutable one-entry map, so startTrack can add its further keys to it.
     */
    private static Map<String, String> map(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public void sendEvent(String eventId) {
        umeng().recordEvent(eventId);
    }

    public void sendEvent(String eventId, String label) {
        umeng().recordEvent(eventId, label);
    }

    public void sendEventWithMap(String eventId, String key, String value) {
        umeng().sendEvent(eventId, map(key, value));
    }

    public void sendEventWithAge(String eventId, String age) {
        umeng().sendEvent(eventId, map(KEY_AGE, age));
    }

    public void sendEventValue(String eventId, int value) {
        // An empty parameter map is passed, since only the numeric value is reported.
        umeng().onEventValue(App.get(), eventId, new HashMap<String, String>(), value);
    }

    public void sendEventValueWithAge(String eventId, String age, int value) {
        umeng().onEventValue(App.get(), eventId, map(KEY_AGE, age), value);
    }

    public void sendEventValueWithMap(String eventId, String key, String value, int du) {
        umeng().onEventValue(App.get(), eventId, map(key, value), du);
    }

    /**
     * json 为事件参数（JSON 对象）
     */
    public void onEventObject(String eventId, String json) {
        Map<String, Object> params = new HashMap<>();
        try {
            // Null or empty input becomes {}, so the event is still sent with no parameters. Text
            // that fails to parse also leaves params empty, and the event is still sent.
            JSONObject object = new JSONObject(TextUtils.isEmpty(json) ? "{}" : json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values keep their JSON types: numbers stay numeric and nested objects stay
                // JSONObject.
                params.put(key, object.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        umeng().onEventObject(App.get(), eventId, params);
    }

    public void onEventBegin(String eventId, String key, String value) {
        umeng().onEventBegin(eventId, key, value);
    }

    public void onEventEnd(android.content.Context context, String eventId, String key, String value) {
        umeng().onEventEnd(context, eventId, key, value);
    }

    public void beginPage(String pageName) {
        umeng().beginPage(pageName);
    }

    public void endPage(String pageName) {
        umeng().endPage(pageName);
    }

    public void startTrack(String eventId, String value1, String value2, String value3) {
        Map<String, String> params = map("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        umeng().sendEvent(eventId, params);
    }

    public void sendEvent4Aiolos(String eventId, String value1, String value2) {
        AiolosAnalysisManager.getInstance().startTrack(eventId, value1, value2);
    }

    // 游戏统计：参数为 JSON 对象（item、amount、price、coin、trigger、money、source）或一个数值

    private static JSONObject json(String value) {
        // Returns null for anything that is not a JSON object, such as "3" or null, and the game
        // methods then treat the text as a bare number.
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            return null;
        }
    }

    private static double number(String value) {
        try {
            // "12.5" gives 12.5, while null or non-numeric text gives 0.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public void uGameLevel(String level) {
        JSONObject object = json(level);
        // "5" gives "5" and {"level":"7"} gives "7"; an object without a level passes the whole
        // JSON text.
        umeng().ugFinishLevel(object == null ? level : object.optString("level", level));
    }

    public void uGameUse(String value) {
        JSONObject object = json(value);
        if (object == null) {
            // A bare number is the amount, with no item and price 0. The cast truncates, so "2.9"
            // gives 2.
            umeng().ugUse("", (int) number(value), 0);
        } else {
            // A missing item gives an empty string and a missing amount gives 0.
            umeng().ugUse(object.optString("item"), object.optInt("amount"), (float) object.optDouble("price", 0));
        }
    }

    public void uGameBuy(String value) {
        JSONObject object = json(value);
        if (object == null) {
            umeng().ugBuy("", (int) number(value), 0);
        } else {
            umeng().ugBuy(object.optString("item"), object.optInt("amount"), (float) object.optDouble("price", 0));
        }
    }

    public void uGameBonus(String value) {
        JSONObject object = json(value);
        if (object == null) {
            // A bare number is the coin amount, with trigger 1.
            umeng().ugBonus((float) number(value), 1);
        } else {
            umeng().ugBonus((float) object.optDouble("coin", 0), object.optInt("trigger", 1));
        }
    }

    public void uGamePay(String value) {
        JSONObject object = json(value);
        if (object == null) {
            // A bare number is the money, with coin 0 and source 1. In JSON, the same defaults
            // apply when money, coin or source are missing.
            umeng().ugPay(number(value), 0, 1);
        } else {
            umeng().ugPay(object.optDouble("money", 0), object.optDouble("coin", 0), object.optInt("source", 1));
        }
    }
}
