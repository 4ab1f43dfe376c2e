package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;

/** Keeps a placement's shows at least its configured interval apart (last show time kept in SharedPreferences). */
public class ShowIntervalLimiter {
    private static final ShowIntervalLimiter INSTANCE = new ShowIntervalLimiter();
    private static final String SP = "babybusadsdk_show_interval";

    public static ShowIntervalLimiter getInstance() {
        return INSTANCE;
    }

    /** Milliseconds until the placement may show again; 0 when it may show now. */
    public long canShow(Context context, String placementId, int intervalMs) {
        if (context == null || intervalMs <= 0) return 0;
        long last = Long.parseLong(SPUtil.getString(context, SP, placementId, "0"));
        return Math.max(0, intervalMs - (System.currentTimeMillis() - last));
    }

    public void recordShow(Context context, String placementId) {
        if (context == null || placementId == null) return;
        SPUtil.putString(context, SP, placementId, String.valueOf(System.currentTimeMillis()));
    }
}
