/*
 * Holds the subscription page's shared state and routes most host-app work through one
 * ISubscribeBusiness implementation that must be registered first; without it, each delegating
 * call does nothing or returns a fixed default. Package data flows in three steps: refreshPackages
 * fetches packages from the backend when none are cached, onPackagesFetched filters and stores
 * them, and loadGoogleProducts queries Google Play details for them into SubscribePayHelper.
 * getProductList then joins the stored packages with those details and with remote extra config.
 * Banner, benefit, agreement and success texts are read from ConfigManager, with local defaults
 * used when the config is absent or empty.
 */
package com.ralbetec.jalnoren.subscribe.helper

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import androidx.core.util.Consumer

import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerConfigBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductConfigBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareConfigBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeBannerShowType
import com.ralbetec.jalnoren.subscribe.util.BitmapLoader
import com.ralbetec.jalnoren.subscribe.util.ImageTypeDetector
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger

object SubscribeBusinessHelper {
    // 所有套餐数据，只保存从后台获取到的
    private val vipPackages: MutableList<VipPackageInfoBean> = mutableListOf()
    // 产品列表，保存订阅真实使用的
    private val productList: MutableList<SubscribeProductBean> = mutableListOf()

    // 是否为订阅 VIP，供业务端使用
    var subscribeVip = false

    /**
     * Stays null until setSubscribeBusinessImpl runs, so every delegating method below must
     * tolerate a missing implementation.
     */
    private var businessImpl: ISubscribeBusiness? = null

    private const val TAG = "SubscribeBusinessHelper"

    // 业务侧订阅行为回调，与 addSubscribeActionListener 配合使用
    var actionListener: SubscribeActionListener? = null
        /**
         * Only addSubscribeActionListener and clearActionListener change it, so one listener is
         * held at a time and adding a second replaces the first.
         */
        private set

    /**
     * 设置业务实现
     */
    fun setSubscribeBusinessImpl(subscribeBusinessImpl: ISubscribeBusiness) {
        businessImpl = subscribeBusinessImpl
    }

    /**
     * 设置订阅行为回调
     */
    fun addSubscribeActionListener(subscribeActionListener: SubscribeActionListener) {
        actionListener = subscribeActionListener
    }

    /**
     * 根据区域过滤市场包
     */
    private fun filterByMarket(data: List<VipPackageInfoBean>?): List<VipPackageInfoBean> {
        val targetPackages = mutableListOf<VipPackageInfoBean>()
        if (!data.isNullOrEmpty()) {
            data.forEach { packageInfo ->
                if (isRussianRegion()) {
                    if (TextUtils.equals(packageInfo.subscribeMarket, "Xsolla")) {
                        targetPackages.add(packageInfo)
                    }
                } else {
                    if (!TextUtils.equals(packageInfo.subscribeMarket, "Xsolla")) {
                        targetPackages.add(packageInfo)
                    }
                }
            }


        }
        return targetPackages
    }


    /**
     * 下架过滤
     */
    private fun filterHidden(data: List<VipPackageInfoBean>?): List<VipPackageInfoBean> {
        val targetPackages = mutableListOf<VipPackageInfoBean>()
        if (!data.isNullOrEmpty()) {
            data.forEach {
                if (it.isHide != 1) {
                    targetPackages.add(it)
                }
            }
        }
        return targetPackages

    }

    /**
     * 从 Google Play 获取商品详细信息
     */
    private fun loadGoogleProducts(callBack: ((Boolean) -> Unit)? = null) {
        SubscribeLogger.log(TAG, "尝试获取google套餐信息")
        // The query is built from vipPackages, so onPackagesFetched must fill that list before
        // this call.
        SubscribePayHelper.querySkuDetails(vipPackages) { status, data ->
            if (status == SubscribePayStatus.SUCCESS) {
                SubscribeLogger.log(TAG, "获取到google套餐信息, 个数为${data?.size ?: 0}")
                // A null result or a failed status leaves the previous SKU cache unchanged, and
                // the callback is still invoked.
                if (data != null) {
                    // The whole cache is swapped, so SKUs missing from the new result do not
                    // linger.
                    SubscribePayHelper.setSkuDetails(data)
                }
            } else {
                SubscribeLogger.log(TAG, "获取到google套餐信息失败")
            }
            SubscribeLogger.log(TAG, "获取完google套餐信息后刷新")
            callBack?.invoke(true)
        }
    }

