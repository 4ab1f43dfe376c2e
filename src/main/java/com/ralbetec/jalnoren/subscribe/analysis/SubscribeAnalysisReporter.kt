/*
 * Builds parameter maps for subscription analytics, sends them as named events through
 * AnalysisManager, and mirrors page, goods and payment events to SubscribeEventHelper. A shared
 * globalParams map holds the route context set by setGlobalRoute and the chained setters. Page,
 * verify, goods-show and pay events start from a copy of that map and add their own keys, while
 * route events build a fresh map from the bean alone. setGlobalRoute clears the map first, so call
 * the other setters after it.
 */
package com.ralbetec.jalnoren.subscribe.analysis

import android.text.TextUtils
import com.ralbetec.jalnoren.base.analytics.AnalyticsEvent
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipType
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe.util.EmailFormatter

/**
 *  @desc   : 订阅统计上报
 */
object SubscribeAnalysisReporter {
    private const val PAGE_EVENT = "DE3C5CB03_2223_6703_D852_67AE73A8ECCC"
    private const val PAY_EVENT = "Q01205693_A4C5_EDC4_34E4_5B60B7FD5ADC"
    private const val ROUTE_EVENT = "X76A81133_14CC_AF28_EF62_CEAB334F7ABC"
    private const val VERIFY_EVENT = "VD62A409C_4BD8_A117_D04C_E3CB637F6ABB"
    private const val GOODS_SHOW_EVENT = "H5E41D760_0777_53F4_3C84_9F99BBE4EF77"


    /**
     * Route context shared by every later report until the next setGlobalRoute; reports only read
     * it through copies, so keys added for one event never land here.
     */
    private val globalParams: MutableMap<String, String> = mutableMapOf()

    /**
     * 页面上报
     */
    fun reportPageEvent() {
        // Sends the current global context with no extra keys and records an empty event bean.
        trackEvent(PAGE_EVENT, copyGlobalParams())
        SubscribeEventHelper.recordPageEvent(SubscribeEventBean())
    }

    /**
     * 路由上报
     */
    fun reportRouteEvent(bean: SubscribeSourceRouteBean) {
        // Uses only the given bean and ignores globalParams, so the event describes this route
        // even when the global route differs.
        val sensorsParams = mutableMapOf<String, String>()
        fillRouteParams(sensorsParams, bean)
        trackEvent(ROUTE_EVENT, sensorsParams)
    }

    /**
     * 订阅校验
     */
    fun reportVerifyResult(status: SubscribeVerifyStatus) {
        val sensorsParams = copyGlobalParams().apply {
            put(CHECK_RESULT_KEY, status.des)
        }
        trackEvent(VERIFY_EVENT, sensorsParams)
    }

    /**
     * 订阅商品展示上报
     */
    fun reportGoodsShow(goodsID: String?, goodsName: String?) {
        val sensorsParams = copyGlobalParams().apply {
            // A null goodsID keeps any goods value copied from the global context; a non-null one
            // overwrites it.
            goodsID?.let { put(GOODS_KEY, it) }
        }
        trackEvent(GOODS_SHOW_EVENT, sensorsParams)

        val bean = SubscribeEventBean().apply {
            this.goodsID = goodsID
            this.goodsName = goodsName
        }
        SubscribeEventHelper.recordGoodsShow(bean)
    }

    /**
     * 商品点击数据上报
     */
    fun reportGoodsEvent(goodsID: String?, goodsName: String?) {
        // Goods clicks go only to SubscribeEventHelper; no analytics event is sent from here.
        SubscribeEventBean().apply {
            this.goodsID = goodsID
            this.goodsName = goodsName
        }.also {
            SubscribeEventHelper.recordGoodsClick(it)
        }
    }

    fun reportPaySuccess(goodsID: String?, goodsName: String?, payUnit: String?, payPrice: String?) {
        trackEvent(PAY_EVENT, buildPayParams(SubscribePayStatus.SUCCESS, goodsID, payUnit, payPrice))
        //支付成功通用埋点
        SubscribeEventBean().apply {
            this.goodsID = goodsID
            this.goodsName = goodsName
            this.clickAction = SubscribeActionType.PAY_SUCCESS.des
        }.also {
            SubscribeEventHelper.recordPaySuccess(it)
        }
    }

    /**
     * 支付失败
     */
    fun reportPayFailure(
        status: SubscribePayStatus,
        errMsg: String?,
        goodsID: String? = null,
        goodsName: String? = null,
        payUnit: String? = null,
        payPrice: String? = null
    ) {
        // The failure reason is added only when errMsg is non-null; success and failure share
        // PAY_EVENT and differ by the pay_type value taken from status.
        buildPayParams(status, goodsID, payUnit, payPrice).apply {
            errMsg?.let { put(FAILURE_REASON_KEY, it) }
        }.also {
            trackEvent(PAY_EVENT, it)
        }

        SubscribeEventBean().apply {
            this.goodsID = goodsID
            this.goodsName = goodsName
            this.clickAction = errMsg
            this.errMsg = errMsg
        }.also {
            SubscribeEventHelper.recordPayFailure(it)
        }
    }

    /**
     * 构建支付类型参数
     */
    private fun buildPayParams(
        payStatus: SubscribePayStatus,
        goodsID: String? = null,
        payUnit: String? = null,
        payPrice: String? = null
    ) = copyGlobalParams().apply {
        // Values for this event override keys copied from globalParams; for example, global goods
        // "a,b" with goodsID "g1" gives goods=g1, while a null goodsID leaves "a,b".
        put(PAY_TYPE_KEY, payStatus.des)

        goodsID?.let { put(GOODS_KEY, it) }
        payUnit?.let { put(PAY_UNIT_KEY, it) }
        payPrice?.let { put(PAY_PRICE_KEY, it) }
        //添加支付地点：俄区支付
        if (SubscribeBusinessHelper.isRussianRegion()) {
            put(PAY_PLACE_KEY, "俄区支付")
        }
    }

