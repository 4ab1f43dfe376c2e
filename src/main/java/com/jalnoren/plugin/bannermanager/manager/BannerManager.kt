/*
 * Keeps one ordered list of presenters built from config and loads them as a waterfall: a load
 * starts at index 0, each failure moves to the next presenter, and a success, a ready ad, no
 * network or the end of the list resets the index to -1. createBanner returns a view bound to an
 * already loaded presenter, or parks it as the waiting banner so the next successful load binds it
 * on the main thread. When the list is used up, the optional retry manager may rerun the
 * waterfall. All state lives in this singleton and is shared by every caller.
 */
package com.jalnoren.plugin.bannermanager.manager

import android.view.View
import com.jalnoren.app.App
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.listeners.BBAdListener
import com.jalnoren.managers.AdRetryManager
import com.jalnoren.managers.AppAdManager
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserPresenter
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserProxy
import com.jalnoren.plugin.bannermanager.providers.AdmobBannerProvider
import com.jalnoren.plugin.bannermanager.providers.HuaweiBannerProvider
import com.jalnoren.plugin.bannermanager.providers.TradPlusBannerProvider
import com.jalnoren.plugin.bannermanager.sdk.AdmobAdapter
import com.jalnoren.plugin.bannermanager.sdk.HuaweiAdapter
import com.jalnoren.plugin.bannermanager.sdk.TradPlusAdapter
import com.jalnoren.plugin.bannermanager.view.InternationalBanner
import com.jalnoren.plugins.pao.AdManagerPao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.utils.NetUtil

/**
 * Banner管理器（获取数据，加载，展示）
 *
 * 一个加载对象，瀑布流加载
 * 一个展示对象，展示时与一个加载对象绑定
 *
 */
internal object BannerManager {
    private const val TAG = "BannerManager"

    /**
     * 最后设置数据源的广告
     */
    private val mAdvertiserAdapterList = ArrayList<AdvertiserPresenter>()

    /**
     * 等待绑定广告的banner，为null表示没有
     */
    private var banner: InternationalBanner? = null

    /**
     * 当前正在加载的广告index，-1代表未开始
     */
    private var mLoadingIndex: Int = -1

    /**
     * 最后设置的回调
     */
    private var listener: BBAdListener? = null

    /**
     * Null disables retrying after the list is used up; loadBanner resets it before each new
     * waterfall.
     */
    private var retryManager: AdRetryManager? = null

    /**
     * 设置数据源，覆盖之前的
     */
    fun setAdConfigs(adConfigItems: List<AdConfigItemBean>?) {
        // A null or empty list is ignored and the previous presenters stay in place.
        if (adConfigItems.isNullOrEmpty()) {
            // 没有数据
            BBLogUtil.baAd("$TAG:广告数据为空")
            return
        }
        buildPresenters(adConfigItems)
    }

    /**
     * 开始加载广告
     */
    fun loadBanner() {
        if (!AdManagerPao.isThirdBannerOpen()) {
            // 开关关闭
            BBLogUtil.baAd("$TAG:广告加载异常，开关关闭")
            return
        }
        if (mAdvertiserAdapterList.isEmpty()) {
            // 广告数据未准备好
            BBLogUtil.baAd("$TAG:广告加载异常，广告处理未完成")
            return
        }
        //正在加载中
        if (mLoadingIndex != -1) {
            BBLogUtil.baAd("$TAG:广告正在加载中，位置:$mLoadingIndex")
            return
        }
        //开始加载
        retryManager?.reset()
        // The index is still -1 here; loadCurrentAdvertiser turns it into 0 before picking the
        // first presenter.
        BBLogUtil.baAd("$TAG:广告开始加载，位置:$mLoadingIndex")
        loadCurrentAdvertiser()
    }


    /**
     * 获取加载好的presenter，没有则开始加载广告
     */
    fun obtainLoadedPresenter(): AdvertiserPresenter? {
        // Returns the first presenter in list order whose getBanner is non-null, so earlier
        // configs win over later ones.
        mAdvertiserAdapterList.forEach {
            it.getBanner()?.let { _ ->
                return it
            }
        }
        // 没有已加载的广告，则开始加载广告
        loadBanner()
        // Null while a load may just have started; the result arrives later through the listener.
        return null
    }

