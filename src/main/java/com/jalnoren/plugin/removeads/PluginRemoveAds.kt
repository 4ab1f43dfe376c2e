/*
 * Implements the RemoveAdsApi module. It queries store product details for the remove-ads and
 * unlock-all SKUs and keeps two flags recording which of them the store returned. The query runs
 * after SDK init when the app context is initialised, and again on each home-page resume while
 * neither flag is set. The API methods read those flags, combine hasRemoveAll with a remote
 * dialog-entry switch, and open the purchase or subscribe screens on the current activity. init
 * and destroy set up and release RemoveAdsHelper.
 */
package com.jalnoren.plugin.removeads

import android.app.Activity
import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.bean.RemoveAdEntryConfigBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugin.removeads.activity.PurchaseActivity
import com.jalnoren.plugin.removeads.activity.ToSubscribeActivity
import com.jalnoren.plugin.removeads.help.RemoveAdsHelper
import com.jalnoren.plugin.removeads.manager.RemoveAdsManager
import com.jalnoren.plugins.interfaces.RemoveAdsApi
import com.jalnoren.plugins.pao.AgreementLauncher
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import rx.Observer

class PluginRemoveAds(context: Context) : BaseAppModule<RemoveAdsApi>(context), RemoveAdsApi {

    /**
     * Set to true when a query result contains the remove_ads SKU. No code here sets either flag
     * back to false.
     */
    var hasRemoveAd = false
    /**
     * Set to true when any of the three unlock_all SKUs is returned.
     */
    var hasRemoveAll = false

    private fun loadData() {
        LogUtil.d("remove_ad_entry_tag", "RemoveAds loadData")
        // Four product ids are queried: one remove-ads id and three unlock-all ids. onNext matches
        // results against these same strings.
        val pslist: ArrayList<String> = ArrayList()
        //去广告商品id
        pslist.add("remove_ads")
        //解锁所有游戏id
        pslist.add("unlock_all")
        pslist.add("unlock_all2")
        pslist.add("unlock_all3")
        AgreementLauncher.querySkuDetails(pslist, object : Observer<List<SkuDetailBean>?> {
            override fun onCompleted() {
                LogUtil.d("remove_ad_entry_tag", "getSkuDetails onCompleted")
            }

            override fun onError(e: Throwable?) {
                LogUtil.d("remove_ad_entry_tag", "getSkuDetails onError:$e")
            }

            override fun onNext(list: List<SkuDetailBean>?) {
                // A null list leaves both flags as they are.
                if (list == null) {
                    return
                }
                // The full result list is only logged in debug builds.
                if (AppContext.isDebug()) {
                    LogUtil.d("remove_ad_entry_tag", "list:" + JsonUtil.toJson(list))
                }
                for (bean: SkuDetailBean in list) {
                    if (bean.sku == "remove_ads") {
                        hasRemoveAd = true
                    }
                    if (bean.sku == "unlock_all" || bean.sku == "unlock_all2" || bean.sku == "unlock_all3"
                    ) {
                        hasRemoveAll = true
                    }
                }
            }
        })
    }


    override fun desc(): String {
        return "RemoveAds"
    }

    override fun getModuleName(): String {
        return "RemoveAds"
    }

    override fun getModuleImpl(): RemoveAdsApi {
        return this
    }

    override fun init() {
        RemoveAdsHelper.initialize()
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // Both loading and the check need an initialised context. If it is not ready here, only
        // loadData is tried again later, from onHomePageResume.
        if (AppContext.isInit()) {
            loadData()
            RemoveAdsManager.startCheck()
        }
    }

    override fun onHomePageResume(activity: Activity?) {
        super.onHomePageResume(activity)
        // Example: both flags are false, so a query runs. If remove_ads is returned, hasRemoveAd
        // becomes true and later resumes skip the query.
        if (!hasRemoveAll && !hasRemoveAd) {
            loadData()
        }
    }

    override fun hasRemoveAd(): Boolean {
        return hasRemoveAd;
    }

    override fun hasRemoveAll(): Boolean {
        var unlockAllDialogEntry: Boolean = false
        // The switch stays false when the config has no unlockAllDialog entry. For example, with
        // hasRemoveAll true and isShow false, this returns false.
        RemoveAdEntryConfigBean.create().unlockAllDialog?.let {
            unlockAllDialogEntry = it.isShow
        }
        return hasRemoveAll && unlockAllDialogEntry
    }

    override fun needShowAdView(): Boolean {
        // True when either flag is set, without the dialog switch that hasRemoveAll() applies.
        return hasRemoveAd || hasRemoveAll
    }

    override fun isCanRemoveAds(): Boolean {
        return RemoveAdsHelper.canRemoveAds()
    }

    override fun showToSubscribeDialog() {
        ToSubscribeActivity.launcher.start(App.get().curAct)
    }

    override fun show(source: SubscribeSourceRouteBean) {
        // No purchase screen is started when there is no current activity.
        if (App.get().curAct == null) {
            return
        }
        PurchaseActivity.launcher.start(App.get().curAct, source)
    }

    override fun destroy() {
        RemoveAdsHelper.release()
    }

}
