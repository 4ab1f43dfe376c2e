/*
 * String constants shared by the ad code: preference keys for stored third-party ad settings, and
 * numeric code strings for ad types, ad events and ad positions.
 */
package com.ralbetec.jalnoren.ad.core;

public interface AdConstants {

    interface SpKeys {
        /**
         * Stored key for ad manager data; unlike the keys below it has no thirdad_ prefix.
         */
        String adManagerKey = "admanager_4";
        //获取到广告的收集比例
        String collectRatioKey = "thirdad_collect_ratio";
        //网络广告是否开启的状态
        String networkStateKey = "thirdad_network_state";
        //启动时是否开启的状态
        String startupStateKey = "thirdad_startup_state";
        //收集广告的状态
        String collectStateKey = "thirdad_collect_state";
        //Banner广告开启状态
        String bannerStateKey = "thirdad_banner_state";
    }

    /**
     * Type codes are kept as strings, so callers compare them with equals or switch on them;
     * SelfAdManager uses code2 to select the shutdown list.
     */
    interface AdTypeCodes {
        String code0 = "0";
        String code1 = "1";
        String code2 = "2";
        String code3 = "3";
        String code7 = "7";
        String code8 = "8";
        String code9 = "9";
        String code10 = "10";
        String code11 = "11";
        String code12 = "12";
        String code13 = "13";
        String code14 = "14";
        String code15 = "15";
        String code16 = "16";
        String code17 = "17";
        String code18 = "18";
        String code99 = "99";

    }

    /**
     * These fields are compile-time string constants, so they can serve as switch case labels;
     * SelfAdManager matches "1", "4" and "19" against them.
     */
    class AdEventCodes {
        public static final String event1 = "1";
        public static final String event2 = "2";
        public static final String event3 = "3";
        public static final String event4 = "4";
        public static final String event5 = "5";
        public static final String event6 = "6";
        public static final String event7 = "7";
        public static final String event8 = "8";
        public static final String event9 = "9";
        public static final String event10 = "10";
        public static final String event11 = "11";
        public static final String event12 = "12";
        public static final String event14 = "14";
        public static final String event16 = "16";
        public static final String event17 = "17";
        public static final String event18 = "18";
        public static final String event19 = "19";
        public static final String event21 = "21";
        public static final String event22 = "22";
        public static final String event23 = "23";
    }


    /**
     * Position codes as strings; the numbering has gaps at 3 and 6.
     */
    interface AdPositionCodes {
        String type1 = "1";
        String type2 = "2";
        String type4 = "4";
        String type5 = "5";
        String type7 = "7";
    }


}
