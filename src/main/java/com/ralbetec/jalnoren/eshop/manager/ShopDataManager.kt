/*
 * Holds the shop's page layout data and goods catalog in memory, and loads them from a stored JSON
 * copy and from the network. loadPageData and loadGoodsData each fill one dataset. Each tries
 * memory, then the stored copy, then the API, and reports through a LoadCallback. loadAll instead
 * fires both requests and reports once, after every request tracked in stateList has finished. The
 * lookup methods read only what goodsData and pageData hold at the time, and give null or an empty
 * string when nothing is loaded. Replies are observed on the main thread, where the shared fields
 * are written.
 */
package com.ralbetec.jalnoren.eshop.manager

import android.text.TextUtils
import com.google.gson.Gson
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver

import com.ralbetec.jalnoren.eshop.EshopNavigator
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.EshopSkuDetailBean
import com.ralbetec.jalnoren.eshop.bean.GoodsList
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean
import com.ralbetec.jalnoren.eshop.network.EshopApi
import com.ralbetec.jalnoren.eshop.network.ShopUrls
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsPageData
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 商城数据管理器
 * 
 * 负责商城数据的加载、缓存和管理。
 */
object ShopDataManager {

    // 商品数据
    private var goodsData: GoodsList? = null
    /**
     * Layout data for the shop page, filled by loadPageData or by loadAll. Of the shown methods,
     * only clearPageData drops it.
     */
    private var pageData: GoodsPageData? = null
    /**
     * 上次请求成功的时间
     */
    private var lastRequestTime: Long = -1L

    // 缓存超时时间（15分钟）
    private const val CACHE_TIMEOUT_MS = 15 * 60 * 1000L
    // 商品列表数据
    private var goodsList: List<EshopSkuDetailBean>? = null
    
    // 加载状态
    private var loadState: Boolean = false
    /**
     * Incremented on every loadAll. Each observer remembers the value it saw when it was created,
     * so replies from an older round do not touch stateList.
     */
    private var round: Int = 0
    /**
     * Keyed by request index (0 for the page, 1 for goods) and kept in insertion order.
     * updateState reads it to decide when the combined load ends.
     */
    private val stateList: MutableMap<Int, LoadState> = LinkedHashMap()
    /**
     * Listener of the current loadAll. It is set to null right after being notified, so it is
     * called at most once per round.
     */
    private var callback: LoadCallback? = null

    /**
     * 加载状态
     */
    enum class LoadState {
        FAIL, SUCCESS, LOADING
    }

    /**
     * 加载回调接口
     */
    interface LoadCallback {
        fun onSuccess()
        fun onFail()
    }


    /**
     * 根据商品ID查找
     */
    fun findGoodsById(goodsId: String): ProductDetailBean? {
        // Ids are compared as strings, so a goodsID of 42 matches "42". Gives null when no goods
        // data is loaded or nothing matches.
        return getCurrentGoodsData()?.goods?.find {
            TextUtils.equals(it.goodsID.toString(), goodsId)
        }
    }

    /**
     * 根据模块查找商品
     */
    fun findGoodsByModule(moduleId: String, goodsId: String? = null): ProductDetailBean? {
        // The module match wins. The id is tried only when no goods carries moduleId, and a null
        // goodsId becomes an empty string for that search.
        return findGoodsByModuleId(moduleId) ?: findGoodsById(goodsId ?: "")
    }

    /**
     * 获取当前商品数据
     */
    private fun getCurrentGoodsData(): GoodsList? = goodsData

    /**
     * 获取商品列表（转换后）
     */
    fun getGoodsList(): List<EshopSkuDetailBean>? {
        // The conversion is memoized: it is built once from goodsData. Every place that replaces
        // goodsData sets goodsList back to null, so the next call rebuilds it. A goodsData whose
        // goods is null yields an empty list, not null.
        if (goodsList != null) return goodsList
        val data = getCurrentGoodsData() ?: return null
        val result = ArrayList<EshopSkuDetailBean>()
        data.goods?.forEach { result.add(EshopSkuDetailBean.from(it)) }
        goodsList = result
        return result
    }

    /**
     * 根据 moduleId 查找商品
     */
    private fun findGoodsByModuleId(moduleId: String): ProductDetailBean? {
        val goodsList = getCurrentGoodsData()?.goods ?: return null
        // Gives the first goods whose moduleIDList contains moduleId. Goods with a null list never
        // match.
        return goodsList.firstOrNull { good ->
            good.moduleIDList?.contains(moduleId) == true
        }
    }

    /**
     * 获取页面数据
     */
    fun getPageData(): GoodsPageData? = pageData

    /**
     * 清除页面数据缓存
     */
    fun clearPageData() {
        pageData = null
    }
    /**
     * 检查是否有页面数据
     */
    fun hasPageData(): Boolean = pageData != null

