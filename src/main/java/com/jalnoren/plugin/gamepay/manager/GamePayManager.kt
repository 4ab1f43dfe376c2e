/*
 * Holds the game's purchase state in memory: the product list, directly bought items and
 * reward-unlocked items. Each is restored once from SpUtils JSON when the object is first touched
 * and written back whenever it changes. Payment goes straight to AgreementLauncher for native
 * plans. Otherwise it goes through a product-detail fetch that hands off to PayViewCallback when a
 * PurchaseView module exists and the purchase type allows it. getAllPurchases merges the reward,
 * local and channel records, prunes expired rewards and re-attaches module ids from the product
 * list.
 */
package com.jalnoren.plugin.gamepay.manager

import android.text.TextUtils
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.PurchaseManager
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugins.ad.AdController
import com.jalnoren.plugins.interfaces.IPurchaseView
import com.jalnoren.plugins.pao.AgreementLauncher
import com.jalnoren.utils.SpUtils
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import rx.Observer
import kotlin.math.abs

/**
 * Keeps three in-memory tables, filled from SpUtils on first access; only the product list is
 * guarded, read and replaced under the object's lock.
 */
object GamePayManager {

    private val TAG = GamePayManager::class.java.simpleName

    // 内购商品列表
    private val skuDetailList = ArrayList<SkuDetailBean>()
    // 已购买的商品
    private val purchasedItems = HashMap<String, OwnPurchaseBean>()
    // 激励购买
    private val rewardItems = HashMap<String, OwnPurchaseBean>()

    private var enabled = true

    /**
     * Each of the three keys is parsed on its own, so a missing, empty or unparseable value leaves
     * only that table empty.
     */
    init {
        // 已购买的商品
        val value = SpUtils.getString("ALREADY_PAY_LIST", null)
        LogUtil.e(TAG, value)
        if (!TextUtils.isEmpty(value)) {
            // The anonymous TypeToken subclass keeps the full generic type, so parsing yields a
            // map of OwnPurchaseBean values instead of untyped maps.
            val typeToken = object : TypeToken<HashMap<String, OwnPurchaseBean>>() {}.type
            val historyItems = JsonUtil.fromJson<HashMap<String, OwnPurchaseBean>>(value, typeToken)
            if (historyItems != null && historyItems.isNotEmpty()) {
                // Restored purchases lose their stored type in memory. The next save from
                // addPurchase therefore writes "none" back for them too.
                for (item in historyItems.entries) {
                    // 本地保存的记录统一标记为 "none"
                    item.value.purchaseType = "none"
                }
                purchasedItems.putAll(historyItems)
            }
        }
        // 激励商品
        val rvalue = SpUtils.getString("REWARD_PAY_LIST", null)
        LogUtil.e(TAG, rvalue)
        if (!TextUtils.isEmpty(rvalue)) {
            val typeToken = object : TypeToken<HashMap<String, OwnPurchaseBean>>() {}.type
            val historyItems = JsonUtil.fromJson<HashMap<String, OwnPurchaseBean>>(rvalue, typeToken)
            if (historyItems != null && historyItems.isNotEmpty()) {
                // Rewards are restored with their original time and type, so removeExpiredRewards
                // can judge them later.
                rewardItems.putAll(historyItems)
            }
        }
        // 从本地缓存中初始化内购商品数据
        val skuDetails = SpUtils.getString("SKU_DETAILS_LIST", null)
        if (!TextUtils.isEmpty(skuDetails)) {
            val typeToken = object : TypeToken<ArrayList<SkuDetailBean>>() {}.type
            val list = JsonUtil.fromJson<ArrayList<SkuDetailBean>>(skuDetails, typeToken)
            if (list != null && list.isNotEmpty()) {
                skuDetailList.addAll(list)
            }
        }
    }

    /**
     * 更新商品信息
     */
    @Synchronized
    fun updateProductInfo(list: List<SkuDetailBean>) {
        // Clearing and refilling under the lock means getSkuDetailList never copies a half-filled
        // list. The cache key is overwritten with the new list every time.
        skuDetailList.clear()
        skuDetailList.addAll(list)
        SpUtils.putString("SKU_DETAILS_LIST", JsonUtil.toJson(list))
    }

    /**
     * 内购商品列表
     */
    @Synchronized
    fun getSkuDetailList(): List<SkuDetailBean> = ArrayList(skuDetailList)

    /**
     * 根据 moduleId 创建支付信息
     */

