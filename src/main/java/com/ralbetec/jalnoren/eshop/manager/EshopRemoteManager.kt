/*
 * Keeps the shop page layout and the in-app goods list in memory, fetches them from the backend,
 * and answers lookups against them. request() starts the page and goods fetches together and
 * records each one in states under index 0 or 1. checkState sends a single result to the stored
 * listener once every tracked fetch has succeeded, or as soon as any has failed; round keeps
 * replies from an earlier call from deciding a later one. The Google variants load one dataset
 * each, first from JSON stored through ShopManager.callback and then from the network, and write
 * fresh replies back. Results are observed on the Android main thread, where the shared fields are
 * changed.
 */
package com.ralbetec.jalnoren.eshop.manager

import android.text.TextUtils
import com.google.gson.Gson
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.bean.EshopSkuDetailBean
import com.ralbetec.jalnoren.eshop.bean.InAppProductBean
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean
import com.ralbetec.jalnoren.eshop.network.EshopApiManager
import com.ralbetec.jalnoren.eshop.network.ShopService
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsPageData
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 后台请求管理
 *
 */
object EshopRemoteManager {

    /**
     * Set while a request() cycle is running, so a second call is dropped instead of replacing the
     * listener; checkState clears it when the result is sent, and clear() also resets it.
     */
    private var isRequest: Boolean = false
    /**
     * Counts request() cycles: each reply captures the value at send time and only reports to
     * checkState if it still matches, so a late reply from an older cycle stores its data but
     * cannot end the current cycle.
     */
    private var round: Int = 0
    private var listener: RequestListener? = null
    /**
     * Tracked fetches of the current cycle: 0 is page data, 1 is goods data. mutableMapOf keeps
     * insertion order, so checkState scans index 0 before index 1.
     */
    private val states = mutableMapOf<Int, State>()

    interface RequestListener {
        fun onSuccess()
        fun onFail()
    }

    internal var goodsPageData: GoodsPageData? = null
    internal var goodsData: InAppProductBean? = null

    // 未缓存时由商品数据生成并缓存
    var skuData: List<EshopSkuDetailBean>? = null
        get() {
            // A non-null cache is returned as is; code that replaces goodsData sets this back to
            // null so the list is rebuilt.
            if (field != null) {
                return field
            }

            // Without goods data nothing is cached, so a later read tries again once goods arrive.
            val productsData = products ?: return null

            val list = mutableListOf<EshopSkuDetailBean>()
            productsData.inAppGoodsInfoList.orEmpty().forEach {
                val bean = EshopSkuDetailBean.create(it)
                list.add(bean)
            }
            // An empty goods list is also cached, as an empty list rather than null.
            field = list
            return list
        }
        internal set


    /**
     * True only when both datasets are loaded; request() then answers at once without a network
     * call.
     */
    private val hasData: Boolean
        get() {
            return goodsPageData != null && goodsData != null
        }

    fun hasGoodsPageData(): Boolean {
        return goodsPageData != null
    }

    val pageData: GoodsPageData?
        get() {
            return goodsPageData
        }

    private val products: InAppProductBean?
        get() {
            return goodsData
        }

    /**
     * Returns the goodsName of the first page item whose moduleId is in moduleIds, scanning areas
     * in order, then items, then the ids; "" for null or empty ids, missing page data or no match.
     */
    fun getGoodsTitle(moduleIds: List<String>?): String {
        if (moduleIds.isNullOrEmpty()) {
            return ""
        }

        val pData = pageData ?: return ""

        pData.areaData.orEmpty().forEach {
            it.items.forEach { data ->
                moduleIds.forEach { moduleId ->
                    if (data.moduleId == moduleId) {
                        return data.goodsName
                    }
                }
            }
        }

        return ""
    }

    /**
     * @param moduleId guid
     * @param goodsId  对应接口的 "goodsId"
     *
     * 先用 moduleId 去找商品，找不到再找 goodsId 对应的商品，都找不到则返回 null。
     *
     */
    fun getProductDetail(moduleId: String, goodsId: String? = null): ProductDetailBean? {

        // The moduleId match is tried first; goodsId is only used when no product lists that
        // moduleId.
        val product = getProductDetailByModuleId(moduleId)
        if (product != null) {
            return product
        }

        // A null goodsId is passed on as an empty string.
        return getProductDetailByGoodsId(goodsId ?: "")
    }


    /**
     * goodsID is compared as its string form, so the caller passes the numeric id as text.
     */
    fun getProductDetailByGoodsId(goodsId: String): ProductDetailBean? {
        val productsData = products ?: return null

        productsData.inAppGoodsInfoList.orEmpty().forEach { productDetail ->
            if (TextUtils.equals(productDetail.goodsID.toString(), goodsId)) {
                return productDetail
            }
        }
        return null
    }

