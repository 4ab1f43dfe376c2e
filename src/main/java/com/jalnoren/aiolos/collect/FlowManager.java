package com.jalnoren.aiolos.collect;

import android.content.Context;

import org.json.JSONArray;

/**
 * The extra report parameters ("flow") of the event payload. Set once the device init report
 * succeeded (setContext); nothing in the program records flow parameters, so none are cached and the
 * payload leaves "flow" out.
 */
public class FlowManager {
    private static final FlowManager instance = new FlowManager();
    private Context context;
    private final JSONArray cache = new JSONArray();

    public static FlowManager getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The cached flow entries, or null when there are none. */
    public JSONArray readCache() {
        return cache.length() == 0 ? null : cache;
    }
}
