/*
 * Decides whether the device's current country is in a fixed set of mostly European country codes,
 * for the CMP check named in the code's own comments. checkCountry asks getCountry for the app's
 * primary locale country, looks it up in MAP and caches the yes/no result in sEnableCmp.
 * printEnableCountry logs the set and that result.
 */
package com.jalnoren.helper;

import android.os.Build;
import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleHelper {

    /**
     * Keys are lowercase two-letter country codes, so lookups must be lowercased first; the values
     * are only checked for being non-empty.
     */
    private static final Map<String, String> MAP = new HashMap<>();

    static {
        //比利时
        MAP.put("be", "Belgium");
        //保加利亚
        MAP.put("bg", "Bulgaria");
        //捷克
        MAP.put("cz", "Czechia");
        //丹麦
        MAP.put("dk", "Denmark");
        //德国
        MAP.put("de", "Germany");
        //爱沙尼亚
        MAP.put("ee", "Estonia");
        //爱尔兰
        MAP.put("ie", "Ireland");
        //希腊
        MAP.put("gr", "Greece");
        //西班牙
        MAP.put("es", "Spain");
        //法国
        MAP.put("fr", "France");
        //克罗地亚
        MAP.put("hr", "Croatia");
        //冰岛
        MAP.put("is", "Iceland");
        //意大利
        MAP.put("it", "Italy");
        //塞浦路斯
        MAP.put("cy", "Cyprus");
        //拉脱维亚
        MAP.put("lv", "Latvia");
        //列支敦士登
        MAP.put("li", "Liechtenstein");
        //立陶宛
        MAP.put("lt", "Lithuania");
        //卢森堡
        MAP.put("lu", "Luxembourg");
        //匈牙利
        MAP.put("hu", "Hungary");
        //马耳他
        MAP.put("mt", "Malta");
        //荷兰
        MAP.put("nl", "Netherlands");
        //挪威
        MAP.put("no", "Norway");
        //奥地利
        MAP.put("at", "Austria");
        //波兰
        MAP.put("pl", "Poland");
        //葡萄牙
        MAP.put("pt", "Portugal");
        //罗马尼亚
        MAP.put("ro", "Romania");
        //斯洛伐克
        MAP.put("sk", "Slovakia");
        //斯洛文尼亚
        MAP.put("si", "Slovenia");
        //芬兰
        MAP.put("fi", "Finland");
        //瑞典
        MAP.put("se", "Sweden");
        //瑞士
        MAP.put("ch", "Switzerland");
        //英国
        MAP.put("gb", "United Kingdom");
    }

    /**
     * Null until the first checkCountry call, after which it holds the answer for the rest of the
     * process.
     */
    private static Boolean sEnableCmp = null;

    //判断CMP策略是否支持该国家
    public static boolean checkCountry() {
        // The cached value wins, so a locale change after the first call does not change the
        // result.
        if (sEnableCmp != null) return sEnableCmp;
        String country = getCountry();
        // A locale with no country gives "", which is not a key, so the result is false; for
        // example "DE" becomes "de" and gives true.
        boolean enable = !TextUtils.isEmpty(MAP.get(country));
        sEnableCmp = enable;
        return enable;
    }

    //获取当前国家
    private static String getCountry() {
        // From API 24 the configuration holds a locale list whose first entry is the top-priority
        // locale; older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = BBModuleManager.getContext().getResources().getConfiguration().getLocales().get(0);
            LogUtil.d("UmpManager", "获取locale = %s", locale);
            return locale.getCountry().toLowerCase();
        } else {
            Locale locale = BBModuleManager.getContext().getResources().getConfiguration().locale;
            LogUtil.d("UmpManager", "获取locale = %s", locale);
            return locale.getCountry().toLowerCase();
        }
    }

    //打印支持的国家
    public static void printEnableCountry() {
        LogUtil.d("UmpManager", "当前支持的国家列表 = %s", MAP);
        // Calling checkCountry here also fills the cache if it was still empty.
        LogUtil.d("UmpManager", "当前城市是否支持CMP = %s", checkCountry());
    }

}
