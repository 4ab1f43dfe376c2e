/*
 * Holds ad settings: on/off switches for reward, banner and interstitial ads, an overall switch,
 * per-position switches and an interstitial interval in seconds. Every field starts from the
 * DefaultConfig values. A new instance therefore has all three ad kinds switched on, an empty
 * position list and a 30-second interval until values are assigned.
 */
package com.jalnoren.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:海外服配置
 */
public class OverseasAdConfigBean {
    public int rewardSwitch = DefaultConfig.REWARD_SWITCH;
    public int bannerSwitch = DefaultConfig.BANNER_SWITCH;
    public int interstitialSwitch = DefaultConfig.INTERSTITIAL_SWITCH;
    /**
     * The default of 2 for this switch and for each position's switch is neither SWITCH_CLOSE nor
     * SWITCH_OPEN.
     */
    public int adSwith = DefaultConfig.AD_SWITCH;
    public List<PositionAdSwitch> positionAdSwith = new ArrayList<>();
    public int interstitialIntervalSecondsShow = DefaultConfig.INTERSTITIAL_INTERVAL_SECONDS_SHOW;

    /**
     * 开关 - 关
     */
    public static final int SWITCH_CLOSE = 0;
    /**
     * 开关 - 开
     */
    public static final int SWITCH_OPEN = 1;

    /**
     * 配置默认值
     */
    interface DefaultConfig {
        int REWARD_SWITCH = SWITCH_OPEN;
        int BANNER_SWITCH = SWITCH_OPEN;
        int INTERSTITIAL_SWITCH = SWITCH_OPEN;
        int AD_SWITCH = 2;
        int INTERSTITIAL_INTERVAL_SECONDS_SHOW = 30;
    }

    /**
     * The POSITION_AD_* and ADVERTISER_TYPE_* constants share the value 2, so a bare int does not
     * tell which group it belongs to.
     */
    public static class PositionAdSwitch {
        /**
         * 单独广告位开关配置 - 广告类型：无广告
         */
        public static final int ADVERTISER_TYPE_NONE = 0;
        /**
         * 单独广告位开关配置 - 广告类型：Tradplus
         */
        public static final int ADVERTISER_TYPE_TRADPLUS = 1;
        /**
         * 单独广告位开关配置 - 广告类型：Admob
         */
        public static final int ADVERTISER_TYPE_ADMOB = 2;
        /**
         * 单独广告位开关配置 - 广告位ID：插屏
         */
        public static final int POSITION_AD_INTERSTITIAL = 2;
        /**
         * 单独广告位开关配置 - 广告位ID：banner
         */
        public static final int POSITION_AD_BANNER = 3;
        /**
         * 单独广告位开关配置 - 广告位ID：激励
         */
        public static final int POSITION_AD_REWARD = 4;

        public int positionID;
        public int adSwith = DefaultConfig.AD_SWITCH;
    }
}
