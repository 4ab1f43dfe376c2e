/*
 * Shared string constants for the market module. They cover the log tag, key strings, the default
 * list of Huawei joint-operation package names, and the secondary-market tags. Each of the two
 * arrays is built from its nested interface's constants, so adding an entry means adding it both
 * to the interface and to the array.
 */
package com.ralbetec.jalnoren.bbmarket.base;

public class Constants {

    public static final String TAG_MARKET = "市场";//日志tag
    public static final String USER_CHOOSE_A006_MARKET = "USER_CHOOSE_A006_MARKET";//用户选择的应用商店

    //华为联运所接入的拉起应用列表
    public static final String[] HuaweiUnionPackageNameList = {
            Str.TALK2KIKI,
            Str.CHANTS,
            Str.RECOMMENDAPP,
            Str.SHOPPING,
            Str.GARDEN,
            Str.AMUSEMENT,
            Str.DRINKS,
            Str.DINOSAURIII,
            Str.PRINCESS,
            Str.CAREER,
            Str.ADVENTURE,
            Str.MARKET,
            Str.CAT,
    };

    public static final String MODULE_NAME_MARKET = "MODULE_NAME_MARKET";
    /**
     * Interface fields are implicitly public static final compile-time constants, so the array
     * above can refer to them even though it is declared earlier in the file.
     */
    public interface Str {
        String SHOPPING = "com.ralbetec.jalnoren.shopping";//购物街
        String TALK2KIKI = "com.ralbetec.jalnoren.talk2kiki";//和基奇聊聊
        String CHANTS = "com.ralbetec.jalnoren.chants";//儿歌
        /**
         * SupportHuaweiDownloadData falls back to HuaweiUnionPackageNameList, in this listed
         * order, when no cloud list has been set.
         */
        String RECOMMENDAPP = "com.ralbetec.jalnoren.recommendapp";//推荐
        String GARDEN = "com.ralbetec.jalnoren.garden";//花园
        String AMUSEMENT = "com.ralbetec.jalnoren.amusement";//游乐园
        String DRINKS = "com.ralbetec.jalnoren.drinks";//饮品店
        String DINOSAURIII = "com.ralbetec.jalnoren.dinosaurIII";//恐龙大发现
        String PRINCESS = "com.ralbetec.jalnoren.princess";//公主日记
        String CAREER = "com.ralbetec.jalnoren.career";//职业小达人
        String ADVENTURE = "com.ralbetec.jalnoren.adventure";//厨房大赢家
        String MARKET = "com.ralbetec.jalnoren.market";//超市
        String CAT = "com.ralbetec.jalnoren.cat";//猫的叽喵行动
    }

    /*二级市场的标签列表*/
    public static final String[] SecondarysMarketList = {
            SecondarysMarketTag.WANDOUJIA,
            SecondarysMarketTag.MEIZU,
            SecondarysMarketTag.SOUGOU,
            SecondarysMarketTag.PP,
            SecondarysMarketTag.LENOVO,
    };

    /**
     * These tags fill SecondarysMarketList; a tag that is missing from that array is not part of
     * the list.
     */
    public interface SecondarysMarketTag {
        String WANDOUJIA = "WANDOUJIA";
        String MEIZU = "MEIZU";
        String SOUGOU = "SOUGOU";
        String PP = "PP";
        String LENOVO = "LENOVO";
    }

    /**
     * OppoMarketManager uses the two OPPO keys below as analytics event ids: the first times the
     * token request and the second records its result.
     */
    public static final String SECONDARY_MARKETS_OPEN_TIMES = "I7C1C3A8D_C833_FE80_78F8_A24432B282B1";//用户成功拉起的次数
    public static final String REQUEST_OPPO_TOKEN_TIME = "FFE632521_296B_5D97_201A_F7E2F227F3D4";
    public static final String REQUEST_OPPO_TOKEN_RESULT = "GF93641B9_094A_AA66_78BC_CE0E48882CE8";
}
