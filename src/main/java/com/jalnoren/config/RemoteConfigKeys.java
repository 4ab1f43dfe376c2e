package com.jalnoren.config;

/**
 * Matrix配置项的Key
 */
public class RemoteConfigKeys {
    //是否显示评分弹窗，配置Key
    public final static String showRateDialog = "matrix_Show_Rate_Dialog";
    //广告首次预加载，配置key
    public final static String adFirstPreload = "matrix_Ad_First_Preload";
    //热修复，配置key
    public final static String hotFix = "matrix_Hot_Fix";
    //QIQI介绍音频，配置key
    public static String qiqiIntroductionAudio = "matrix_QIQI_Introduction_audio";
    //首页音频专辑，配置key
    public static String homeAudioAlbum = "matrix_HomeAudioAlbum";
    //PC二维码，配置key
    public static String pcQrCode = "matrix_PC_QRCode";
    //海外更新升级，配置key
    public final static String jalnoRenUpdateOversea = "matrix_JalnoRen_Update_Oversea";
    //GP版本PC联系方式，配置key
    public final static String gpPcContact = "matrix_GP_PC_contact";
    //去广告入口，配置key
    public final static String removeAdEntry = "matrix_Remove_Ad_Entry";
    //GP版本PC活动，配置key
    public final static String gpPcActivity = "matrix_GP_PC_activity";
    //GP首页9logo背景，配置key
    public static String gpNineLogoBg = "matrix_GP_9Logo_bg";
    //Bus Box地址，配置key
    public final static String busBoxUrl = "matrix_Bus_Box_Url";
    //账号配置，配置key
    public final static String accountConfig = "matrix_Account_Config";
    //启动页推送入口，配置key
    public static String welcomeScenePushIcon = "matrix_WelcomeScene_Push_Icon";
    //海外首页VIP入口，配置key
    public final static String overseasHomeVipEntrance = "matrix_Overseas_Home_Vip_Entrance";
    //应用内购买通用配置，配置key
    public final static String inAppShopCommon = "matrix_InAppShop_Common";
    //应用内购买VIP链接，配置key
    public final static String inAppShopVipLink = "matrix_InAppShop_VipLink";
    //海外激励视频广告配置
    public final static String overseasRewardConfig = "matrix_Overseas_Reward_Config";
    //海外激励视频去广告配置
    public final static String overseasRewardRemoveAdConfig = "matrix_Overseas_Reward_Remove_Ad_Config";
    //海外登录隐私开关
    public final static String overseasLoginPrivacySwitch = "matrix_Overseas_Login_Privacy_Switch";
    //海外账号删除配置
    public final static String overseasDeleteAccountConfig = "matrix_Overseas_Delete_Account_Config";
}