    private fun getProductDetailByModuleId(moduleId: String): ProductDetailBean? {

        val productsData = products ?: return null

        productsData.inAppGoodsInfoList.orEmpty().forEach { productDetail ->

            if (productDetail.moduleIDList?.contains(moduleId) != true) {
                // Acts as continue: products whose moduleIDList is null or lacks the id are
                // skipped, and the first match is returned.
                return@forEach
            }
            return productDetail
        }

        return null

    }

    fun request(listener: RequestListener) {
        // While a cycle is running, this call is ignored and its listener is never called.
        if (isRequest) return

        if (hasData) {
            listener.onSuccess()
            return
        }

        isRequest = true
        this.listener = listener
        // Bumping round before starting the fetches makes replies still pending from a previous
        // cycle ignorable.
        round++

        states.clear()
        //请求首页列表数据
        requestPageData()

        //请求商品数据
        requestGoodsData()
    }


    //请求列表数据
    private fun requestPageData(index: Int = 0) {
        // When page data is already cached, index 0 was never put into the cleared states, so
        // checkState returns without recording it and only the goods fetch decides the cycle.
        if (hasGoodsPageData()) {
            checkState(index, State.SUCCESS)
            return
        }

        states[index] = State.LOADING
        // Captures the cycle this fetch belongs to, for the round check in the callbacks.
        val current = round
        ShopService.Builder.get().getPageData(EshopApiManager.getShopPageUrl(), "MatrixInAppGoodsIndex")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BBResponseObserver<BBResponse<GoodsPageData>>() {
                override fun onSuccess(response: BBResponse<GoodsPageData>) {
                    super.onSuccess(response)
                    var state = State.FAIL
                    // Only a successful, non-empty reply is kept and counts as SUCCESS.
                    if (response.isSuccessAndNotEmpty) {
                        goodsPageData = response.data
                        state = State.SUCCESS
                    }
                    // Logging looks at isSuccess alone, so a successful but empty reply is logged
                    // as a success while the cycle receives FAIL.
                    if (response.isSuccess) {
                        EshopAioManager.recordRequest("成功", "未定义")
                    } else {
                        EshopAioManager.recordRequest("失败", response.resultMessage)
                    }
                    if (current == round) checkState(index, state)
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    EshopAioManager.recordRequest("失败", e.message)
                    if (current == round) checkState(index, State.FAIL)
                }
            })
    }


    /**
     * Same flow as requestPageData for the goods list under index 1, without request logging.
     */
    private fun requestGoodsData(index: Int = 1) {
        if (goodsData != null) {
            checkState(index, State.SUCCESS)
            return
        }

        states[index] = State.LOADING
        val current = round
        ShopService.Builder.get().getGoodsDetail(EshopApiManager.getShopDetailUrl())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BBResponseObserver<BBResponse<InAppProductBean>>() {

                override fun onSuccess(it: BBResponse<InAppProductBean>) {
                    super.onSuccess(it)
                    var state = State.FAIL
                    if (it.isSuccessAndNotEmpty) {
                        goodsData = it.data
                        // Drops the cached SKU list so it is rebuilt from the new goods.
                        skuData = null
                        state = State.SUCCESS
                    }
                    if (current == round) checkState(index, state)
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    if (current == round) checkState(index, State.FAIL)
                }

            })

    }


    /**
     * Only the page data is dropped, so the next request() fetches the page again but reuses
     * cached goods.
     */
    fun clearHomePageData() {
        goodsPageData = null
    }

    /**
     * Resets the goods side and any running cycle; page data and round are kept. A reply still
     * pending afterwards finds states empty, so checkState ignores it.
     */
    fun clear() {
        goodsData = null
        skuData = null
        isRequest = false
        listener = null
        states.clear()
    }

    //谷歌
    fun requestPageDataInGoogle(listener: RequestListener) {
        var currentListener: RequestListener? = listener
        if (hasGoodsPageData()) {
            currentListener?.onSuccess()
            currentListener = null
            return
        }

        // 先从本地获取商品页
        val result: GoodsPageData? = try {
            val callback: ShopCallback? = ShopManager.callback
            val localPageJson: String = callback?.shopPageJsonFromLocal ?: ""
            // A blank stored string counts as no local data; parse errors are caught below and
            // also give null.
            if (localPageJson.isBlank()) null else Gson().fromJson(
                localPageJson,
                GoodsPageData::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // A stored page with at least one area is used and reported at once; the network fetch
        // below still runs to refresh it, with no further callback.
        if (result != null && result.getAreaCount() > 0) {
            goodsPageData = result
            currentListener?.onSuccess()
            currentListener = null
        }

        // 需要更新 请求后台数据
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.retry_net)
            if (hasGoodsPageData()) {
                currentListener?.onSuccess()
            } else {
                currentListener?.onFail()
            }
            currentListener = null
            return
        }
        ShopService.Builder.get().getPageData(EshopApiManager.getShopPageUrl(), "MatrixInAppGoodsIndex")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BBResponseObserver<BBResponse<GoodsPageData>>() {
                override fun onSuccess(it: BBResponse<GoodsPageData>) {
                    super.onSuccess(it)
                    if (it.isSuccess) {
                        EshopAioManager.recordRequest("成功", "未定义")
                    } else {
                        EshopAioManager.recordRequest("失败", it.resultMessage)
                    }
                    if (it.isSuccessAndNotEmpty) {
                        // Fresh page data replaces whatever was loaded from storage and is saved
                        // back as JSON.
                        goodsPageData = it.data

                        //保存到本地
                        ShopManager.callback?.setShopPageJsonToLocal(
                            Gson().toJson(goodsPageData)
                        )
                    }

                    // A failed or empty reply still reports success when stored page data was
                    // loaded earlier.
                    if (hasGoodsPageData()) {
                        currentListener?.onSuccess()
                    } else {
                        currentListener?.onFail()
                    }
                    currentListener = null
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    EshopAioManager.recordRequest("失败", e.message)
                    if (hasGoodsPageData()) {
                        currentListener?.onSuccess()
                    } else {
                        currentListener?.onFail()
                    }
                    currentListener = null
                }

            })
    }

    /**
     * Same memory, storage, network order as requestPageDataInGoogle for the goods list, except
     * that stored goods do not notify the listener early: it is called only after the network
     * reply or the offline check.
     */
    fun requestGoodsDataInGoogle(listener: RequestListener? = null) {
        var currentListener: RequestListener? = listener
        if (goodsData != null) {
            currentListener?.onSuccess()
            currentListener = null
            return
        }

        // 先从本地获取商品详情
        val result: InAppProductBean?
        result = try {
            val callback: ShopCallback? = ShopManager.callback
            val localDetailJson: String = callback?.shopDetailJsonFromLocal ?: ""
            // There is no blank check here; a missing or unreadable stored value ends up as null,
            // or in the catch.
            Gson().fromJson(localDetailJson, InAppProductBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (result != null && goodsData == null) {
            goodsData = result
            skuData = null
        }

        // 需要更新 请求后台数据
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.retry_net)
            if (goodsData != null) {
                currentListener?.onSuccess()
            } else {
                currentListener?.onFail()
            }
            currentListener = null
            return
        }

        ShopService.Builder.get().getGoodsDetail(EshopApiManager.getShopDetailUrl())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBResponse<InAppProductBean>>() {
                override fun onSuccess(response: BBResponse<InAppProductBean>) {
                    super.onSuccess(response)
                    if (response.isSuccessAndNotEmpty) {
                        // Fresh goods replace any loaded from storage, reset the SKU cache and are
                        // saved as JSON through setShopDetailJsonFromLocal.
                        goodsData = response.data
                        skuData = null

                        //保存到本地
                        ShopManager.callback?.setShopDetailJsonFromLocal(
                            Gson().toJson(goodsData)
                        )
                    }
                    if (goodsData != null) {
                        currentListener?.onSuccess()
                    } else {
                        currentListener?.onFail()
                    }
                    currentListener = null
                }

                // On a network error, goods loaded from storage still count as success.
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    if (goodsData != null) {
                        currentListener?.onSuccess()
                    } else {
                        currentListener?.onFail()
                    }
                    currentListener = null
                }
            })
    }


    /**
     * Indices not tracked in the current cycle are ignored. The first FAIL found sends onFail and
     * ends the cycle; a LOADING entry found earlier in the scan makes it wait. For example, {0:
     * LOADING, 1: FAIL} waits, and when 0 later becomes SUCCESS the scan reaches 1 and sends
     * onFail.
     */
    fun checkState(index: Int, state: State) {
        if (!states.containsKey(index)) {
            return
        }

        states[index] = state

        // With no running cycle the state is recorded but no one is notified, and the stored
        // listener is released.
        if (!isRequest) {
            listener = null
            return
        }

        states.values.forEach {
            when (it) {
                State.FAIL -> {
                    isRequest = false
                    listener?.onFail()

                    listener = null
                    return
                }
                State.LOADING -> {
                    return
                }
                State.SUCCESS -> {
                }
            }
        }

        // Reached only when every tracked entry is SUCCESS.
        isRequest = false
        listener?.onSuccess()
        listener = null
    }

    /**
     * Progress of one tracked fetch; each one starts as LOADING and checkState sets it to SUCCESS
     * or FAIL.
     */
    enum class State {
        FAIL, SUCCESS, LOADING
    }
}
