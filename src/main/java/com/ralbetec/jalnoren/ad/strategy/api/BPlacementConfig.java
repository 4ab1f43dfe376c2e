/*
 * Turns a server-issued ad placement into flat, typed fields that display code reads directly. The
 * constructor copies scheduling values from AdPlacement and then calls parseConfigValue. That
 * method picks a ConfigParser routine by the placement's numeric format, converts second-based
 * values to milliseconds and 0/1 flags to booleans, and fills only the fields for that format. The
 * public constants give the allowed codes for several of these int fields.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam;
import com.ralbetec.jalnoren.ad.strategy.server.bean.BannerConfig;
import com.ralbetec.jalnoren.ad.strategy.server.bean.ConfigParser;
import com.ralbetec.jalnoren.ad.strategy.server.bean.FloatingBannerConfig;
import com.ralbetec.jalnoren.ad.strategy.server.bean.InterstitialConfig;
import com.ralbetec.jalnoren.ad.strategy.server.bean.NativeConfig;
import com.ralbetec.jalnoren.ad.strategy.server.bean.SplashConfig;
import com.ralbetec.jalnoren.ad.strategy.server.bean.VideoPatchConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器下发的广告位配置
 */
public class BPlacementConfig {
    public static final int BANNER_SHOW_DIRECTION_NONE = 0; // 无方向
    public static final int BANNER_SHOW_DIRECTION_RANDOM = 1; // 随机
    public static final int BANNER_SHOW_DIRECTION_UP_TO_DOWN = 2; // 顶部到底部
    public static final int BANNER_SHOW_DIRECTION_LEFT_TO_RIGHT = 3; // 左到右
    public static final int BANNER_SHOW_DIRECTION_UPSIDE_DOWN = 4;

    // BANNER 闪烁按钮类型，0为没有闪烁按钮，1呼吸，
    public static final int BANNER_CLICK_BUTTON_TYPE_NONE = 0;
    public static final int BANNER_CLICK_BUTTON_TYPE_BREATHE = 1;
    //是否显示闪烁按钮 0不显示，1显示
    public static final int BANNER_CLICK_BUTTON_HIDDEN = 0;
    public static final int BANNER_CLICK_BUTTON_SHOW = 1;
    // SPLASH 闪烁按钮类型 0为没有闪烁按钮，1呼吸 2指引
    public static final int SPLASH_CLICK_BUTTON_TYPE_NONE = 0;
    public static final int SPLASH_CLICK_BUTTON_TYPE_BREATHE = 1;
    public static final int SPLASH_CLICK_BUTTON_TYPE_FINGER = 2;
    // 闪屏填充类型
    public static final int SPLASH_FILLSTYLE_FULLSCREEN = 300; // 全屏
    public static final int SPLASH_FILLSTYLE_HYBRID = 301; // 混合

    // 原生广告可点击区域
    public static final int CLICK_AVAILABLE_VIEW_BTN_ONLY = 0; // 仅按钮
    public static final int CLICK_AVAILABLE_VIEW_BTN_IMG = 1; // 按钮 + 图片
    public static final int CLICK_AVAILABLE_VIEW_ALL_ = 2; // 所有视图都支持点击
    // 点击行为：0:默认，有落地页下落地页，反之下载；1:落地页；2:下载
    public static final int CLICK_ACTION_DOWN_OR_WEB = 0;
    public static final int CLICK_ACTION_WEB = 1;
    public static final int CLICK_ACTION_DOWN = 2;

    // 关闭按钮大小 0小号,1中号,2大号
    public static final int CLOSE_BUTTON_SMALL = 0;
    public static final int CLOSE_BUTTON_MEDIUM = 1;
    public static final int CLOSE_BUTTON_BIG = 2;

    // 视频贴片展示场景 1大图；2小图；3大图+小图
    public static final int VIDEOPATCH_SCENE_BIG = 1;
    public static final int VIDEOPATCH_SCENE_SMALL = 2;
    public static final int VIDEOPATCH_SCENE_BIG_AND_SMALL = 3;
    //banner 背景编号
    public static final int BG_ID_YELLOW = 0;
    public static final int BG_ID_GRAY = 1;
    public static final int BG_ID_BLUE = 2;



    /**
     * Leaves every field at its declared default: 0, false, -1 for the per-hour and per-day
     * counts, and an empty background list.
     */
    public BPlacementConfig() {

    }

