package com.ralbetec.android.base.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's language code, read from the system locale: "zh" for simplified and "zht" for
 * traditional Chinese, "id" for Indonesian, the plain code for the other supported languages,
 * and the default language (English unless set) for any other. The code is kept until
 * refreshLanguage reads the locale again.
 */
public final class LanguageUtil {
    private static final String EN = "en";
    private static final String ZH = "zh";
    private static final String ZHT = "zht";

    /**
     * Supported codes in the order of their number (index + 1), as the server stores them.
     */
    private static final List<String> CODES = Arrays.asList(
            ZH, ZHT, EN, "ja", "fr", "de", "ru", "ko", "ar", "pt", "es", "vi", "hi", "id", "th",
            "ms", "it", "pl", "tr");
    private static final List<String> CHINESE_NAMES = Arrays.asList(
            "简体", "繁体", "英语", "日语", "法语", "德语", "俄语", "韩语", "阿语", "葡语", "西语",
            "越南语", "印度语", "印尼语", "泰语", "马来语", "意大利语", "波兰语", "土耳其语");

    private static String sDefaultLanguage = EN;
    private static volatile String sLanguage;

    private LanguageUtil() {
    }

    /**
     * The system language as Android reports it, with "zht" for traditional Chinese.
     */
    public static String getAndroidLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if (ZH.equals(language)) {
            String script = locale.getScript();
            String country = locale.getCountry();
            if ("Hant".equals(script) || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return ZHT;
            }
        }
        return language;
    }

    public static String getLanguage() {
        String language = sLanguage;
        if (language == null) {
            language = refreshLanguage();
        }
        return language;
    }

    /**
     * Reads the system locale again, after a language change.
     */
    public static String refreshLanguage() {
        String language = getAndroidLanguage();
        if ("in".equals(language)) {
            language = "id";
        }
        if (!CODES.contains(language)) {
            language = sDefaultLanguage;
        }
        sLanguage = language;
        return language;
    }

    public static String getAppLanguage() {
        return getLanguage();
    }

    /**
     * Accept-Language value of the system locale, e.g. "en-US".
     */
    public static String getAcceptAppLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String getLanguageChinese() {
        int index = CODES.indexOf(getLanguage());
        return index < 0 ? CHINESE_NAMES.get(CODES.indexOf(EN)) : CHINESE_NAMES.get(index);
    }

    public static int getLanguageInt() {
        return CODES.indexOf(getLanguage()) + 1;
    }

    public static void setDefaultLanguage(String defaultLanguage) {
        if (!TextUtils.isEmpty(defaultLanguage) && CODES.contains(defaultLanguage)) {
            sDefaultLanguage = defaultLanguage;
            sLanguage = null;
        }
    }

    /**
     * Mobile country and network code of the SIM's operator ("" when unknown).
     */
    public static String getMNC() {
        try {
            TelephonyManager tm = (TelephonyManager) BBModuleManager.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getSimOperator();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }
}
