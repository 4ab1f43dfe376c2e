package com.jalnoren.plugin.markettip.manager;

import com.jalnoren.app.App;
import com.jalnoren.plugin.markettip.ui.MarketTipsActivity;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Starts the market tip in the app's orientation (portrait apps get the portrait page) and logs
 * what the pages report.
 */
public class MarketTipsManager {
    private static final String TAG = "MarketTips";
    private static final MarketTipsManager INSTANCE = new MarketTipsManager();

    public static MarketTipsManager getInstance() {
        return INSTANCE;
    }

    /**
     * places is the we-media ad place, handed back with the next step when the tip closes; from is
     * the caller's channel.
     */
    public void show(String appKey, String appName, String places, String from) {
        boolean portrait = App.get() != null && App.get().isScreenVertical;
        MarketTipsActivity.start(portrait, appKey, appName, places, from);
    }

    public void onTipStarted() {
        LogUtil.d(TAG, "tip started");
    }

    public static void logError(String msg) {
        LogUtil.e(TAG, msg);
    }
}