    public BPlacementConfig(AdPlacement adPlacement) {
        super();

        // The scheduling fields are copied before parsing, so they are set even if
        // parseConfigValue fails partway.
        showAdAfteractivatedMinite = adPlacement.getShowAdAfteractivatedMinite();
        refreshInterval = adPlacement.getAutoRefreshIntervalMs();
        if (adPlacement.getFormat() == 0) {
            // The invalidation switch is on only when the global minute value is positive as well
            // as globally enabled. For example, a minute value of 0 with the global flag true
            // gives false. Only format 0 (the banner case in parseConfigValue) sets these two
            // fields.
            bannerInvalidEnable = GlobalParam.bannerInvalidMinute > 0 && GlobalParam.bannerInvalidEnable;
            bannerInvalidMinute = GlobalParam.bannerInvalidMinute;
        }
        showIntervalLimit = adPlacement.getShowIntervalLimitMs();
        // True when the placement lists no ad units.
        isEmptyAdSource = adPlacement.getAdUnitList().isEmpty();
        // Runs last and may overwrite nothing set above, since it only writes format-specific
        // fields.
        parseConfigValue(adPlacement);
    }

    public long canShowByShowInterval = 0;// 可展示时间间隔
    public int canShowTimesByHour = -1; // 每小时可展示次数
    public int canShowTimesByDay = -1; // 每天可展示次数
    public float showAdAfteractivatedMinite = 0;// 多少分钟后才展示该广告位，默认是0，表示立即展示

    public boolean isEmptyAdSource; // AdSource列表是否为空
    /**
     * Banner展示方向，取值见 BANNER_SHOW_DIRECTION_*
     */
    public int bannerShowDirection;
    public int bannerWidthScale;
    public int bannerHeightScale;
    /** 显示关闭按钮 */
    public boolean bannerShowCloseButton;
    /** Banner关闭按钮动作是否为会员中心 */
    public boolean bannerCloseActionVip;
    /**
     * Starts empty so a non-banner or unparsable placement never leaves this null; a parsed banner
     * config replaces it.
     */
    public List<BannerBackground> bannerBackgroundList = new ArrayList<>();

    /**
     * One weighted colour entry, copied field by field from a BannerBackgroundItem of the parsed
     * config. It is an inner class, so each instance is tied to its enclosing BPlacementConfig.
     */
    public class BannerBackground {
        public int color;
        public int weight;
    }

    //自动刷新间隔（毫秒）
    public int refreshInterval;
    //Banner失效机制是否启用
    public boolean bannerInvalidEnable;
    public int launchBannerShowTime;
    //Banner失效时间,单位分钟
    public int bannerInvalidMinute;
    //展示间隔限制（毫秒）
    public int showIntervalLimit;
    /** Banner展示延迟（毫秒），最多10秒 */
    public int bannerShowDelayTime;
    /** 闪屏启动时间（毫秒） */
    public int splashArouseTime;
    /**
     * 闪屏 全屏也可以点击，0-禁用,1-启用
     */
    public boolean splashFullScreenClick;
    /**
     * 闪屏加载超时时间（毫秒）
     */
    public int splashArouseLoadTimeout;
    /** 闪屏填充类型: 300-全屏, 301-混合 */
    public int splashFillStyle;
    /** 插屏启动时间（毫秒） */
    public int interstitialFirstTime;
    /** 插屏，全屏也可以点击，0-禁用,1-启用 */
    public boolean interstitialFullViewClick;
    /** 视频贴片启动时间（毫秒） */
    public int videoPatchFirstTime;

    /**
     * 视频贴片展示场景 1大图；2小图；3大图+小图
     */
    public int videoPatchShowScene;

    /** 视频贴片，全屏也可以点击，0-禁用,1-启用 */
    public boolean videoPatchFullViewClick;
    /**
     * 原生广告显示点位
     */
    public int natvieShowPlaceID;
    /**
     * 原生广告：显示关闭按钮
     */
    public boolean nativeShowClose;
    /**
     * 原生广告：首次启动时间（毫秒）
     */
    public int mvFloatFirstTime;
    /**
     * 原生广告：显示时间（毫秒）
     */
    public int mvFloatShowTime;
    /**
     * 原生广告：全屏可点击
     */
    public boolean nativeFullScreenClick;
    //悬浮banner是否在MV上显示
    public boolean floatingBannerIsShowOnMV;
    //悬浮banner启动时间（毫秒）
    public int floatingBannerFirstTime;

