/*
 * Launches the shop screens and holds shop-wide state in a process-wide singleton. The shop and
 * detail launches fade in and out, while the records screen opens with no animation. A host
 * registers an EshopService through setCallback. The navigator hands that service back from
 * getCallback and asks its hasCache, when a page closes, whether to drop page data in
 * ShopDataManager. Refresh requests go out over RxBus on the HOME_REFRESH_ACTION channel, with a
 * RefreshKey naming the reason. The pay flag is a plain field and stays false until setEnabled is
 * called.
 */
package com.ralbetec.jalnoren.eshop

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.eshop.detail.ui.EshopDetailActivity
import com.ralbetec.jalnoren.eshop.manager.ShopDataManager
import com.ralbetec.jalnoren.eshop.page.record.TransactionRecordsActivity
import com.ralbetec.jalnoren.eshop.page.shop.EshopActivity
import com.ralbetec.jalnoren.eshop.page.shop.bean.RefreshKey
import com.ralbetec.jalnoren.utils.RxBus

object EshopNavigator {
    private var enabled = false
    private var callback: EshopService? = null
    fun setCallback(callback: EshopService){
        this.callback = callback
    }
    fun openEshop(activity: Activity) {
        activity.startActivity(Intent(activity, EshopActivity::class.java))
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
    fun openDetailWithView(activity: Activity,moduleId:String?,needClear:Boolean = true,showReward:Boolean = false,view:View?) {
        EshopDetailActivity.startWithModuleAndReward(activity,moduleId,needClear,showReward,view)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
    fun openDetailWithTips(activity: Activity,moduleId:String?,goodsId:String?,needClear:Boolean = true,showReward:Boolean = false,tips: String) {
        EshopDetailActivity.startWithRewardTips(activity,moduleId,goodsId,needClear,showReward,tips)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
    fun openDetail(activity: Activity,moduleId:String?,
                   goodsId:String?,needClear:Boolean = true,showReward:Boolean = false) {
        EshopDetailActivity.startWithGoods(activity,moduleId,goodsId,needClear,showReward)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
    fun openRecords(activity: Activity,info:Map<String,List<String>>) {
        val intent =  Intent(activity, TransactionRecordsActivity::class.java)
        // The map is serialized with Gson and passed under the "json" extra, so the records screen
        // must read it back from that key.
        intent.putExtra("json",Gson().toJson(info))
        activity.startActivity(intent)
        // Passing zero for both resources turns off the enter and exit animations.
        activity.overridePendingTransition(0, 0)
    }
    fun getCallback(): EshopService? {
        return callback
    }
    fun onPageClose() {
        // Page data is cleared only when a callback is set and reports no cache. With no callback
        // the test is null == false, which is false, so the data is kept.
        if (callback?.hasCache()==false){
            ShopDataManager.clearPageData()
        }
        // This check runs on every close, whatever the callback says.
        ShopDataManager.clearCacheIfExpired()
    }
    fun onPageResume() {
        RxBus.get().post("HOME_REFRESH_ACTION", RefreshKey("KEY_REFRESH_ITEM"))
    }
    fun isInternationalApp(): Boolean {
        return BBAppHelper.isInternationalApp()
    }
    fun notifyNetChange() {
        RxBus.get().post("HOME_REFRESH_ACTION", RefreshKey("KEY_REFRESH_ITEM_WHEN_NET_CHANGE"))
    }
    fun setEnabled(open: Boolean) {
        this.enabled = open
    }
    fun isPayEnabled(): Boolean {
        return enabled
    }
}
