package com.ralbetec.jalnoren.bbmarket.base;

/**
 * 市场包名
 */
public class MarketName {
    /*应用宝*/
    public static final String YINGYONGBAO = "com.tencent.android.qqdownloader";
    /*小米*/
    public static final String XIAOMI = "com.xiaomi.market";
    /*google市场（欧美、中东市场）*/
    public static final String GOOGLE = "com.android.vending";
    /*二级市场(百度，搜狗，豌豆莢，魅族，PP,OPPO, 华为，...)*/
    /*百度*/
    public static final String BAIDU = "com.baidu.appsearch";
    /*360*/
    public static final String QIHOO = "com.qihoo.appstore";
    /*搜狗*/
    public static final String SOUGOU = "com.sogou.androidtool";
    /*魅族*/
    public static final String MEIZU = "com.meizu.mstore";
    /*OPPO*/
    public static final String OPPO = "com.oppo.market";
    /*oppo跳到应用商店新包名*/
    public static final String OPPO_NEW = "com.heytap.market";
    /*VIVO*/
    public static final String VIVO = "com.bbk.appstore";
    /*豌豆莢*/
    public static final String WANDOUJIA = "com.wandoujia.phoenix2";
    /*PP*/
    public static final String PP = "com.pp.assistant";
    /*联想*/
    public static final String LENOVO = "com.lenovo.leos.appstore";
    /*三星*/
    public static final String SAMSUNG = "com.sec.android.app.samsungapps";

    //读书郎
    public static final String READ_BOY = "cn.dream.android.appstore";
    /*数字中国*/
    public static final String BBG = "com.eebbk.bbkmiddlemarket";
    /*华为*/
    public static final String HUAWEI = "com.huawei.appmarket";

}