    /**
     * 获取 Banner 列表
     *
     * @param externalDefaultBannerPaths 无配置时使用的默认图片路径
     */
    fun getBannerList(externalDefaultBannerPaths: List<String>? = null): List<SubscribeBannerBean> {
        // Tries three sources in order and uses the first that applies: remote config images, then
        // the caller's default paths, then the built-in defaults from DefaultResources.
        val context = AppContext.getApplication().applicationContext
        val config = ConfigManager.getInstance().getConfig(
            "matrix_Oversea_Vip_Promotional_Image",
            null,
            SubscribeBannerConfigBean::class.java
        )
        val images = config?.images
        val bannerList = mutableListOf<SubscribeBannerBean>()
        if (!images.isNullOrEmpty()) {
            images.forEach { info ->
                val bean = SubscribeBannerBean()
                bean.showType = info.showType
                info.image?.let { image ->
                    val uri = Uri.parse(image)
                    bean.imageUrl = image
                    // Size comes from the image URL's query, so a URL ending in ?w=750&h=400 gives
                    // width 750 and height 400; a missing or non-numeric value leaves it null, and
                    // this branch has no drawable to fall back on.
                    bean.width = uri.getQueryParameter("w")?.toIntOrNull()
                    bean.height = uri.getQueryParameter("h")?.toIntOrNull()
                }
                bean.webUrl = info.web
                // Only the two video show types get a videoUrl; for the YouTube type, a blank
                // videoIds leaves videoUrl unset rather than building an empty link.
                when (info.showType) {
                    SubscribeBannerShowType.VIDEO.type -> bean.videoUrl = info.videoUrl
                    SubscribeBannerShowType.YOUTUBE_VIDEO.type -> {
                        if (!info.videoIds.isNullOrBlank()) {
                            bean.videoUrl =
                                "https://cdn.example/activity/youtube/index.html?ids=" + info.videoIds
                        }
                    }
                }
                bannerList.add(bean)
            }
        } else if (!externalDefaultBannerPaths.isNullOrEmpty()) {
            externalDefaultBannerPaths.forEach { path ->
                val bean = SubscribeBannerBean()
                // 按路径类型解码默认图片
                val bitmap: Bitmap? = when (ImageTypeDetector.getPathType(path)) {
                    17 -> BitmapLoader.decodeFile(path)
                    18 -> BitmapLoader.decodeStream(path)
                    19 -> BitmapLoader.decodeAsset(context, path)
                    else -> null
                }
                val drawable = bitmap?.let { BitmapDrawable(context.resources, it) }
                // When decoding fails, the bean is still added but has no image and no size, so
                // the list keeps one entry per supplied path.
                drawable?.let {
                    bean.defaultImage = it
                    bean.width = it.intrinsicWidth
                    bean.height = it.intrinsicHeight
                }
                bannerList.add(bean)
            }
        } else {
            DefaultResources.getDefaultBanners()?.let { defaultBanners ->
                defaultBanners.forEach { bean ->
                    bean.imageUrl?.let { imageUrl ->
                        val uri = Uri.parse(imageUrl)
                        bean.width = uri.getQueryParameter("w")?.toIntOrNull()
                        bean.height = uri.getQueryParameter("h")?.toIntOrNull()
                    }
                    // The URL query takes precedence; the drawable's intrinsic size only fills a
                    // width or height that the URL did not supply.
                    bean.defaultImage?.let { defaultImage ->
                        if (bean.width == null) {
                            bean.width = defaultImage.intrinsicWidth
                        }
                        if (bean.height == null) {
                            bean.height = defaultImage.intrinsicHeight
                        }
                    }
                }
                bannerList.addAll(defaultBanners)
            }
        }
        return bannerList
    }

    fun isRussianRegion(): Boolean {
        // With no implementation registered, the region counts as non-Russian, so filterByMarket
        // drops packages from that one market.
        return businessImpl?.isRussianRegion() ?: false
    }

    fun login() {
        businessImpl?.login()
    }

    fun isLoggedIn(): Boolean {
        // With no implementation registered, the user is reported as logged in.
        return businessImpl?.isLogin() ?: true
    }


    /**
     * 加载图片
     *
     * @param imageView 目标ImageView
     * @param url       图片地址
     * @param resId     资源id
     */
    fun loadImage(imageView: ImageView?, url: String?, resId: Int = 0) {
        businessImpl?.loadImage(imageView, url, resId)
    }

    /**
     * 加载图片
     *
     * @param imageView 目标ImageView
     * @param url       图片地址
     * @param resId     资源id
     * @param width     宽度
     * @param height    高度
     */
    fun loadImageWithSize(
        imageView: ImageView?,
        url: String?,
        resId: Int,
        width: Int,
        height: Int
    ) {
        businessImpl?.loadImage(imageView, url, resId, width, height)
    }


