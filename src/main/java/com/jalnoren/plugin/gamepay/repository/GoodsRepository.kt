/*
 * Loads in-app goods from a backend, turns them into SkuDetailBean lists, and falls back to a
 * Google Play query by mould IDs. fetchSkuDetails builds the URL from DOMAIN and the fixed path,
 * then posts through PurchaseService on the io scheduler. The result goes to a SkuDetailsObserver
 * that holds the caller's observer and ID list. A successful, non-empty response is cached in
 * GamePayManager and passed on through it. Any other response is routed into onFail, so both
 * failure kinds end in the same fallback.
 */
package com.jalnoren.plugin.gamepay.repository

import android.text.TextUtils
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugin.gamepay.bean.GetInAppGoodsBean
import com.jalnoren.plugin.gamepay.manager.GamePayManager
import com.jalnoren.plugin.gamepay.service.PurchaseService
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.ralbetec.jalnoren.baseservice.net.BBDomain
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import rx.Observer

/**
 * 商品数据仓库
 * 负责获取内购商品信息。
 */
internal object GoodsRepository {

    private const val IN_APP_GOODS_PATH = "/InAppApi/GetInAppGoods/"

    /**
     * Dev, debug and pre builds share one host; only release points elsewhere.
     */
    private val DOMAIN = BBDomain.Builder()
        .setTitle("用户配置管理域名")
        .setDevDomain("https://staging.service.example")
        .setDebugDomain("https://staging.service.example")
        .setPreDomain("https://staging.service.example")
        .setReleaseDomain("https://api.service.example")
        .build()


    /**
     * 异步获取商品详情列表
     * 成功后缓存并通知调用方，失败时回退到 Google Play 查询。
     */
    fun fetchSkuDetails(mouldIdList: List<String>?, observer: Observer<List<SkuDetailBean>>?) {
        val url = DOMAIN.url + IN_APP_GOODS_PATH
        // Only subscribeOn is set in this chain, so no observeOn switches the callback thread
        // here.
        PurchaseService.ServiceHolder.service
            .fetchInAppGoods(url)
            .subscribeOn(Schedulers.io())
            .subscribe(
                SkuDetailsObserver(
                    observer, mouldIdList
                )
            )
    }


    class SkuDetailsObserver(
        private val observer: Observer<List<SkuDetailBean>>?,
        private val mouldIdList: List<String>?

    ) : BBResponseObserver<BBResponse<GetInAppGoodsBean>>() {

        override fun onSuccess(response: BBResponse<GetInAppGoodsBean>) {
            super.onSuccess(response)
            val data = response.data
            val goods = data?.inAppGoodsInfoList
            // All three conditions must hold. For example, isSuccess with an empty list still
            // fails, using resultMessage or the fixed default text.
            if (response.isSuccess && goods != null && goods.isNotEmpty()) {
                val skuDetail = goods.map { it.toSkuDetailBean() }
                // 缓存商品详情并通知调用方
                GamePayManager.updateProductInfo(skuDetail)
                GamePayManager.fetchSkuDetails(skuDetail, observer)
            } else {
                val error = if (TextUtils.isEmpty(response.resultMessage)) "未知错误" else response.resultMessage
                val throwable = Throwable(error)
                onFail(null, throwable)
            }
        }

        override fun onFail(response: Response<BBResponse<GetInAppGoodsBean>>?, throwable: Throwable) {
            super.onFail(response, throwable)
            // 请求失败时使用传入的 mouldIdList 通过 Google Play 查询
            if (mouldIdList != null) {
                // Any non-null list, even an empty one, goes to Google Play. Only a null list
                // reports the error to the caller.
                GooglePlayPurchasesPao.getSkuDetails(mouldIdList.toMutableList(), observer)
            } else {
                observer?.onError(throwable)
            }
        }
    }
}