    /**
     * 加载页面数据
     */
    fun loadPageData(listener: LoadCallback) {
        // Held in a var so it can be cleared after the first notification. This stops the listener
        // from being called a second time when the stored copy succeeds and the network reply
        // comes later.
        var finalCallback: LoadCallback? = listener

        // 内存缓存
        if (pageData != null) {
            finalCallback?.onSuccess()
            return
        }

        // 本地缓存
        val cache = try {
            EshopNavigator.getCallback()?.getShopPageJsonFromLocal()?.takeIf { it.isNotBlank() }?.let {
                Gson().fromJson(it, GoodsPageData::class.java)
            }
        } catch (e: Exception) { e.printStackTrace(); null }

        // A stored copy with no areas is ignored, so the outcome then depends on the network.
        if (cache != null && cache.areaCount > 0) {
            pageData = cache
            finalCallback?.onSuccess()
            // The request below still runs to refresh pageData and the stored copy, but it will
            // not notify the listener again.
            finalCallback = null
        }

        // 网络请求
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.retry_net)
            // Offline, a page already loaded from the stored copy still counts as success.
            if (pageData != null) finalCallback?.onSuccess() else finalCallback?.onFail()
            return
        }

        EshopApi.getApi().getPageData(ShopUrls.getShopPageUrl(), "MatrixInAppGoodsIndex")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBResponse<GoodsPageData>>() {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    EshopEventTracker.recordScene("失败",e.message)
                    if (pageData != null) finalCallback?.onSuccess() else finalCallback?.onFail()
                    finalCallback = null
                }

                override fun onSuccess(response: BBResponse<GoodsPageData>) {
                    super.onSuccess(response)
                    if (response.isSuccess) {
                        EshopEventTracker.recordScene("成功","未定义")
                    } else {
                        EshopEventTracker.recordScene("失败",response.resultMessage)
                    }
                    // In both branches the final result depends only on whether pageData is non-null.
                    if (response.isSuccess) {
                        // Only a successful reply replaces pageData and the stored JSON. A failed
                        // one leaves the earlier data in place.
                        pageData = response.data
                        EshopNavigator.getCallback()?.setShopPageJsonToLocal(Gson().toJson(pageData))
                    }
                    if (pageData != null) finalCallback?.onSuccess() else finalCallback?.onFail()
                    finalCallback = null
                }
            })
    }

    /**
     * 加载商品数据
     */
    fun loadGoodsData(callback: LoadCallback? = null) {
        var finalCallback: LoadCallback? = callback

        // 内存缓存
        if (goodsData != null) {
            finalCallback?.onSuccess()
            finalCallback = null
            return
        }

        // 本地缓存
        val cache = try {
            // A missing stored string is passed on as an empty string. Any parse exception is
            // printed and treated as no cache.
            Gson().fromJson(EshopNavigator.getCallback()?.getShopDetailJsonFromLocal() ?: "", GoodsList::class.java)
        } catch (e: Exception) { e.printStackTrace(); null }

        // The stored goods copy is adopted without any content check, unlike the page copy, which
        // needs at least one area.
        if (cache != null && goodsData == null) {
            goodsData = cache
            goodsList = null
        }

        // 网络请求
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.retry_net)
            if (goodsData != null) finalCallback?.onSuccess() else finalCallback?.onFail()
            finalCallback = null
            return
        }

        EshopApi.getApi().getGoodsDetail(ShopUrls.getShopDetailUrl())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBResponse<GoodsList>>() {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    if (goodsData != null) finalCallback?.onSuccess() else finalCallback?.onFail()
                    finalCallback = null
                }

                override fun onSuccess(response: BBResponse<GoodsList>) {
                    super.onSuccess(response)
                    if (response.isSuccess) {
                        goodsData = response.data
                        goodsList = null
                        EshopNavigator.getCallback()?.setShopDetailJsonFromLocal(Gson().toJson(goodsData))
                        // This path and GoodsDetailObserver are the only places that set the
                        // timestamp clearCacheIfExpired measures against. Goods loaded from the
                        // stored copy leave it unchanged.
                        lastRequestTime = System.currentTimeMillis()
                        LogUtil.e("Nemo","请求成功：当前时间是"+ lastRequestTime)
                    }
                    if (goodsData != null) finalCallback?.onSuccess() else finalCallback?.onFail()
                    finalCallback = null
                }
            })
    }

    /**
     * 根据模块ID列表查找
     */
    fun findGoodsIdByModuleIds(moduleIds: List<String>?): String {
        // Gives the displayTitle of the first visible goods whose moduleId equals one of the tags.
        // It scans areas in order, then the goods in each area, then the tags. An empty string
        // means no tags, no page data or no match.
        if (moduleIds.isNullOrEmpty()) return ""
        val areaData = pageData?.areaData.orEmpty()
        for (area in areaData) {
            val goods = area.getVisibleGoods()
            for (it in goods) {
                for (tag in moduleIds) {
                    if (it.moduleId == tag) {
                        return it.displayTitle
                    }
                }
            }
        }
        return ""
    }
    /**
     * 加载全部数据
     */
    fun loadAll(listener: LoadCallback) {
        // While a load is in progress, a second call returns without ever notifying its listener.
        if (loadState) return
        if (isAllLoaded()) {
            listener.onSuccess()
            return
        }
        loadState = true
        callback = listener
        // Invalidates the observers of any earlier round, so their late replies cannot change the
        // new stateList.
        round++
        stateList.clear()

        // 加载页面数据与商品数据
        loadPage()
        // When a dataset is already present, its loader calls updateState with a key missing from
        // the cleared stateList, and that call returns at once. So the round waits only on the
        // requests actually sent.
        loadDetail()
    }

    // 检查是否所有数据都已加载
    private fun isAllLoaded(): Boolean {
        return pageData != null && goodsData != null
    }

    // 加载页面数据
    private fun loadPage(index: Int = 0) {
        if (pageData != null) {
            updateState(index, LoadState.SUCCESS)
            return
        }

        stateList[index] = LoadState.LOADING
        EshopApi.getApi().getPageData(ShopUrls.getShopPageUrl(), "MatrixInAppGoodsIndex")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PageDataObserver(index))
    }

    // 加载商品详情
    private fun loadDetail(index: Int = 1) {
        if (goodsData != null) {
            updateState(index, LoadState.SUCCESS)
            return
        }

        stateList[index] = LoadState.LOADING
        EshopApi.getApi().getGoodsDetail(ShopUrls.getShopDetailUrl())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GoodsDetailObserver(index))
    }

    // 更新加载状态，按加入顺序第一个未成功的状态决定结果
    fun updateState(index: Int, state: LoadState) {
        // Indexes that were never registered are ignored, which also covers the calls for data
        // that was already loaded.
        if (!stateList.containsKey(index)) return

        stateList[index] = state

        // If the round was ended by clearCacheIfExpired, the state is recorded but no one is
        // notified.
        if (!loadState) {
            callback = null
            return
        }

        // Entries are checked in insertion order, and the first one that is not a success decides.
        // With {0: FAIL, 1: LOADING} the round fails at once, but with {0: LOADING, 1: FAIL} it
        // waits for index 0 before failing.
        for (value in stateList.values) {
            when (value) {
                LoadState.LOADING -> return
                LoadState.FAIL -> {
                    loadState = false
                    callback?.onFail()
                    callback = null
                    return
                }
                LoadState.SUCCESS -> continue
            }
        }
        loadState = false
        callback?.onSuccess()
        callback = null
    }

    // 页面数据加载观察者
    class PageDataObserver(private val index: Int) : BBResponseObserver<BBResponse<GoodsPageData>>() {
        /**
         * Captured when the observer is built, which is right after loadAll increments round.
         */
        private val current = round

        override fun onSuccess(response: BBResponse<GoodsPageData>) {
            super.onSuccess(response)
            val state = if (response.isSuccess) {
                // A reply from a stale round still writes pageData on success; only its state
                // update is skipped.
                pageData = response.data
                LoadState.SUCCESS
            } else LoadState.FAIL
            if(response.isSuccess){
                EshopEventTracker.recordScene("成功","未定义")
            }else{
                EshopEventTracker.recordScene("失败",response.resultMessage)
            }
            if (current == round) updateState(index, state)
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
            EshopEventTracker.recordScene("失败",e.message)
            if (current == round) updateState(index, LoadState.FAIL)
        }
    }

    // 商品详情加载观察者
    class GoodsDetailObserver(private val index: Int) : BBResponseObserver<BBResponse<GoodsList>>() {
        private val current = round

        override fun onSuccess(response: BBResponse<GoodsList>) {
            super.onSuccess(response)
            val state = if (response.isSuccess) {
                goodsData = response.data
                goodsList = null
                // Stamps the time used by clearCacheIfExpired, even for a reply from a stale
                // round.
                lastRequestTime = System.currentTimeMillis()
                LogUtil.e("Nemo","请求成功：当前时间是"+ lastRequestTime)
                LoadState.SUCCESS
            } else LoadState.FAIL
            if (current == round) updateState(index, state)
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
            if (current == round) updateState(index, LoadState.FAIL)
        }
    }

    fun clearCacheIfExpired() {
        LogUtil.d("Nemo","上次请求成功的时间："+lastRequestTime)
        // The timeout is 900000 ms. While lastRequestTime is -1 the difference exceeds it, so
        // goods never stamped by a network success are cleared on every call. pageData is not
        // touched here.
        if (System.currentTimeMillis() - lastRequestTime > CACHE_TIMEOUT_MS) {
            LogUtil.d("Nemo","缓存已经过时了，清空！！！！！！")
            goodsData = null
            goodsList = null
            lastRequestTime = -1
        }
        // Runs whether or not the cache expired. It ends any loadAll in progress so a later one
        // can start, and drops the pending listener without notifying it. Observers still in
        // flight then find no key in stateList.
        loadState = false
        callback = null
        stateList.clear()
    }
}
