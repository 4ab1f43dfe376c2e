/*
 * Holds public static string constants, grouped under section comments, that name modules of the
 * program. Each value usually equals its field name, though several differ. Most fields are not
 * final, so any code can reassign them at runtime and later readers see the new value. The few
 * final fields are compile-time constants, and the compiler copies their values into the classes
 * that use them. The class has no methods and does no checking; it is a shared table of names that
 * other code reads.
 */
package com.jalnoren.base.constants;

/**
 * Description：模块命名类
 */

public class AppModuleName {

    /**
     * The only field placed before the first section comment. It is mutable like most fields here,
     * so a reassignment anywhere affects every later reader of AppModuleName.JalnorenAd.
     */
    public static String JalnorenAd = "JalnorenAd";
    /** Служба базовых компонентов **/
    public static String BaseService = "BaseService";
    /** Главная база */
    public static String Main = "Main";

    //-------------------Инструменты-----------------

    public static String ACCOUNT = "Account";
    /**
     * The value is exactly the field name. Across this class no two fields hold the same string,
     * and a new entry should keep that so that lookups by value stay unambiguous.
     */
    public static String Alarm = "Alarm";

    public static String AudioFocus = "AudioFocus";
    public static String Box = "Box";
    public static String Camera = "Camera";
    /** База каналов Huawei **/
    public static String HwChannel = "HwChannel";
    public static String RemoteConfig = "RemoteConfig";
    public static String Sign = "Sign";
    public static String JalnorenUpdate = "JalnorenUpdate";

    //-------------------Модуль работы-----------------

    public static String StartupView = "StartupView";

    public static String Verify = "Verify";
    /**
     * Final, so it is a compile-time constant that is inlined into callers. Changing its value
     * only reaches classes that are recompiled against this one.
     */
    public static final String PayBase = "PayBase";
    public static String AboutUs = "AboutUs";
    public static String Agreement = "Agreement";
    public static String AgeSetting = "AgeSetting";

    public static String Course = "Course";
    public static String GameFix = "GameFix";
    public static String GameAssets = "GameAssets";
    public static String MusicAlbum = "MusicAlbum";
    public static String Album = "Album";
    public static String ScenePause = "ScenePause";
    /** Новые записи*/
    public static String RecordNew = "RecordNew";

    //----------------------Рекламный модуль------------------------------

    /** Рекламно-базовый модуль**/
    public static final String AdBase = "AdBase";
    /** Диспетчер рекламы*/
    public static String AD_AdManager = "AdManager";
    /** баннер диспетчер*/
    public static String AD_BannerManager = "BannerManager";
    /**
     * The AD_ prefix belongs to the field name only: the stored value is "JalnorenInterstitial".
     * Code that compares values must use the value, not the field name.
     */
    public static String AD_JalnorenInterstitial = "JalnorenInterstitial";
    /**
     * Adcolony реклама
     */
    public static String AD_Adcolony = "Adcolony";

    /**
     * Реклама Admob
     */
    public static String AD_Admob = "Admob";
    public static String AD_Inmobi = "Inmobi";

    /**
     * Apploving реклама
     */
    public static String AD_Applovin = "Applovin";

    /**
     * One of the entries whose value does not follow its name. It holds "BdAd", which is a
     * different string from AD_BaiduSdk's "BaiduSdk" further down.
     */
    public static String AD_BaiduMobAds = "BdAd";

    /**
     * CustomBanner реклама
     */
    public static String CustomBanner = "CustomBanner";
    public static String CustomShutdown = "CustomShutdown";
    public static String CustomRewardedVideo = "CustomRewardedVideo";
    /**
     * Final like PayBase and AdBase. Callers hold a copy of this value made at compile time rather
     * than reading the field.
     */
    public static final String BopuAd = "BopuAd";
    /** Google реклама */
    public static String GoogleAd = "GoogleAd";

    /**
     * Прослушивание живых рекламных ссылок
     */
    public static  String GoogleadClickCheck ="GoogleadClickCheck";

    /**
     * Рекламная база HuaWei**/
    public static String HuaweiAd = "HuaweiAd";

    /**
     * A separate value from AD_JalnorenInterstitial and from RewardedVideo, so these three entries
     * never match one another.
     */
    public static String Interstitial = "Interstitial";
    /** ironSource реклама **/
    public static String IronSource = "IronSource";

    /** Реклама Быстрая рука **/
    public static String KuaiShouAd = "KuaiShouAd";
    public static String MagicView = "MagicView";
    public static String Mintegral = "Mintegral";

    /** Реклама Tencent **/
    public static String Gdt = "Gdt";

    /**
     * Реклама OppoNativeBanner
     */
    public static String OppoNativeBanner = "OppoNativeBanner";

    public static String RewardedVideo = "RewardedVideo";

    public static String SplashAdManager = "SplashAdManager";

    /** База рекламы Toutiao**/
    public static String ToutiaoAd = "ToutiaoAd";
    public static String TopOn = "TopOn";
    /** Реклама Vungle **/
    public static String Vungle = "Vungle";

    /**
     * xiaomi реклама
     */
    public static String XiaomiUnion = "XiaomiUnion";

    /**
     * The Sdk suffix keeps this value apart from Gdt above. The same holds for MintegralSdk
     * against Mintegral and ToutiaoSdk against ToutiaoAd.
     */
    public static String GdtSdk = "GdtSdk";
    public static String MintegralSdk = "MintegralSdk";
    public static String SigmobSdk = "SigmobSdk";
    public static String ToutiaoSdk = "ToutiaoSdk";
    /**
     * The value drops the AD_ prefix, and it is not the same string as AD_BaiduMobAds.
     */
    public static String AD_BaiduSdk = "BaiduSdk";

