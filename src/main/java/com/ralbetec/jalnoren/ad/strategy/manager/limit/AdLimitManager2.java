package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The second limit store: the per-source failure counts of {@link AdFailManager}. */
public class AdLimitManager2 {
    private static AdLimitManager2 sInstance;
    private final Context context;

    private AdLimitManager2(Context context) {
        this.context = context;
    }

    public static synchronized AdLimitManager2 getInstance(Context context) {
        if (sInstance == null) sInstance = new AdLimitManager2(context.getApplicationContext());
        return sInstance;
    }

    /** After the delay, drops the failure counts of earlier days. */
    public void cleanUseLessData(long delay) {
        ThreadHelper.postWorkThread(() -> AdFailManager.getInstance(context)
                .clean(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())), delay);
    }
}