    /**
     * 加载图片
     *
     * @param imageView 目标ImageView
     * @param url       图片地址
     * @param config    配置
     * @param listener  监听
     */
    fun loadImageWithConfig(
        imageView: ImageView?,
        url: String?,
        config: ImageLoadConfig? = null,
        listener: ImageLoaderListener? = null
    ) {
        businessImpl?.loadImage(imageView, url, config, listener)
    }

    /**
     * 家长验证
     *
     * @param result 验证结果回调
     */
    fun onParentVerify(result: (SubscribeVerifyStatus) -> Unit) {
        businessImpl?.onParentVerify(result)
    }

    fun onParentVerify(callback: ISubscribeVerifyCallBack) {
        // Adapts the lambda form for callback-interface callers; every status other than SUCCESS,
        // not only an explicit failure, goes to onVerifyFailed.
        onParentVerify { status ->
            if (status == SubscribeVerifyStatus.SUCCESS) callback.onVerifySuccess() else callback.onVerifyFailed()
        }
    }

    /**
     * 游戏回调
     *
     * @param name     回调名称
     * @param callback 回调内容
     */
    fun gameCallback(name: String?, callback: String?) {
        businessImpl?.gameCallback(name, callback)
    }


    /**
     * 游戏回调(带key)
     *
     * @param name     回调名称
     * @param key      key
     * @param callback 回调内容
     */
    fun gameCallbackWithKey(name: String?, key: String?, callback: String?) {
        // Goes to the three-argument gameCallback overload of the implementation, unlike
        // gameCallback above, which uses the two-argument one.
        businessImpl?.gameCallback(name, key, callback)
    }


    /**
     * 获取福利页的内容
     */
    fun getWelfareBean(): SubscribeWelfareBean {
        val bean = SubscribeWelfareBean()

        val configBean =
            ConfigManager.getInstance().getConfig(
                "matrix_Oversea_Vip_Benefit_Introduction",
                null,
                SubscribeWelfareConfigBean::class.java
            )
        // Without remote config, the page shows exactly three items built from local icons and
        // string resources.
        if (configBean == null) {
            val context = AppContext.getApplication()
            bean.bgImage = DefaultResources.getDefaultBgImage()

            val item = SubscribeWelfareBean.Item().apply {
                icon = DefaultResources.getDefaultIcon1()
                desc = context.resources.getString(R.string.subs_page_subtitle_1)
            }
            val item2 = SubscribeWelfareBean.Item().apply {
                icon = DefaultResources.getDefaultIcon2()
                desc = context.resources.getString(R.string.subs_page_subtitle_2)
            }
            val item3 = SubscribeWelfareBean.Item().apply {
                icon = DefaultResources.getDefaultIcon3()
                desc = context.resources.getString(R.string.subs_page_subtitle_3)
            }
            bean.items = listOf(item, item2, item3)

        } else {
            bean.bgImageUrl = configBean.bgImage
            // The local background image is set along with the remote URL, presumably so the view
            // has something to show before the remote image loads or if it fails.
            bean.bgImage = DefaultResources.getDefaultBgImage()

            val items = mutableListOf<SubscribeWelfareBean.Item>()
            configBean.items?.let { targetItems ->
                // 最多展示4个item
                val limitItems = if (targetItems.size >= 4) {
                    listOf(targetItems[0], targetItems[1], targetItems[2], targetItems[3])
                } else {
                    targetItems
                }
                limitItems.forEach {
                    items.add(
                        SubscribeWelfareBean.Item().apply {
                            iconUrl = it.icon
                            desc = it.desc
                        })
                }
            }
            bean.items = items
        }
        return bean
    }

    /**
     * 获取续约协议
     */
    fun getRenewalTitle(): CharSequence? {
        // The title and getSubStatement read different fields of the same config key, and each
        // falls back to its own string resource when its field is empty.
        val subscribeAgreementTitle = ConfigManager.getInstance().getConfig(
            "matrix_Oversea_Vip_Statement",
            "subTitle", ""
        )
        return if (TextUtils.isEmpty(subscribeAgreementTitle)) {
            val context = AppContext.getContext()
            context.getString(R.string.subs_renewal_agreement_title)
        } else {
            subscribeAgreementTitle
        }
    }

    /**
     * 获取订阅协议
     */
    fun getSubStatement(): String {
        // matrix_Oversea_Vip_Statement
        val subscribeAgreementTitle = ConfigManager.getInstance().getConfig(
            "matrix_Oversea_Vip_Statement",
            "subStatement", ""
        )
        return if (TextUtils.isEmpty(subscribeAgreementTitle)) {
            val context = AppContext.getContext()
            context.getString(R.string.subs_purchased_detail_protocol)
        } else {
            subscribeAgreementTitle
        }
    }

