package com.ralbetec.jalnoren.ad.core.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.ad.core.JalnoRenAdHelper;

/**
 * Debug switches of the ad SDK, read at init from the "test" SharedPreferences that the debug
 * pages write: demo ids, an AdMob test device id and a GAID override for self-served ads.
 */
public class DebugUtil {
    public static boolean enableDemoId;
    public static String admobTestId = "";
    public static String selftAdGaid = "";

    public static void init() {
        Context context = JalnoRenAdHelper.getContext();
        if (context == null) return;
        SharedPreferences sp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        enableDemoId = sp.getBoolean("test_ad_enable_demoid", false);
        admobTestId = sp.getString("test_ad_admob_test_id", "");
        selftAdGaid = sp.getString("test_ad_self_gaid", "");
    }
}
