/*
 * Sends the shop's click, exposure, feedback and payment events, each under a fixed event id,
 * through one shared instance to whatever EventRecorder was last set. Most handlers go through
 * record, which turns one context string (group, source or page) into the key array and the
 * SharjahEvent's map into parameters. The detail-page click and the banner events call send
 * directly with their own keys. Until setRecorder is given a non-null recorder, or after it is
 * given null, every event is dropped silently.
 */
package com.ralbetec.jalnoren.eshop.manager;

import com.ralbetec.jalnoren.EventRecorder;
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop's custom analytics events. Each event goes to the recorder that the plugin sets
 * (PluginShop sets AnalysisEventRecorder); without one nothing is recorded.
 */
public class EventTracker {
    public static final String HOME_PRODUCT_CLICK = "eshop_home_product_click";
    public static final String HOME_PRODUCT_FEEDBACK = "eshop_home_product_feedback";
    public static final String INNER_PAGE_EXPOSE = "eshop_inner_page_expose";
    public static final String DETAIL_CLICK_FEEDBACK = "eshop_detail_click_feedback";
    public static final String DETAIL_PAGE_CLICK = "eshop_detail_page_click";
    public static final String DETAIL_PAGE_EXPOSE = "eshop_detail_page_expose";
    public static final String BOTTOM_BANNER_CLICK = "eshop_bottom_banner_click";
    public static final String BOTTOM_BANNER_EXPOSE = "eshop_bottom_banner_expose";
    public static final String PAY_SUCCESS = "eshop_pay_success";
    public static final String PAY_FAILED = "eshop_pay_failed";

    /**
     * Created eagerly; getInstance hands out this one object.
     */
    private static final EventTracker INSTANCE = new EventTracker();

    private EventRecorder recorder;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void setRecorder(EventRecorder recorder) {
        this.recorder = recorder;
    }

    public void onHomeProductClick(String group, SharjahEvent event) {
        record(HOME_PRODUCT_CLICK, group, event);
    }

    public void onHomeProductFeedback(String group, SharjahEvent event) {
        record(HOME_PRODUCT_FEEDBACK, group, event);
    }

    public void onInnerPageExpose(String group, SharjahEvent event) {
        record(INNER_PAGE_EXPOSE, group, event);
    }

    /**
     * No context string, so this event reaches the recorder with a key array of length 0.
     */
    public void onDetailClickFeedback(SharjahEvent event) {
        record(DETAIL_CLICK_FEEDBACK, null, event);
    }

    /**
     * The caller's keys and map go to the recorder as given, without a copy.
     */
    public void onDetailPageClick(String[] keys, Map<String, String> params) {
        send(DETAIL_PAGE_CLICK, keys, params);
    }

    public void onDetailPageExpose(String source, SharjahEvent event) {
        record(DETAIL_PAGE_EXPOSE, source, event);
    }

    public void onBottomBannerClick(String from, String category) {
        // Two keys, origin then category, and no parameters; each call passes a fresh mutable map.
        send(BOTTOM_BANNER_CLICK, new String[]{from, category}, new HashMap<>());
    }

    public void onBottomBannerExpose(String from, String category) {
        send(BOTTOM_BANNER_EXPOSE, new String[]{from, category}, new HashMap<>());
    }

    public void onPaySuccess(String page, SharjahEvent event) {
        record(PAY_SUCCESS, page, event);
    }

    public void onPayFailed(String page, SharjahEvent event) {
        record(PAY_FAILED, page, event);
    }

    private void record(String eventId, String key, SharjahEvent event) {
        // A copy gives the recorder its own mutable map, and a null event becomes empty
        // parameters.
        Map<String, String> params = event == null ? new HashMap<>() : new HashMap<>(event.toMap());
        // A null key becomes an empty array rather than one holding null.
        send(eventId, key == null ? new String[0] : new String[]{key}, params);
    }

    private void send(String eventId, String[] keys, Map<String, String> params) {
        // Read once into a local, so the null check and the call use the same recorder even if
        // setRecorder runs in between.
        EventRecorder r = recorder;
        if (r != null) {
            r.recordEvent(eventId, keys, params);
        }
    }
}
