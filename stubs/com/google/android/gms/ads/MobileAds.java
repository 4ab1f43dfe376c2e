/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by Maven Central): a plain placeholder, no real ads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /**
     * The status map is always empty here, whereas the SDK lists an entry for each adapter; the
     * context is not used.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
                new InitializationStatus() {
                    @Override
                    public Map<String, Object> getAdapterStatusMap() {
                        return Collections.emptyMap();
                    }
                }));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
