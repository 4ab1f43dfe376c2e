/*
 * Acts as the shop module's entry point. It holds the host-supplied ShopCallback, tracks whether
 * the shop screen is open, and starts the shop, detail and transaction-record activities with
 * their transitions. Refresh requests are posted on the RxBus "HOME_REFRESH_ACTION" channel for
 * subscribers to handle, and data clearing is passed on to EshopRemoteManager.
 */
package com.ralbetec.jalnoren.eshop

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.eshop.detail.ui.EshopDetailActivity
import com.ralbetec.jalnoren.eshop.manager.EshopRemoteManager
import com.ralbetec.jalnoren.eshop.page.record.TransactionRecordsActivity
import com.ralbetec.jalnoren.eshop.page.shop.EshopActivity
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action
import com.ralbetec.jalnoren.utils.RxBus

/**
 * 商店模块管理类
 */
object ShopManager {

    /**
     * 证明当前是否正在商店中
     */
    var isInShopCenter = false
        /**
         * Only setShopCenterState can change this flag.
         */
        private set

    /**
     * The host's implementation, which stays null until the host assigns it.
     */
    var callback: ShopCallback? = null

    /**
     * 是否是国际版本
     *
     * @return
     */
    fun isInternationalApp(): Boolean {
        return BBAppHelper.isInternationalApp()
    }

    /**
     * 清除数据
     */
    fun clearData() {
        // The "== false" check means home page data is cleared only when a callback exists and
        // reports no local cache. A null callback, or one that has a cache, keeps it.
        if (callback?.hasCache() == false) {
            EshopRemoteManager.clearHomePageData()
        }
        // The rest of the remote data is cleared in every case.
        EshopRemoteManager.clear()
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // Subscribers tell the two refresh kinds apart by the Action key. The network-change
        // variant below uses a different key.
        RxBus.get().post("HOME_REFRESH_ACTION", Action("KEY_REFRESH_ITEM"))
    }

    /**
     * 网络变化时刷新数据
     */
    fun refreshDataWhenNetChange() {
        RxBus.get().post("HOME_REFRESH_ACTION", Action("KEY_REFRESH_ITEM_WHEN_NET_CHANGE"))
    }

    /**
     * 设置当前商店界面的状态
     *
     * @param open true:表示正在商店中
     */
    fun setShopCenterState(open: Boolean) {
        this.isInShopCenter = open
    }

    /**
     * 打开商店
     *
     * @param activity 调用Activity
     */
    fun openShopActivity(activity: Activity) {
        val intent = Intent(activity, EshopActivity::class.java)
        activity.startActivity(intent)
        // This call comes right after startActivity, so the fade replaces the default transition
        // for that launch.
        activity.overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
    }

    /**
     * 打开商品详情界面
     *
     * @param activity      调用Activity
     * @param moduleId      模块ID
     * @param showReward    是否展示互动奖励
     * @param view          传null默认跳转内置详情,传View直接展开
     */
    fun openShopDetailActivity(
        activity: Activity,
        moduleId: String?,
        needClear: Boolean = true,
        showReward: Boolean = false,
        view: View?
    ) {
        // View-based variant: needClear defaults to true and showReward to false.
        EshopDetailActivity.toActivity(activity, moduleId, needClear, showReward, view)
        activity.overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
    }

    /**
     * 详情跳转
     * @param moduleId  模块ID
     * @param goodsId   商品id
     * @param showReward    是否展示互动奖励
     */
    fun openShopDetailActivity(
        activity: Activity,
        moduleId: String?,
        goodsId: String?,
        needClear: Boolean = true,
        showReward: Boolean = false,
    ) {
        // Goods-id variant: it has the same defaults, but no view parameter.
        EshopDetailActivity.toActivity(activity, moduleId, goodsId, needClear, showReward)
        activity.overridePendingTransition(
            R.anim.fade_in,
            R.anim.fade_out
        )
    }

    /**
     * 交易记录
     */
    fun openShopRecordsActivity(activity: Activity, info: Map<String, List<String>>) {
        val intent = Intent(activity, TransactionRecordsActivity::class.java)
        // The map is serialised with Gson and passed as a single JSON string under the "json"
        // extra.
        val json = Gson().toJson(info)
        intent.putExtra("json", json)
        activity.startActivity(intent)
        // Passing 0, 0 turns off the transition animation for this screen.
        activity.overridePendingTransition(0, 0)
    }

}
