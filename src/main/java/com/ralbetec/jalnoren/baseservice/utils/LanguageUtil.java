/*
 * Gives the app one place to read and set the current language. Most public methods pass straight
 * through to the base library's class of the same simple name. This class also keeps its own copy
 * of the fallback language so it can pick a local default. getLangGroup turns the library's
 * integer language code into one of four fixed group labels. getDefaultLanguage can only return
 * something other than English after setDefaultLanguage has stored en, zh or zht.
 */
package com.ralbetec.jalnoren.baseservice.utils;

import android.text.TextUtils;

/**
 * 当前语言工具类
 * <p>
 * 未安装语言时，使用默认语言
 */
public class LanguageUtil {

    /**
     * Language codes kept as plain strings; both "in" and "id" appear so that getJalnorenLanguage
     * can map the first onto the second.
     */
    private interface Language {
        String EN = "en";
        String ZH = "zh";
        String ZHT = "zht";
        String IN = "in";
        String IN_IOS = "id";
        String VI = "vi";
        String JA = "ja";
        String FR = "fr";
        String DE = "de";
        String RU = "ru";
        String KO = "ko";

        String IT = "it";
        String PT = "pt";
        String AR = "ar";
        String ES = "es";
        String HI = "hi";

        String DEFAULT = "default";

        String TH = "th";
        String MS = "ms";

        String PL = "pl";
        String TR = "tr";
    }

    /**
     * 调用其他SDK后出现不支持的语言时默认的备选语言
     */
    private static String mDefaultLanguage;

    /**
     * 获取当前Android系统的语言
     */
    public static String getAndroidLanguage() {
        return com.ralbetec.android.base.util.LanguageUtil.getAndroidLanguage();
    }

    /**
     * 获取宝宝巴士的唯一语言代码
     * 由于Android本地使用的多种IN代表印度尼西亚语，所以需要转成IN_IOS
     */
    private static String getJalnorenLanguage(String language) {
        // TextUtils.equals accepts null, so a null language falls through and comes back
        // unchanged; only the exact lowercase "in" becomes "id".
        if (TextUtils.equals(language, Language.IN)) {
            return Language.IN_IOS;
        }
        return language;
    }

    /**
     * 获取默认语言，不是英文、简体或繁体时返回英文
     */
    private static String getDefaultLanguage() {
        // Any other stored value, including null before setDefaultLanguage has run, falls back to
        // "en"; for example a stored "fr" yields "en".
        if (TextUtils.equals(mDefaultLanguage, Language.EN) ||
                TextUtils.equals(mDefaultLanguage, Language.ZH) ||
                TextUtils.equals(mDefaultLanguage, Language.ZHT)) {
            return mDefaultLanguage;
        }
        return Language.EN;
    }

    /**
     * 获取语言组
     * */
    public static String getLangGroup() {
        // Sorts the integer code into buckets: 2 to 6 give the first label, 7 to 10 the second and
        // 11 to 14 the third, while anything at or below 1 or at or above 15 gets the last label;
        // for example 8 yields the second label.
        int lang = getLanguageInt();
        if (lang < 15 && lang > 1) {
            //繁体-英语-日语-法语
            if (lang <= 6) {
                return "\u7e41\u4f53_\u82f1\u8bed_\u65e5\u8bed_\u6cd5\u8bed";
            }
            //俄语-韩语-阿语-葡语
            else if (lang <= 10) {
                return "\u4fc4\u8bed_\u97e9\u8bed_\u963f\u8bed_\u8461\u8bed";
            }
            //西语-越南语-印度语-印尼语
            else if (lang <= 14) {
                return "\u897f\u8bed_\u8d8a\u5357\u8bed_\u5370\u5ea6\u8bed_\u5370\u5c3c\u8bed";
            }
            return "";
        }
        //泰语-简体
        return "\u6cf0\u8bed_\u7b80\u4f53";
    }

    /**
     * 获取当前安装版本
     */
    public static String getLanguage() {
        return com.ralbetec.android.base.util.LanguageUtil.getLanguage();
    }

    /**
     * 获取当前语言对应的中文字符
     */
    public static String getLanguageChinese() {
        return com.ralbetec.android.base.util.LanguageUtil.getLanguageChinese();
    }

    /**
     * 获取当前的语言类型，以int的方式存储，方便服务器存储与对接
     */
    public static int getLanguageInt() {
        return com.ralbetec.android.base.util.LanguageUtil.getLanguageInt();
    }

    /**
     * 重新读取系统语言
     */
    public static String refreshLanguage() {
        return com.ralbetec.android.base.util.LanguageUtil.refreshLanguage();
    }

    /**
     * 设置备选语言
     */
    public static void setDefaultLanguage(String defaultLanguage) {
        // The value is kept here for getDefaultLanguage and also passed on, so this class and the
        // base library share the same fallback.
        mDefaultLanguage = defaultLanguage;
        com.ralbetec.android.base.util.LanguageUtil.setDefaultLanguage(defaultLanguage);
    }

}
