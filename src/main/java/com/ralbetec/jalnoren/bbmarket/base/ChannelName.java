package com.ralbetec.jalnoren.bbmarket.base;

/**
 * 渠道TAG
 *
 */
public class ChannelName {

    /*小度1.0*/
    public static final String XIAODU_DUEROS = "C001";
    /*小爱*/
    public static final String XIAOAI = "C004";
    /*天翼阅读*/
    public static final String TIANYI = "C010";
    /*读书郎*/
    public static final String READ_BOY = "C011";
    /*数字中国*/
    public static final String BBG = "C022";

    /*天猫魔盒*/
    public static final String TMALL = "C006";

    /*应用宝*/
    public static final String YINGYONGBAO = "A003";
    /*小米*/
    public static final String XIAOMI = "A004";
    /*google市场（欧美）*/
    public static final String GOOGLE_5 = "A005";
    /*二级市场(百度，搜狗，豌豆莢，OPPO，华为，...)*/
    public static final String SECONDARY_MARKETS = "A006";
    /*百度*/
    public static final String BAIDU = "A001";
    /*360*/
    public static final String QIHU_360 = "A002";

    /*三星渠道*/
    public static final String SAMSUNG = "A022";

    /*华为渠道*/
    public static final String HUAWEI = "A023";
    //华为联运
    public static final String HUAWEI_SDK = "A023_SDK";

    /*google市场（中东市场30）*/
    public static final String GOOGLE_30 = "A030";

    /*OPPO市场*/
    public static final String OPPO = "A016";

    /*VIVO市场*/
    public static final String VIVO = "A017";

}
