/*
 * Key names for looking up configuration entries delivered by the server. Each key begins with
 * matrix_.
 */
package com.jalnoren.config;

/**
 * 服务端配置的key
 */
public class ConfigConstants {

    /**
     * This key, the next three, WALL_VIEW_BG and PC_QRCode are not final, so any code can reassign
     * them while the app runs. The final keys are inlined as compile-time constants wherever they
     * are used.
     */
    public static String HW_MARKET_DOWNLOAD = "matrix_Hw_Market_Download";

    public static String HOME_AUDIO_ALBUM = "matrix_HomeAudioAlbum";

    public static String QIQI_INTRODUCTION_AUDIO = "matrix_QIQI_Introduction_audio";

    public static String WelcomeScene_Push_Icon = "matrix_WelcomeScene_Push_Icon";


    /**
     * 获取ab实验值
     *
     * A实验组、B实验组、C实验组
     */
    public static final String MATRIX_INAPPSHOP_COMMON = "matrix_InAppShop_Common";


    /**
     * Vip_Link有效期
     */
    public static final String MATRIX_INAPPSHOP_VIPLINK = "matrix_InAppShop_VipLink";

    /**
     * 购买奖励类型
     */
    public final static String PURCHASE_REWARD_TYPE = "matrix_Overseas_Reward_Config";

    /**
     * 轨道沙发默认的背景图
     */
    public static String WALL_VIEW_BG = "matrix_GP_9Logo_bg";

    /**
     * 二维码的图片
     */
    public static String PC_QRCode = "matrix_PC_QRCode";

    /**
     * 游戏家长中心的入口
     */
    public static final String PARENT_CENTER_ACTIVITY="matrix_GP_PC_activity";

}