    /**
     * 原生广告：可点击区域，取值见 CLICK_AVAILABLE_VIEW_*
     */
    public int nativeClickAvailableView;
    /**
     * 原生广告：点击行为.0:默认，有落地页下落地页，反之下载；1:落地页；2:下载
     */
    public int nativeClickAction;

    //BANNER 闪烁按钮类型 0为没有闪烁按钮，1呼吸
    public int bannerClickButtonType;

    //0 不显示 1显示
    public int bannerClickButtonShow;

    //SPLASH 闪烁按钮类型 0为没有闪烁按钮，1呼吸，2指引 ，后台配置项，表示当前展示类型
    public int splashClickButtonType;

    //Close 按钮大小：0小号,1中号,2大号
    public int closeButtonSize;
    //是否展示close按钮（普通广告）
    public boolean isShowCloseButtonForNormal;
    //是否展示close按钮（原生广告）
    public boolean isShowCloseButtonForNative;


    /**
     * 从AdPlacement的配置信息解析成 BPlacementConfig Java对象
     */
    private void parseConfigValue(AdPlacement adPlacement) {
        // Any exception thrown while parsing or copying is caught and printed. Fields assigned
        // before the throw keep their new values and the rest keep their defaults, so the object
        // can be half filled.
        try {
            // The format number selects the parser: 0 banner, 1 splash, 2 interstitial, 5 native,
            // 6 video patch, 7 floating banner. Any other value sets no field.
            switch (adPlacement.getFormat()) {
                case 0:
                    BannerConfig bannerConfig = ConfigParser.parseBanner(adPlacement.getConfigValue());
                    // A null result from a parser skips the whole block, leaving that format's
                    // fields at their defaults.
                    if (bannerConfig != null) {
                        this.bannerShowDirection = bannerConfig.showDirection;
                        this.bannerWidthScale = bannerConfig.widthScale;
                        this.bannerHeightScale = bannerConfig.heightScale;
                        // Only the exact value 1 maps to true; 0, 2 or any other value gives
                        // false.
                        this.bannerShowCloseButton = bannerConfig.showCloseButton == 1 ? true : false;
                        this.bannerCloseActionVip = bannerConfig.closeActionVip == 1 ? true : false;

                        // A fresh list is built so the entries reflect only this config and are
                        // not appended to the default list.
                        this.bannerBackgroundList = new ArrayList<>();
                        for (BannerConfig.BannerBackgroundItem bannerBackgroundItem : bannerConfig.backgroundList) {
                            BannerBackground bannerBackground = new BannerBackground();
                            bannerBackground.color = bannerBackgroundItem.color;
                            bannerBackground.weight = bannerBackgroundItem.weight;
                            this.bannerBackgroundList.add(bannerBackground);
                        }

                        // The delay is capped at 10 seconds and converted to milliseconds. For
                        // example, 3 becomes 3000, 0.5 becomes 500 after the int cast, and 15 is
                        // clamped to 10000.
                        if (bannerConfig.delayTime > 10) {
                            this.bannerShowDelayTime = 10 * 1000;
                        } else {
                            this.bannerShowDelayTime = (int) (bannerConfig.delayTime * 1000);
                        }
                        this.bannerClickButtonType = bannerConfig.clickButtonType;
                        this.bannerClickButtonShow = bannerConfig.clickButtonShow;
                        // The banner config also supplies the clickable area and click action;
                        // these share fields with the native settings.
                        this.nativeClickAvailableView= bannerConfig.clickAvailableView;
                        this.nativeClickAction=bannerConfig.clickAction;

                        //关闭按钮大小
                        this.closeButtonSize = bannerConfig.closeButtonSize;
                        //是否展示close按钮：0不展示 1展示
                        this.isShowCloseButtonForNormal = (bannerConfig.showCloseButtonForNormal == 1);
                        //是否展示close按钮：0不展示 1展示
                        this.isShowCloseButtonForNative = (bannerConfig.showCloseButtonForNative == 1);
                        // Copied as given, with no conversion to milliseconds.
                        this.launchBannerShowTime = bannerConfig.launchBannerShowTime;

                    }
                    break;
                case 1:
                    SplashConfig splashConfig = ConfigParser.parseSplash(adPlacement.getConfigValue());
                    if (splashConfig != null) {
                        // The two splash times arrive in seconds and are multiplied by 1000. For
                        // example, 5 becomes 5000 ms.
                        this.splashArouseTime = splashConfig.arouseTime * 1000;
                        this.splashFullScreenClick = splashConfig.fullScreenClick == 1 ? true : false;
                        this.splashFillStyle = splashConfig.fillStyle;
                        this.splashArouseLoadTimeout = splashConfig.arouseLoadTimeout * 1000;
                        this.splashClickButtonType = splashConfig.clickButtonType; //开屏闪烁按钮类型
                    }
                    break;
                case 2:
                    InterstitialConfig interstitialConfig = ConfigParser.parseInterstitial(adPlacement.getConfigValue());
                    if (interstitialConfig != null) {
                        // Seconds to milliseconds, as in the other format branches.
                        this.interstitialFirstTime = interstitialConfig.firstTime * 1000;
                        this.interstitialFullViewClick = interstitialConfig.fullViewClick == 1 ? true : false;
                    }
                    break;
                case 3:
                    ConfigParser.parseFullVideo(adPlacement.getConfigValue());
                    break;
                case 4:
                    ConfigParser.parseRewardedVideo(adPlacement.getConfigValue());
                    break;
                case 5:
                    NativeConfig nativeConfig = ConfigParser.parseNative(adPlacement.getConfigValue());
                    if (nativeConfig != null) {
                        // The native branch fills the place id, close flag, timing values in
                        // milliseconds and full-screen click flag. The mvFloat timing fields are
                        // set only here.
                        this.natvieShowPlaceID = nativeConfig.placeId;
                        this.nativeShowClose = nativeConfig.showClose == 1 ? true : false;
                        this.mvFloatFirstTime = nativeConfig.firstTime * 1000;
                        this.mvFloatShowTime = nativeConfig.showTime * 1000;
                        this.nativeFullScreenClick = nativeConfig.fullScreenClick == 1 ? true : false;

                    }
                    break;
                case 6:
                    VideoPatchConfig videoPatchConfig = ConfigParser.parseVideoPatch(adPlacement.getConfigValue());
                    if (videoPatchConfig != null) {
                        this.videoPatchFirstTime = videoPatchConfig.firstTime * 1000;
                        // The scene code is kept unconverted; the VIDEOPATCH_SCENE_* constants
                        // give its values.
                        this.videoPatchShowScene = videoPatchConfig.showScene;
                        this.videoPatchFullViewClick = videoPatchConfig.fullViewClick == 1 ? true : false;
                    }
                    break;
                case 7:
                    FloatingBannerConfig floatingBannerConfig = ConfigParser.parseFloatingBanner(adPlacement.getConfigValue());
                    if (floatingBannerConfig != null) {
                        // The MV flag is copied as a boolean directly, unlike the 0/1 ints of the
                        // other formats.
                        this.floatingBannerIsShowOnMV = floatingBannerConfig.isShowOnMV;
                        this.floatingBannerFirstTime = floatingBannerConfig.firstTime * 1000;
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Prints a fixed subset of the fields in a brace-delimited list. Refresh interval, click
        // settings and most format timings are not included.
        StringBuilder builder = new StringBuilder();
        builder.append("BPlacementConfig");
        builder.append("{");
        builder.append("showAdAfteractivatedMinite=").append(showAdAfteractivatedMinite);
        builder.append(", isEmptyAdSource=").append(isEmptyAdSource);
        builder.append(", ").append("bannerShowDirection=").append(bannerShowDirection);
        builder.append(", ").append("bannerWidthScale=").append(bannerWidthScale);
        builder.append(", ").append("bannerHeightScale=").append(bannerHeightScale);

        builder.append(", ").append("bannerShowCloseButton=").append(bannerShowCloseButton);
        builder.append(", ").append("bannerCloseActionVip=").append(bannerCloseActionVip);
        builder.append(", ").append("bannerBackgroundList=").append(bannerBackgroundList);
        builder.append(", ").append("splashArouseTime=").append(splashArouseTime);
        builder.append(", ").append("splashFullScreenClick=").append(splashFullScreenClick);
        builder.append(", ").append("splashFillStyle=").append(splashFillStyle);
        builder.append(", ").append("interstitialFirstTime=").append(interstitialFirstTime);
        builder.append(", ").append("videoPatchFirstTime=").append(videoPatchFirstTime);
        builder.append(", ").append("natvieShowPlaceID=").append(natvieShowPlaceID);
        builder.append("}");
        return builder.toString();
    }
}
