/*
 * Maps each ad provider to a numeric index and a display label. The static lookups scan values()
 * linearly and return null when no constant has the requested index. getAllAdProviderType returns
 * a hand-ordered list, and supportPriceC2SMode flags a fixed pair of providers.
 */
package com.ralbetec.jalnoren.ad.core;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 广告平台类型
 */
public enum AdProviderType {

    /**
     * Indices are neither contiguous nor in declaration order (JDAPI is 43 but is declared after
     * UCAPI at 47), so ordinal() can never stand in for getIndex(), and each index must stay
     * unique for the lookups to find a single constant.
     */
    CSJ(0, "穿山甲"),
    GDT(1, "广点通"),
    BAIDU(2, "百度"),
    KS(3, "快手"),
    TOPON(4, "Topon"),
    HUAWEI(5, "华为"),
    WANYU(6, "万裕"),
    UNION(7, "Union"),
    OWN(8, "直客"),
    WEMEDIA(9, "自媒体"),
    OPPO(10, "Oppo"),
    VIVO(11, "Vivo"),
    PDD(12, "拼多多"),
    JD(13, "京东"),
    UMENG(14, "友盟"),
    UNITY(17, "UnityAds"),
    BEIZI(40, "倍孜"),
    MANGGUO(41, "芒果"),
    TANX(42, "Tanx"),
    LRAD(45, "懒人广告"),
    ADGET360API(46, "360 API"),
    UCAPI(47, "阿里汇川 UC"),
    JDAPI(43, "京东API"),
    /**
     * Still returned by getAllAdProviderType and by the index lookups despite the deprecation.
     */
    @Deprecated
    SHUCHUAN(51, "数川"),

    PDDAPI(52, "拼多多API"),
    ADMOB(101, "Admob"),
    VUNGLE(102, "Vungle"),
    APPLOVIN(103, "Applovin"),
    INMOBI(104, "Inmobi"),
    IRONSOURCE(105, "IronSource"),
    A4G(106, "A4G"),
    MAX(107, "Max"),
    REKLAMUP(108, "ReklamUp"),
    DTEXCHANGE(143, "DtExchange"),
    ONEMOB(144, "OneMob"),
    PREMIUMADS(145, "PremiumAds"),
    UNITYLEVELPLAY(146, "UnityLevelPlay"),
    TRADPLUS_API_ADX(147, "TradPlusAPIADX"),
    TOPON_API_ADX(148, "ToponAPIADX"),
    ;

    private int index;
    private String name;

    private AdProviderType(int value, String name) {
        this.index = value;
        this.name = name;
    }

    /**
     * 根据下标获取枚举
     */
    public static AdProviderType getAdProvider(int index) {
        // Returns the first constant with a matching index: 43 gives JDAPI, and 15 gives null
        // because no constant uses it.
        for (AdProviderType ar : AdProviderType.values()) {
            if (ar.getIndex() == index) {
                return ar;
            }
        }
        return null;
    }

    public static List<AdProviderType> getAllAdProviderType() {
        // Builds a fresh list on each call, in an order that differs from declaration order, so
        // callers may modify it; a constant added to the enum appears here only if it is also
        // added by hand.
        List<AdProviderType> ret = new ArrayList<>();
        ret.add(CSJ);
        ret.add(GDT);
        ret.add(BAIDU);
        ret.add(KS);
        ret.add(TOPON);
        ret.add(HUAWEI);
        ret.add(WANYU);
        ret.add(UNION);
        ret.add(OWN);
        ret.add(WEMEDIA);
        ret.add(SHUCHUAN);
        ret.add(OPPO);
        ret.add(VIVO);
        ret.add(PDD);
        ret.add(JD);
        ret.add(UMENG);
        ret.add(UNITY);
        ret.add(BEIZI);
        ret.add(PDDAPI);
        ret.add(MANGGUO);
        ret.add(TANX);
        ret.add(JDAPI);
        ret.add(LRAD);
        ret.add(ADGET360API);
        ret.add(ADMOB);
        ret.add(VUNGLE);
        ret.add(APPLOVIN);
        ret.add(INMOBI);
        ret.add(IRONSOURCE);
        ret.add(A4G);
        ret.add(MAX);
        ret.add(REKLAMUP);
        ret.add(DTEXCHANGE);
        ret.add(ONEMOB);
        ret.add(PREMIUMADS);
        ret.add(UNITYLEVELPLAY);
        ret.add(TRADPLUS_API_ADX);
        ret.add(TOPON_API_ADX);
        return ret;
    }

    /**
     * Returns the display label for an index, e.g. 3 gives "快手", or null for an unknown index.
     */
    public static String getName(int index) {
        for (AdProviderType ar : AdProviderType.values()) {
            if (ar.getIndex() == index) {
                return ar.name;
            }
        }
        return null;
    }

    public static boolean supportPriceC2SMode(AdProviderType providerType) {
        // A null argument yields false, since equals on a constant never matches null.
        return INMOBI.equals(providerType)
                || MANGGUO.equals(providerType);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the display label, not Enum.name(): KS.getName() is "快手" while KS.name() is "KS".
     */
    public String getName() {
        return name;
    }
}
