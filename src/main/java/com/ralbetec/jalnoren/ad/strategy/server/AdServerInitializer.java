package com.ralbetec.jalnoren.ad.strategy.server;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ralbetec.jalnoren.ad.core.JalnoRenAd;

/**
 * The keys the ad server's request headers are signed with. The app gives them as manifest
 * meta-data (JALNOREN_AD_XXTEA_KEY, JALNOREN_AD_SECRET_KEY); without them they stay empty.
 */
public class AdServerInitializer {
    public static String xxteaKey = "";
    public static String secretKey = "";

    public static void init() {
        Context context = JalnoRenAd.getInstance().getContext();
        if (context == null) return;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null) return;
            xxteaKey = info.metaData.getString("JALNOREN_AD_XXTEA_KEY", "");
            secretKey = info.metaData.getString("JALNOREN_AD_SECRET_KEY", "");
        } catch (Exception ignored) {
        }
    }
}
