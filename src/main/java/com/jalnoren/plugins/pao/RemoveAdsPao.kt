/*
 * Routes remove-ads entry decisions and actions to a module found by name through
 * AppModuleManager. When that module is absent, every query returns false and every action does
 * nothing. showWithConfig chooses between subscription, shop and the module's own dialog from a
 * numeric show type, and falls back along that chain when a plugin is missing. bannerNeedShow
 * combines purchase state from GooglePlayPurchasesPao with the module's answer. The methods at the
 * end are aliases used by the welcome-page entry.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.app.App
import com.jalnoren.base.ConstTag
import com.jalnoren.bean.RemoveAdEntryConfigBean
import com.jalnoren.plugins.interfaces.IRemoveAdsView
import com.jalnoren.plugins.interfaces.IShop
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean

/**
 * 去广告模块
 */
object RemoveAdsPao {

    private var mRemoveAdsView: IRemoveAdsView? = null

    /**
     * When the field is null, looks up "RemoveAds" and returns it only if it implements
     * IRemoveAdsView. A missing module, or one of another type, yields the field's value, which is
     * null in that branch.
     */
    private fun getImpl(): IRemoveAdsView? {
        if (mRemoveAdsView == null) {
           val mp = AppModuleManager.get().getModule("RemoveAds")
            if (mp is IRemoveAdsView) {
                return mp
            }
        }
        return mRemoveAdsView
    }

    // ------------------------ 初始化 ------------------------

    fun init() {
        getImpl()?.init()
    }


    fun destroy() {
        getImpl()?.destroy()
    }

    // ------------------------ 能力相关 ------------------------

    fun isCanRemoveAds(): Boolean {
        return getImpl()?.isCanRemoveAds() ?: false
    }

    // ------------------------ action ------------------------
    /**
     * 打印去广告相关日志
     */
    fun showLog(msg: String) {
        ConstTag.log("remove_ad_entry_tag", msg)
    }

    /**
     * 依据服务端配置，展示去广告引导弹窗
     *
     * showType : [RemoveAdEntryConfigBean.ShowType]
     *
     * isShowBridgeDialog : 当服务端配置 展示订阅时 是否中间过渡弹窗
     *
     * sourceRoute 订阅所用参数
     */
    fun showWithConfig(showType: Int, isShowBridgeDialog: Boolean, sourceRoute: SubscribeSourceRouteBean) {

        showLog("展示，ShowType=${RemoveAdEntryConfigBean.ShowType.mapTag(showType)}, isShowBridgeDialog = $isShowBridgeDialog")

        // Example: 300 with no subscription plugin recurses with 100, which lands in the else
        // branch and calls show. 200 with no shop also calls show. Any other value goes straight
        // to show.
        when (showType) {
            // 展示订阅
            300 -> {
                if (SubscribePao.plugin == null) {
                    showLog("订阅插件，不存在，尝试展示矩阵商城")
                    // The recursive call keeps the bridge flag and route, and since 100 matches no
                    // branch, it always ends in show(sourceRoute).
                    showWithConfig(100, isShowBridgeDialog, sourceRoute)
                } else if (isShowBridgeDialog) {
                    // The bridge flag matters only when the subscription plugin exists; with it
                    // set, the intermediate dialog replaces the direct subscribe jump.
                    showToSubscribeDialog()
                } else {
                    SubscribePao.toSubscribe(App.get().curAct, sourceRoute)
                }
            }
            // 展示商城
            200 -> {

                if (ShopPao.hasShop()) {
                    ShopPao.openShop(App.get().curAct, IShop.ShopInfoBean())
                } else {
                    showLog("商城插件，不存在")
                    show(sourceRoute)
                }
            }
            else -> {
                show(sourceRoute)
            }
        }
    }

    /**
     * 打开去广告弹窗
     */
    fun show(sourceRoute: SubscribeSourceRouteBean) {
        // The dialog opens only when needShowAdView is true, so when the ad view is not needed, or
        // the module is missing, the call has no effect.
        if (needShowAdView()) {
            showLog("展示内购弹窗")
            getImpl()?.show(sourceRoute)
        }
    }


    /**
     * 展示订阅的弹窗
     */
    fun showToSubscribeDialog() {
        getImpl()?.showToSubscribeDialog()
    }


    // ------------------------ state check ------------------------

    /**
     * 是否展示 banner 广告
     */
    fun bannerNeedShow(): Boolean {

        // 有订阅不显示
        if (GooglePlayPurchasesPao.isSubscribeVip()) {
            // The subscription and unlock-all checks run before the module is consulted, so either
            // purchase hides the banner whatever the module reports.
            return false
        }

        // 全解锁，不展示
        if (GooglePlayPurchasesPao.isUnlockAll()) {
            return false
        }

        // 没有购买去广告才展示（单独购买去广告的时候，此处能返回 true）
        return getImpl()?.needShowAdView() ?: false
    }



    /**
     * 是否显示去广告的弹窗，需要满足“能力值”及“购买状态”
     */
    fun needShowAdView(): Boolean {
        return getImpl()?.needShowAdView() ?: false
    }

    /**
     * 是否已购买去广告，若全部解锁，则返回为true
     * 满足订阅
     */
    fun hasRemoveAll(): Boolean {
        return getImpl()?.hasRemoveAll() ?: false
    }

    /**
     * 是否已购买去广告
     */
    fun hasRemoveAd(): Boolean {
        return getImpl()?.hasRemoveAd() ?: false
    }

    /**
     * 欢迎页是否展示入口
     * 条件： 存在商城  || 有订阅 || 单独购买去广告弹窗
     */
    fun welcomeNeedShow(): Boolean {
        showLog("welcomeNeedShow")
        // 存在订阅，展示入口
        if (SubscribePao.plugin != null) {
            showLog("存在订阅，展示入口")
            // Either plugin's presence makes the entry visible regardless of purchase state; only
            // when both are absent does the answer depend on needShowAdView.
            return true
        }

        // 存在商城，展示入口
        if (ShopPao.hasShop()) {
            showLog("存在商城，展示入口")
            return true
        }

        // 没有购买去广告，显示入口
        return needShowAdView()
    }

    /**
     * 上报入口曝光
     */
    fun entryExposure(sourceRoute: SubscribeSourceRouteBean) {
        SubscribePao.sendEntryExposureEvent(sourceRoute)
    }

    // ------------------------ 欢迎页入口（PurchasesEnterController） ------------------------

    /** 去广告商品可售 */
    fun isRemoveAdsEnabled(): Boolean = hasRemoveAd()

    /** 全解锁商品可售，且配置展示全解锁 */
    fun isUnlockAllEnabled(): Boolean = hasRemoveAll()

    /** 存在订阅或商城 */
    fun hasStoreOrSubscription(): Boolean = SubscribePao.plugin != null || ShopPao.hasShop()

    /**
     * Alias for showWithConfig with identical arguments, so it follows the same fallback chain.
     */
    fun showRemoveAdsView(showType: Int, isShowBridgeDialog: Boolean, sourceRoute: SubscribeSourceRouteBean) =
        showWithConfig(showType, isShowBridgeDialog, sourceRoute)

    fun onEntryExposed(sourceRoute: SubscribeSourceRouteBean) = entryExposure(sourceRoute)
}
