/* Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin, not served by Maven Central): a plain placeholder, no real ads. */
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

public final class InMobiSdk {
    public enum LogLevel {NONE, ERROR, DEBUG}

    private static boolean initialized;
    private static boolean ageRestricted;
    private static LogLevel logLevel = LogLevel.NONE;

    private InMobiSdk() {
    }

    /** Completes on the main thread; an empty account id fails as the SDK does. */
    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Error error = TextUtils.isEmpty(accountId) ? new Error("Account id cannot be empty") : null;
            initialized = error == null;
            if (listener != null) listener.onInitializationComplete(error);
        });
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static void setIsAgeRestricted(boolean restricted) {
        ageRestricted = restricted;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static String getVersion() {
        return "10.8.3";
    }
}