    /**
     * 获取订阅成功页文案
     */
    fun getSubSuccessText(): String {
        val subscribeSuccessTxt = ConfigManager.getInstance().getConfig(
            "matrix_Oversea_Subscribe_Success_Txt",
            "txt", ""
        )
        LogUtil.d("DevTag", "getSubSuccessTxt:$subscribeSuccessTxt")
        // An empty config value returns an empty string, so callers get no built-in default text
        // for the success page.
        if (TextUtils.isEmpty(subscribeSuccessTxt)) {
            return ""
        }
        return subscribeSuccessTxt
    }

    /**
     * 登录相关
     */
    fun loginWithCallback(callback: Consumer<Int>) {
        businessImpl?.login(callback)
    }

    /**
     * 是否需要登录信息
     */
    fun needCheckLogin(): Boolean {
        // With no implementation registered, login is reported as not needing a check.
        return businessImpl?.needCheckLogin() ?: false
    }

    /**
     * 套餐信息加载
     */
    fun refreshPackages(isForceRefresh: Boolean? = null, callBack: ((Boolean) -> Unit)? = null) {
        // Three outcomes with a package cache: a forced refresh re-queries Google Play, an empty
        // SKU cache triggers a query, and otherwise the callback fires at once with no network
        // work.
        if (vipPackages.isNotEmpty()) {
            SubscribeLogger.log(TAG, "获取到套餐信息缓存")
            // 如果有缓存再强刷价格
            if (isForceRefresh == true) {
                SubscribeLogger.log(TAG, "强制刷新google套餐信息")
                loadGoogleProducts(callBack)
            }
            // 如果没有价格信息缓存，触发一个价格更新
            else if (SubscribePayHelper.getSkuDetails().isEmpty()) {
                SubscribeLogger.log(TAG, "没有google套餐信息缓存")
                loadGoogleProducts(callBack)
            } else {
                SubscribeLogger.log(TAG, "获取到套餐信息缓存后刷新")
                callBack?.invoke(true)
            }
        } else {
            // 没任何价格配置
            val presenter = VipModelPresenter(null)
            presenter.getVipPackageList(ProductFetchCallback(callBack))
        }
    }

    /**
     * 套餐信息获取成功: 按区域和下架过滤后保存，再加载google价格
     */
    internal fun onPackagesFetched(data: List<VipPackageInfoBean>?, callBack: ((Boolean) -> Unit)?) {
        // Clearing first means a new fetch fully replaces the old packages, and a null or empty
        // response leaves the cache empty. Both filters test one item at a time, so their order
        // does not change the result.
        vipPackages.clear()
        vipPackages.addAll(filterHidden(filterByMarket(data)))
        loadGoogleProducts(callBack)
    }

    /**
     * 获取产品列表
     */
    fun getProductList(): List<SubscribeProductBean> {
        // Loaded before productList is cleared, and every item in the list is built from it and
        // from the two caches.
        val externalConfigs = ConfigManager.getInstance().getAllConfig(
            "matrix_Oversea_Vip_Product_Extra_Info",
            SubscribeProductConfigBean::class.java
        )
        productList.clear()

        // Each stored package becomes one product, even with no match; its apple_ProductID is
        // compared with the SKU detail's sku and with the config's sku, and the first match of
        // each is attached.
        vipPackages.forEach { packageBean ->
            val subscribeProductBean = SubscribeProductBean(packageBean)

            SubscribePayHelper.getSkuDetails().find { packageBean.apple_ProductID == it.sku }?.let {
                subscribeProductBean.google = it
            }

            externalConfigs?.let { configs ->
                configs.find { it.sku == packageBean.apple_ProductID }?.let {
                    subscribeProductBean.config = it
                }
            }
            productList.add(subscribeProductBean)
        }


        return productList
    }

    /**
     * 是否已有产品列表
     */
    fun hasGoogleProducts(): Boolean {
        // It turns true only after getProductList has built at least one product, not when SKU
        // details arrive, so it stays false until the list is requested.
        return productList.isNotEmpty()
    }

    /**
     * 打开视频网页
     */
    fun openVideoWebView(url: String) {
        businessImpl?.openVideoWebView(url)
    }

    /**
     * 清理 actionListener
     */
    fun clearActionListener() {
        // Drops the listener; a later addSubscribeActionListener is needed before the listener is
        // available again.
        if (actionListener != null) {
            actionListener = null
        }
    }


}
