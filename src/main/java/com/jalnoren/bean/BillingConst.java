/*
 * Holds string constants for the billing module: shared-preference keys for unlock and
 * subscription state, a subscription base plan tag, a product id, a log tag, an event key and the
 * result codes "0" to "3" in Result. The private constructors and INSTANCE fields leave one
 * instance of each class. The constants are static, so reading them needs no instance.
 */
package com.jalnoren.bean;

/**
 * 支付模块相关常量
 */
public final class BillingConst {
    private BillingConst() {
    }

    public static final BillingConst INSTANCE = new BillingConst();

    /** TAG */
    public static final String TAG = "BillingManager";

    /** SP固定key */
    public static final String SP_UNLOCK_ALL = "plugin_google_purchases_unlock_all";

    /** 会员订阅状态 */
    public static final String SP_SUBSCRIBE_VIP = "plugin_google_purchases_subscribe_vip";

    /** 订阅-基础-basePlan */
    public static final String SUBS_BASIC_OFFER_TAG = "basic";

    /** 去广告预注册商品ID */
    public static final String NO_AD_ITEM_PRE_REGISTER = "remove_ads_7days";

    /** 订阅无广告 */
    public static final String SP_NO_AD_STATE = "PLUGIN_GOOGLEPLAYNB0_NOAD";

    /** 结果 */
    public static final class Result {
        private Result() {
        }

        public static final Result INSTANCE = new Result();
        /** 失败 */
        public static final String FAIL = "0";

        /** 成功 */
        public static final String SUCCESS = "1";

        /** 取消支付 */
        public static final String CANCEL = "2";

        /** 无连接 */
        public static final String NO_CONNECTED = "3";

    }

    /** 支付成功事件 */
    public static final String EVENT_PAY_SUCCESS = "V362A5366_C127_70C8_2CAF_89FC1C890C31";

}