    /**
     * 加载当前index的广告
     */
    private fun loadCurrentAdvertiser() {
        // Without network the waterfall stops and resets, and no retry is scheduled.
        if (!NetUtil.isNetActive()) {
            BBLogUtil.baAd("$TAG:广告加载异常，无网络")
            // 无网络的情况下，不执行广告加载
            finishLoading()
            return
        }
        //初始化loading标记
        if (mLoadingIndex < 0) {
            mLoadingIndex = 0
        }
        //广告位置越界(全部加载完)
        if (mLoadingIndex >= mAdvertiserAdapterList.size) {
            // Example: with three presenters, failures at 0, 1 and 2 raise the index to 3, which
            // ends this waterfall here.
            BBLogUtil.baAd("$TAG:广告加载越界，位置:$mLoadingIndex")
            // 已经加载完了，尝试重新加载
            finishLoading()
            // The callback checks the index again because loadBanner may have started a new
            // waterfall meanwhile; if idle, it restarts at index 0.
            retryManager?.retry {
                if (mLoadingIndex != -1) {
                    //正在加载中
                    BBLogUtil.baAd("$TAG:广告正在加载中，位置:$mLoadingIndex")
                } else {
                    //开始加载
                    BBLogUtil.baAd("$TAG:广告开始加载，位置:$mLoadingIndex")
                    loadCurrentAdvertiser()
                }
            }
            return
        }
        val advertiserPresenter = mAdvertiserAdapterList[mLoadingIndex]
        //已经有加载好的广告
        val banner = advertiserPresenter.getBanner()
        // A presenter that already holds a banner ends the waterfall instead of being loaded a
        // second time.
        if (banner != null) {
            BBLogUtil.baAd("$TAG:存在加载好广告，位置:$mLoadingIndex")
            // 已经存在广告了，就不加载了
            finishLoading()
            return
        }
        BBLogUtil.baAd("$TAG:单个广告开始加载，位置:$mLoadingIndex")
        //开始加载广告
        advertiserPresenter.loadAd(createListener())
        //投递到主线程调用展示
        UIUtil.postTaskSafely {
            // show runs later on the main thread, after loadAd has stored the listener and started
            // the subclass load.
            advertiserPresenter.show()
        }
    }

    /**
     * 创建一个加载广告的监听器
     */
    private fun createListener(): BBAdListener {
        // Each load gets a new listener object, but all of them forward to the shared listener
        // field and update the shared waiting banner and index.
        return object : BBAdListener {
            override fun onAdRequest(type: String?, id: String?) {
                BBLogUtil.baAd("BannerManager(${type}):onAdRequest $id")
                BannerEventReporter.reportRequest(type, id)
                listener?.onAdRequest(type, id)
            }

            override fun onAdLoaded(type: String?, id: String?) {
                BBLogUtil.baAd("BannerManager(${type}):onAdLoaded $id")
                listener?.onAdLoaded(type, id)
                BannerEventReporter.reportLoad(type, id)
                //结束加载
                finishLoading()
                //尝试将加载好的广告绑定到等待中的banner
                if (banner != null) {
                    // Binding is posted to the main thread and checks banner again there, since
                    // onAdClose or createBanner may change it before the task runs.
                    UIUtil.postTaskSafely {
                        val adPresenter = obtainLoadedPresenter()
                        if (adPresenter != null && banner != null) {
                            AppAdManager.get().callBannerStateChange(true, banner!!.activityName)
                            banner!!.bindAdapter(adPresenter)
                            // Clearing the field keeps this view from being bound again by a later
                            // load.
                            banner = null
                        }
                    }
                }
                //重置重试管理
                retryManager?.reset()
            }

            override fun onAdFailedToLoad(type: String?, unitId: String, adType: String?) {
                BBLogUtil.baAd("BannerManager(${type}):onAdFailedToLoad $adType")
                listener?.onAdFailedToLoad(type, unitId, adType)
                BannerEventReporter.reportLoadFailure(type, unitId, adType)
                // Failure moves on to the next presenter and loads it at once, e.g. index 1 fails
                // so index 2 is tried.
                mLoadingIndex += 1
                loadCurrentAdvertiser()
            }

            override fun onAdExplore(type: String?, id: String?, adType: String?) {
                BBLogUtil.baAd("BannerManager(${type}):onAdExplore $id")
                listener?.onAdExplore(type, id, adType)
                BannerEventReporter.reportExplore(type, id)
                BannerEventReporter.reportBannerExplore(type, id, adType)

            }

            override fun onAdClicked(type: String?, id: String?) {
                BBLogUtil.baAd("BannerManager(${type}):onAdClicked $id")
                listener?.onAdClicked(type, id)
                BannerEventReporter.reportClick(type, id)

            }

            override fun onAdClose(type: String?, id: String?) {
                BBLogUtil.baAd("BannerManager(${type}):onAdClose $id")
                listener?.onAdClose(type, id)
                // Closing drops any waiting view so later loads do not bind to it.
                banner = null
            }
        }
    }