    @Synchronized
    fun createPayMethod(moduleId: String): PayPlanInfo? {
        if (skuDetailList.isNotEmpty()) {
            for (skuDetail in skuDetailList) {
                val moduleIdList = skuDetail.moduleIDList
                // Only products bound to exactly one module id match, and the first one in list
                // order wins. For example, a moduleIDList of ["a"] matches id "a", while ["a","b"]
                // never does.
                if (moduleIdList != null && moduleIdList.size == 1 && moduleIdList.contains(moduleId)) {
                    return PayPlanInfo.create(
                        skuDetail.name,
                        skuDetail.desc,
                        skuDetail.id,
                        skuDetail.price,
                        skuDetail.sku,
                        1,
                        moduleIdList
                    )
                }
            }
        }
        // Null comes back when the list is empty or no single-module product carries the id.
        return null
    }

    /**
     * 拉取商品详情
     *
     * @param skuDetails 商品信息列表
     * @param observer 结果回调
     */
    fun fetchSkuDetails(skuDetails: List<SkuDetailBean>, observer: Observer<List<SkuDetailBean>>?) {
        // Products without a sku are left out of the request, but FetchSkuCallback still receives
        // the full original list and the observer.
        val skuList = skuDetails.mapNotNull { it.sku }
        AgreementLauncher.fetchDetails(skuList.toMutableList(), FetchSkuCallback(skuDetails, observer))
    }

    /**
     * 开始支付
     *
     * @param plan 待支付商品信息
     * @param listener 支付结果回调
     */
    fun pay(plan: PayPlanInfo, listener: Observer<String>?) {
        // 非支付页面
        if (plan.isNativePay) {
            // Native plans skip the custom purchase page entirely.
            payViaChannel(plan, listener)
        }
        // 支付页面
        else {
            payWithPurchaseView(plan, listener)
        }
    }

    /**
     * 获取全部购买信息
     *
     * @return 购买信息列表
     */
    fun getAllPurchases(): List<OwnPurchaseBean> {
        val result = arrayListOf<OwnPurchaseBean>()
        val channelPurchases = AgreementLauncher.getPurchasesList()
        // When all three sources are empty, a fresh empty list is returned; a null channel list
        // counts as empty.
        if (rewardItems.isEmpty() && purchasedItems.isEmpty() && (channelPurchases == null || channelPurchases.isEmpty())) {
            return result
        }
        val items = HashMap<String, OwnPurchaseBean>()
        // 激励商品
        if (!rewardItems.isEmpty()) {
            // 清理过期商品
            removeExpiredRewards()
            items.putAll(rewardItems)
        }
        // 已购商品
        if (!purchasedItems.isEmpty()) {
            // Put after the rewards, so a direct purchase replaces a reward record with the same
            // sku.
            items.putAll(purchasedItems)
        }
        // 三方商品
        if (channelPurchases != null && channelPurchases.isNotEmpty()) {
            channelPurchases.forEach {
                // Channel records only fill gaps; a local or reward record for the same sku takes
                // precedence.
                if (!items.containsKey(it.sku)) {
                    items[it.sku] = it
                }
            }
        }
        if (items.isNotEmpty()) {
            val entries = items.entries
            for (entry in entries) {
                val item = entry.value
                // 重新关联组件ID
                for (skuDetail in getSkuDetailList()) {
                    if (TextUtils.equals(item.sku, skuDetail.sku)) {
                        // The map holds the same bean objects as the in-memory tables, so this
                        // also changes the stored records. Items with no matching product keep
                        // their previous module ids.
                        item.moduleIDList = skuDetail.moduleIDList
                        break
                    }
                }
                result.add(item)
            }
        }
        return result
    }

    /**
     * 异步查询购买记录
     *
     * @param listener 结果回调
     */
    fun queryPurchasesAsync(listener: Observer<List<OwnPurchaseBean>>?) {
        AgreementLauncher.queryPurchasesAsync(QueryCallback(listener))
    }

    /**
     * 保存付费记录
     *
     * @param items 付费记录列表
     */
    private fun savePurchases(items: List<OwnPurchaseBean>?, cleanFirst: Boolean) {
        if (cleanFirst) {
            purchasedItems.clear()
        }
        if (items == null || items.isEmpty()) {
            SpUtils.remove("ALREADY_PAY_LIST")
        } else {
            for (item in items) {
                purchasedItems[item.sku] = item
            }
            SpUtils.putString("ALREADY_PAY_LIST", JsonUtil.toJson(purchasedItems))
        }
    }

    /**
     * 保存购买记录
     *
     * @param item 购买信息
     */
    fun addPurchase(item: OwnPurchaseBean) {
        val k = item.sku
        // The first record for a sku is kept; a repeat returns without saving. Each new sku
        // rewrites the whole map to storage.
        if (purchasedItems.containsKey(k)) {
            return
        }
        purchasedItems[k] = item
        SpUtils.putString("ALREADY_PAY_LIST", JsonUtil.toJson(purchasedItems))
    }