    //----------------------Девайссервисный модуль------------------------------

    /**
     * Конфигурационный модуль
     */
    public static final String Config = "BBConfig";
    /** Диспетчер нагрузки изображения World Network*/
    public static String WorldNetImageManager = "WorldNetImageManager";
    public static String AudioPlay = "AudioPlay";
    /**
     * A final compile-time constant, inlined into callers like the other final entries.
     */
    public static final String Shop = "Shop";
    public static String Sentry = "Sentry";
    /**
     * StartProcessPriority declares an int field with the same name and the value 99. The two
     * classes are otherwise unconnected in this code.
     */
    public static String NineLogo = "NineLogo";
    /**
     * StartProcessPriority also has an int VideoView, which is set to 100.
     */
    public static String VideoView = "VideoView";
    public static String Dueros = "Dueros";
    public static String Unity3d = "Unity3d";
    public static String TmallGenie = "TmallGenie";
    public static String GooglePlayPurchases = "GooglePlayPurchases";
    public static String GooglePlayBilling = "GooglePlayBilling";
    /** Тестовое программное обеспечение */
    public static String DebugSystem = "DebugSystem";
    public static String Download = "Download";
    public static String Deeplink = "Deeplink";

    //----------------------Потребительский центр модулей------------------------------
    public static String Cocos2dx = "Cocos2dx";

    public static String FcmPush = "FcmPush";
    public static String FirebaseAnalytis = "FirebaseAnalytis";
    public static String Cer = "Cer";

    public static String HuaweiAnalytics = "HuaweiAnalytics";

    public static String SuperApp = "SuperApp";
    public static String ShanYan = "ShanYan";
    public static String HuaweiPay = "HuaweiPay";


    /**
     * Distinct from CustomShutdown, which is declared under the ad section.
     */
    public static String Shutdown = "Shutdown";
    public static String MarketTip = "MarketTip";
    public static String UmengShare = "UmengShare";

    /**
     * The field name is upper case, but the value is "AccountLogout".
     */
    public static String ACCOUNT_LOGOUT = "AccountLogout";

    public static String HuaweiPush = "HuaweiPush";
    public static String HuaweiAccount = "HuaweiAccount";
    public static String HuaweiDrm = "HuaweiDrm";

    public static String GoogleWebView = "GoogleWebView";
    public static String TencentWebView = "TencentWebView";
    public static String GoogleDownloadSound = "GoogleDownloadSound";

    public static String OppoPay = "OppoPay";
    public static String  UmAnalysis = "UmAnalysis";

    public static String MustPlayGames = "MustPlayGames";
    public static String NewGamePop = "NewGamePop";

    public static String Bugly = "Bugly";
    /**
     * Distinct from Download. Neither value is a prefix match the code relies on here.
     */
    public static String DownloadManager = "DownloadManager";
    public static String Timer = "Timer";
    public static String Mobvista = "Mobvista";

    public static String UnityAds ="UnityAds";
    public static String Subscribe = "Subscribe";
    public static String UninstallFeedback = "UninstallFeedback";
    public static String MathCustom = "MathCustom";
    public static String MusicBoxCustom = "MusicBoxCustom";
    public static String MsaSdk = "MsaSdk";
    public static String VideoOl = "VideoOl";
    public static String VivoUnion = "VivoUnion";
    public static String VivoAd = "VivoAd";
    public static String CharactersRest = "CharactersRest";
    public static String WebView = "WebView";
    /**
     * The field name is upper case, but the value is "ImageCrop". It is final, so its value is
     * inlined at compile time.
     */
    public static final String IMAGE_CROP = "ImageCrop";
    public static String  MemberCenter ="MemberCenter";
    public static String  TradPlus ="TradPlus";
    public static String  World ="World";
    public static String  SoundEvaluation ="SoundEvaluation";
    public static String  GoogleSubscribe ="GoogleSubscribe";
    public static String  GoogleUpdate ="GoogleUpdate";
    public static String  GoogleVerify ="GoogleVerify";
    /**选字基础*/
    public static String CharactersBase = "CharactersBase";
    /**
     * Final, unlike CharactersBase just above it, which stays reassignable.
     */
    public static final String CharactersLoading = "CharactersLoading";
    public static String WelcomeInsert = "WelcomeInsert";
    public static String BackgroundManager="BackgroundManager";
    /**
     * Final, and therefore inlined into callers at compile time.
     */
    public static final String ThirdAdShower="ThirdAdShower";
    public static String Notification="Notification";
    /**
     * Final, and therefore inlined into callers at compile time.
     */
    public static final String GoogleIdentifier = "GoogleIdentifier";
    public static String HotFix = "HotFix";
    /** Центр родительской помощи*/
    public static  String ParentCenter="ParentCenter";
    /**Центр родительский вставить*/
    public static  String ParentCenterInsert="ParentCenterInsert";
    /**
     * Sits beside ParentCenter and ParentCenterInsert, and all three hold distinct values.
     */
    public static  String WorldParentCenter="WorldParentCenter";

    public static String PayView ="PayView";
    public static String ThreadManager = "ThreadManager";
    public static String Rest="Rest";
    /**Запрос разрешения на появление диалогового окна**/
    public static String PermissionsDialog ="PermissionsDialog";

    public static String WanYu = "WanYu";
    public static String ThirdPayManager = "ThirdPayManager";
    /**
     * The value "Aiolos" differs from the field name in case.
     */
    public static String AIOLOS = "Aiolos";

}
