/* Stand-in for the IronSource / LevelPlay SDK (com.ironsource.sdk:mediationsdk, not served by Maven Central): a plain placeholder, no real ads. */
package com.ironsource.mediationsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.sdk.InitializationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class IronSource {
    public enum AD_UNIT {INTERSTITIAL, REWARDED_VIDEO, BANNER, NATIVE_AD}

    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static final Map<String, String> metaData = new HashMap<>();
    private static boolean consent;

    private IronSource() {
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void setConsent(boolean value) {
        consent = value;
    }

    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... units) {
    }

    public static void init(Context context, String appKey, AD_UNIT... units) {
    }

    /**
     * Unlike IronSource, which initializes its ad networks first, this stub loads nothing and only
     * posts the listener's callback to the main thread.
     */
    public static void init(Context context, String appKey, InitializationListener listener, AD_UNIT... units) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