    /**
     * 记录激励模式购买信息
     *
     * @param item 激励模式的商品信息
     */
    fun recordPurchase(item: OwnPurchaseBean) {
        val k = item.sku
        // An existing reward keeps its original time and type, even if it has expired, until
        // removeExpiredRewards drops it.
        if (rewardItems.containsKey(k)) {
            return
        }
        val curTime = System.currentTimeMillis()
        item.purchaseTime = curTime
        val purchaseType = PurchaseManager.getPurchaseType()
        item.purchaseType = purchaseType
        // Stamping the current time and the global type lets isExpired judge the record later.
        item.unlockTime = PurchaseManager.getUnlockTime()
        rewardItems[k] = item
        saveRewardPurchases()
    }

    /**
     * 保存激励模式数据
     */
    private fun saveRewardPurchases() {
        // Under the "once" type, reward changes stay in memory only, and removals made while
        // pruning are not persisted either.
        if (!TextUtils.equals(PurchaseManager.getPurchaseType(), "once")) {
            SpUtils.putString("REWARD_PAY_LIST", JsonUtil.toJson(rewardItems))
        }
    }

    /**
     * 移除过期的奖励商品
     */
    private fun removeExpiredRewards() {
        val purchaseType = PurchaseManager.getPurchaseType()
        // Skus are gathered first and removed afterwards, so the values view is not modified while
        // it is being iterated.
        val expiredItem = arrayListOf<String>()
        val curTime = System.currentTimeMillis()
        val values = rewardItems.values
        for (item in values) {
            if (isExpired(item, curTime, purchaseType)) {
                expiredItem.add(item.sku)
            }
        }
        // Storage is written only when something was actually removed.
        if (expiredItem.size != 0) {
            for (sku in expiredItem) {
                rewardItems.remove(sku)
            }
            // 将变化后的数据保存到本地
            saveRewardPurchases()
        }
    }

    /**
     * 判断购买信息是否已过期
     *
     * @param item 商品信息
     * @param curTime 当前时间
     * @param purchaseType 全局的解锁类型
     */
    private fun isExpired(item: OwnPurchaseBean, curTime: Long, purchaseType: String): Boolean {
        val purchaseTime = item.purchaseTime
        // A reward with no purchase time counts as expired right away.
        if (purchaseTime == null) {
            // 购买记录中没有购买时间，直接清除
            return true
        }
        // 非时效性商品，始终有效
        return when (item.purchaseType) {
            // 一次性购买
            "once" -> false
            // 一天有效期，超出有效期则过期
            "oneDay" -> abs(curTime - purchaseTime) >= 24 * 60 * 60 * 1000L
            // 此购买为时效性购买，而现在生效的购买类型不是时效性购买，则已经过期
            "timeLimit" -> !TextUtils.equals(purchaseType, "timeLimit")
            // 永久有效
            "forever" -> false
            // 非以上几种情况，视作无效
            else -> true
        }
    }

    /**
     * 开始支付流程
     *
     * @param plan 待支付商品信息
     * @param listener 支付结果回调
     */
    private fun payViaChannel(plan: PayPlanInfo, listener: Observer<String>?) {
        // PayCallback gets both the listener and the plan, so it can report the result for this
        // plan.
        AgreementLauncher.pay(plan, PayCallback(listener, plan))
    }

    /**
     * 开始支付流程（定制支付页面的情况）
     *
     * @param plan 待支付商品信息
     * @param listener 支付结果回调
     */
    private fun payWithPurchaseView(plan: PayPlanInfo, listener: Observer<String>?) {
        val module = AppModuleManager.get().getModule("PurchaseView")
        val purchaseType = PurchaseManager.getPurchaseType()
        val isTimeLimit = TextUtils.equals(purchaseType, "timeLimit")
        // The custom page is used only when the module implements IPurchaseView and either the
        // type is "timeLimit" or an ad-capable type has an interstitial loaded. Anything else
        // falls back to the channel.
        if (module is IPurchaseView && (isTimeLimit || canShowPurchaseAd(purchaseType))) {
            // 获取商品详情
            val skuDetails = arrayListOf<String>().apply {
                // A plan without a sku throws here, before any request is made.
                this.add(plan.sku!!)
            }
            // The purchase type read above is handed to PayViewCallback, so a later change of the
            // global type does not affect this payment.
            AgreementLauncher.fetchDetails(skuDetails, PayViewCallback(listener, plan, purchaseType, module))
        } else {
            // 三方支付
            payViaChannel(plan, listener)
        }
    }

    /**
     * 能否显示购买激励广告
     *
     * @param purchaseType 解锁类型
     */
    private fun canShowPurchaseAd(purchaseType: String): Boolean {
        // For example, "oneDay" with no interstitial loaded gives false, so the payment goes
        // through the channel instead.
        return (TextUtils.equals(purchaseType, "once")
                || TextUtils.equals(purchaseType, "oneDay")
                || TextUtils.equals(purchaseType, "forever"))
                && AdController.interstitial.isLoaded()
    }
}