    /**
     * 添加全局路由参数
     */
    private fun fillRouteParams(finalMap: MutableMap<String, String>, bean: SubscribeSourceRouteBean) {
        // page and location are always written; the optional fields below are skipped when null,
        // except tags and VIP type, which fall back to defaults.
        finalMap[FROM_KEY] = bean.page
        finalMap[NAME_KEY] = bean.location

        bean.contain?.let { finalMap[CONTAIN_KEY] = it }
        bean.containType?.let { finalMap[CONTAIN_TYPE_KEY] = it.des }
        // A null tag list falls back to one default tag, so a route with no tags still carries
        // one.
        finalMap.putTags(bean.tags ?: listOf("付费内容"))
        bean.activityID?.let { finalMap[ACTIVITY_KEY] = it }

        finalMap[VIP_TYPE_KEY] = (bean.vipType ?: SubscribeVipType.VIP).des
        bean.goods?.let { finalMap.putGoods(it) }
        // VIP status is read when the map is filled, so globalParams keeps the value from when
        // setGlobalRoute ran, not the state at report time.
        finalMap[VIP_STATUS_KEY] = vipStatusValue()
        // Extras go in last, so an extra that uses the same key as any field above replaces it.
        bean.extra?.let { extras ->
            finalMap.putAll(extras)
        }
    }

    /**
     * 当前VIP状态
     */
    private fun vipStatusValue(): String {
        return if (SubscribePayHelper.isSubscribed) SubscribeVipStatus.YES.des else SubscribeVipStatus.NO.des
    }

    private fun MutableMap<String, String>.putTags(tags: List<String>): SubscribeAnalysisReporter {
        // The joined string replaces any earlier tag value instead of appending to it; an empty
        // result leaves the key as it was. Returning the reporter lets the setters chain.
        val tagStr = EmailFormatter.join(",", tags)
        if (!TextUtils.isEmpty(tagStr)) {
            this[TAG_KEY] = tagStr
        }
        return this@SubscribeAnalysisReporter
    }


    /**
     * Same rule as putTags, applied to the goods key: replace it when the joined string is
     * non-empty, otherwise keep the old value.
     */
    private fun MutableMap<String, String>.putGoods(goods: List<String>): SubscribeAnalysisReporter {
        val goodsStr = EmailFormatter.join(",", goods)
        if (!TextUtils.isEmpty(goodsStr)) {
            put(GOODS_KEY, goodsStr)
        }
        return this@SubscribeAnalysisReporter
    }

    /**
     * A fresh copy for each event, so keys added for one report never reach globalParams or later
     * reports.
     */
    private fun copyGlobalParams(): MutableMap<String, String> =
        HashMap<String, String>(8).apply { putAll(globalParams) }

    /**
     * 设置路由
     */
    fun setGlobalRoute(bean: SubscribeSourceRouteBean): SubscribeAnalysisReporter {
        // Clearing drops every earlier global key, including values from addGlobalTags,
        // addGlobalGoods, setVipType and setActivityId.
        globalParams.clear()
        fillRouteParams(globalParams, bean)
        return this
    }

    fun addGlobalTags(tags: List<String>): SubscribeAnalysisReporter {
        // Overwrites the global tag value: tags ["x"] after a route with tags ["a","b"] leaves
        // tag=x, not a,b,x.
        return globalParams.putTags(tags)
    }

    fun addGlobalGoods(goods: List<String>): SubscribeAnalysisReporter {
        return globalParams.putGoods(goods)
    }

    fun setVipType(type: SubscribeVipType): SubscribeAnalysisReporter {
        globalParams[VIP_TYPE_KEY] = type.des
        return this
    }

    fun setActivityId(activityID: String): SubscribeAnalysisReporter {
        globalParams[ACTIVITY_KEY] = activityID
        return this
    }

    /**
     * Public, so callers can send any event name with their own map; globalParams is not added
     * here.
     */
    fun trackEvent(eventName: String, extra: Map<String, String>) {
        val event = AnalyticsEvent().apply {
            setEventName(eventName)
            setParams(extra)
        }
        AnalysisManager.sharjah().recordEvent(event)
    }

    const val VIP_TYPE_KEY = "vip_type"                        //VIP类型
    const val FROM_KEY = "from"                                //页面
    const val ACTIVITY_KEY = "activity"                        //活动id
    const val PAY_PRICE_KEY = "pay_price"                      //价格数字
    const val PAY_UNIT_KEY = "pay_unit"                        //币种
    const val PAY_TYPE_KEY = "pay_type"                   //支付类型
    const val NAME_KEY = "name"                                //位置
    const val PAY_PLACE_KEY = "pay_place"                        //支付地点
    const val TAG_KEY = "tag"                                  //标签
    const val CONTAIN_KEY = "contain"                  //业务单元
    const val GOODS_KEY = "goods"                              //商品
    const val CONTAIN_TYPE_KEY = "contain_type"                //业务单元类型
    const val CHECK_RESULT_KEY = "check_result"                //校验结果
    const val LIFE_ACTION_KEY = "lifeAction"
    const val VIP_STATUS_KEY = "vipStatus"                     //VIP状态
    const val FAILURE_REASON_KEY = "failure_reason"          //失败原因
    const val REWARD_AD_ENTRY = "激励广告入口"
}
