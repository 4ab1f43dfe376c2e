/*
 * Maps the device's default time zone to a coarse region name such as America or Asia. IDs of up
 * to three characters are resolved through a fixed table; longer IDs are cut at the first slash,
 * so the result is whatever prefix the ID carries, not only the constants declared here.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.icu.util.TimeZone;
import android.os.Build;

import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class ZoneUtil {
    /**
     * 美洲
     */
    public static final String AMERICA = "America";
    /**
     * 亚洲
     */
    public static final String ASIA = "Asia";
    /**
     * 欧洲
     */
    public static final String EUROPE = "Europe";
    /**
     * 非洲
     */
    public static final String AFRICA = "Africa";

    /**
     * 太平洋地区
     */
    public static final String PACIFIC = "Pacific";

    /**
     * 印度次大陆
     */
    public static final String INDIA = "India";

    /**
     * 澳大利亚
     */
    public static final String AUSTRALIA = "Australia";

    /**
     * Lookup for short IDs; any key not listed gives null.
     */
    public static final Map<String, String> SHORTEN_TIMEZONE_AREA_MAP = new HashMap<String, String>() {{
        put("MIT", PACIFIC);
        put("HST", AMERICA);
        put("AST", AMERICA);
        put("PST", AMERICA);
        put("MST", AMERICA);
        put("PNT", AMERICA);
        put("CST", AMERICA);
        put("EST", AMERICA);
        put("IET", AMERICA);
        put("PRT", AMERICA);
        put("CNT", AMERICA);
        put("AGT", AMERICA);
        put("BET", AMERICA);
        put("GMT", EUROPE);
        put("UTC", EUROPE);
        put("WET", EUROPE);
        put("ECT", EUROPE);
        put("ART", EUROPE);
        put("CAT", AFRICA);
        put("EET", EUROPE);
        put("EAT", AFRICA);
        put("MET", ASIA);
        put("NET", ASIA);
        put("PLT", ASIA);
        put("IST", INDIA);
        put("BST", ASIA);
        put("VST", ASIA);
        put("CTT", ASIA);
        put("JST", ASIA);
        put("ACT", AUSTRALIA);
        put("AET", AUSTRALIA);
        put("SST", PACIFIC);
        put("NST", PACIFIC);
    }};

    /**
     * 以大洲为粒度获取地理分区信息(美洲、亚洲等等)
     */
    public static String getRegionOceanOrContinent() {
        String oceanOrContinentStr = null;
        // android.icu.util.TimeZone needs API 24, so older devices get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                //根据设备默认时区获取所属大洲
                oceanOrContinentStr = getContinentFromTimezone(android.icu.util.TimeZone.getDefault().getID());

            } catch (Exception e) {
                // Failures are logged and null is returned.
                LogUtil.e(() -> e.getMessage());
            }
        }
        return oceanOrContinentStr;
    }

    /**
     * 根据时区ID获取所属大洲：长度不超过3的缩写查表，其余取"/"前的部分
     */
    public static String getContinentFromTimezone(String timeZone) {

        if (timeZone != null) {

            // Example: "JST" gives Asia, while an unlisted three-letter ID gives null.
            if (timeZone.length() <= 3) {
                //长度不超过3视为缩写，查表
                return SHORTEN_TIMEZONE_AREA_MAP.get(timeZone);
            } else {
                // Example: "Asia/Shanghai" gives "Asia" and "America/Argentina/Buenos_Aires" gives
                // "America"; a longer ID with no slash, such as "EST5EDT", gives null.
                String[] timeZone_split = timeZone.split("/");
                if (timeZone_split.length > 1) {
                    return timeZone_split[0];
                }
            }
        }
        return null;
    }
}
