package com.ralbetec.jalnoren.eshop

import android.app.Activity
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse
import com.ralbetec.jalnoren.eshop.bean.EshopSkuDetailBean
import io.reactivex.functions.Consumer
import org.json.JSONException

/**
 * 商店提供的回调
 */
interface ShopCallback {
    /**
     * 激励视频结果
     *  @param isAward  是否已领取奖励
     */
    @Throws(JSONException::class)
    fun onRewardResult(isAward: Boolean)

    /**
     * 监测是否可以加入游戏,且获取当前的状态
     * @param isLimitFree   是否限免
     *
     * @param userType      用户会员类型
     *
     * @param moduleIds     模块ID列表
     * @return  IAP购买的结果
     * @link PayState
     */
    fun checkPayState(isLimitFree: Boolean, userType: String, moduleIds: MutableList<String>): Int

    /**
     * 是否展示奖励视频
     *
     * @return true代表展示奖励视频，需要使用者实现奖励视频的广告逻辑
     */
    fun showRewordVideo(
        isOpenNetworkValidation: Boolean,
        isOpenTrafficValidation: Boolean,
    ): Boolean

    /**
     * 开始支付
     *
     * @param moduleId    模块ID
     * @param skuData     商品SKU数据
     * @param analyse     统计数据类,必须传
     */
    fun onPay(
        activity: Activity,
        moduleId: String,
        skuData: List<EshopSkuDetailBean>?,
        analyse: EshopAnalyse,
    )

    /**
     *打开用户反馈界面
     */
    fun onUserFeedback(activity: Activity)

    /**
     * 跳转协议
     *
     * @param url 加拼之后的连接
     */
    fun openProtocol(url: String)

    /**
     * 获取本地化的封面图价格
     *
     * @param packageID
     */
    fun getPrice(packageID: String): String

    /**
     * 恢复购买
     */
    fun onRestorePurchases(activity: Activity)

    /**
     * 是否显示恢复购买入口
     */
    fun isShowRestore(): Boolean

    /**
     * 隐私协议地址
     */
    fun onPrivacyPolicy(activity: Activity)

    /**
     * 服务条款地址
     */
    fun onTermsOfService(activity: Activity)

    /**
     * 打开交易记录
     */
    fun onTransactionRecord(activity: Activity)

    /**
     * 关闭商店
     */
    fun onCloseShop(source: String)

    /**
     * 是否显示联系我们View
     */
    fun isShowContactUs(): Boolean

    /**
     * 注册未读消息数量
     */
    fun registerUnreadNumber(onChange: (newNum: Int) -> Unit)

    /**
     * 注销未读消息数量
     */
    fun unregisterUnreadNumber()

    /**
     * 监听结果获取商品信息是否成功
     * KEY :sku value json数据
     */
    fun getComProductInfo(ids: MutableList<String>, customer: Consumer<MutableMap<String, String>>)

    /**
     * 本地是否有缓存数据
     */
    fun hasCache(): Boolean

    /**
     * 是否需要限制内存使用
     */
    fun needLimitMemoryUsage(): Boolean

    /**
     * 点击重新加载按钮的回调
     */
    fun reloadPayInfo(): Boolean = false

    /**
     * The four local JSON hooks default to no storage: the getters return an empty string and the
     * setters do nothing, so implementers only override them to keep a local copy.
     */
    fun getShopPageJsonFromLocal(): String = ""

    fun setShopPageJsonToLocal(json: String) {}

    fun getShopDetailJsonFromLocal(): String = ""

    fun setShopDetailJsonFromLocal(json: String) {}
}