    private fun finishLoading() {
        BBLogUtil.baAd("$TAG:广告加载结束")
        // -1 marks idle and lets loadBanner start a new waterfall.
        mLoadingIndex = -1
    }

    private fun buildPresenters(adConfigItems: List<AdConfigItemBean>) {
        mAdvertiserAdapterList.clear()
        for (adConfigItem in adConfigItems) {
            val proxy = createProxy(adConfigItem)
            // Configs with an unknown type or failing validation are skipped, so list positions
            // need not match config positions.
            if (proxy == null || !proxy.validate()) {
                // 广告代理类型不支持，或不合法
                continue
            }
            val presenter = createPresenter(proxy)
            if (presenter != null) {
                mAdvertiserAdapterList.add(presenter)
            }
        }
    }

    /**
     * 创建广告代理
     */
    private fun createProxy(adConfigItem: AdConfigItemBean): AdvertiserProxy? {
        // These type codes must match those in createPresenter, or a validated proxy gets no
        // presenter and is dropped.
        return when (adConfigItem.advertiserType) {
            "5" -> TradPlusAdapter(adConfigItem)
            "8" -> AdmobAdapter(adConfigItem)
            "33" -> HuaweiAdapter(adConfigItem)
            else -> {
                //无效类型
                BBLogUtil.baAd("$TAG 广告类型不支持:${adConfigItem.advertiserType}")
                null
            }
        }
    }

    /**
     * 创建广告加载类
     */
    private fun createPresenter(proxy: AdvertiserProxy): AdvertiserPresenter? {
        return when (proxy.adConfigItem.advertiserType) {
            "8" -> {
                AdmobBannerProvider(proxy)
            }

            "5" -> {
                TradPlusBannerProvider(proxy)
            }

            "33" -> {
                HuaweiBannerProvider(proxy)
            }

            else -> {
                null
            }
        }
    }

    fun createBanner(listener: BBAdListener?): View? {
        // Replaces any earlier caller listener; every later load callback forwards to this one.
        this@BannerManager.listener = listener
        if (mAdvertiserAdapterList.isEmpty()) {
            BBLogUtil.baAd("$TAG:广告数据为空")
            return null
        }
        val adPresenter = obtainLoadedPresenter()
        //绑定广告
        val banner =
            InternationalBanner(App.get(), adPresenter, createListener())
        //已经加载出广告了，不需要等待展示
        if (adPresenter != null) {
            // A view built with a ready presenter is not waiting, so any earlier waiting view is
            // dropped too.
            this@BannerManager.banner = null
        } else {
            //未加载出来，设置等待展示
            this@BannerManager.banner = banner
        }
        return banner
    }

    init {
        // Checked once, on first use of this object; later changes to the advertiser type neither
        // add nor remove the retry manager.
        if (AdManagerPao.bannerAdvertiserTypeIsTradPlus()) {
            retryManager = AdRetryManager()
        }
    }
}
