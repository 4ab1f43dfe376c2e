/*
 * Renders one native banner ad into a fixed layout as a wide image, as an icon with text, or as
 * text alone. setViews binds the child views and then runs setImage, setLogo and setClose.
 * setImage hides the image, icon and text views and picks the first path whose data exists. Image
 * and icon loads finish asynchronously. On failure they report onAdRenderFail and fall back
 * through handleLoadFail to the icon, then to text. The close button removes the banner registered
 * under mActivityName.
 */
package com.jalnoren.plugin.adbase.banner.renderview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.banner.BannerAdManager
import com.jalnoren.utils.ActivityUtil
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.CoreErrorCode
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * A原生Banner样式
 */
class BannerANativeRenderView(private var mActivityName: String?) : BaseBannerNativeRenderView() {
    var mBAdInfo: BAdInfo? = null
    private var parentRl: View? = null
    internal var bigImageIv: ImageView? = null//6比1的大广告
    private var iconIv: ImageView? = null
    private var titleTv: TextView? = null
    private var desTv: TextView? = null
    private var adTipIv: ImageView? = null
    private var closeIv: ImageView? = null


    override fun getLayoutRes(): Int {
        return R.layout.adbase_banner_a
    }

    /**
     * Binds every child view before setImage, setLogo and setClose run, since those steps act
     * through the fields with safe calls and silently skip any view still null.
     */
    override fun setViews(context: Context, bean: AdNativeBean?, adParam: AdParam.Native?, listener: IBaseNativeViewListener?) {
        super.setViews(context, bean, adParam, listener)
        parentRl = rootView.findViewById(R.id.parentRl)
        bigImageIv = rootView.findViewById(R.id.bigImageIv)
        iconIv = rootView.findViewById(R.id.iconIv)
        titleTv = rootView.findViewById(R.id.titleTv)
        desTv = rootView.findViewById(R.id.desTv)
        adTipIv = rootView.findViewById(R.id.adTipIv)
        closeIv = rootView.findViewById(R.id.closeIv)

        BBAnimatorUtil.setClickSound(parentRl)
        setImage(bean, listener)
        setLogo(bean)
        setClose()
    }

    /**
     * Starts from a blank state so that only the chosen path makes views visible; priority is
     * first image URL, then icon URL, then text. Example: an empty imgList with an icon set goes
     * to renderIcon, and with both missing it goes straight to renderText.
     */
    private fun setImage(bean: AdNativeBean?, listener: IBaseNativeViewListener?) {
        bigImageIv?.visibility = View.GONE
        iconIv?.visibility = View.GONE
        titleTv?.visibility = View.GONE
        desTv?.visibility = View.GONE

        val content = bean?.content
        val imgList = content?.imgList
        // An empty or null list yields an empty string, which TextUtils.isEmpty treats the same as
        // null below.
        val imgUrl = if (CollectionUtil.isEmpty(imgList)) {
            ""
        } else {
            imgList?.get(0)
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            // The third argument is true only when the provider index equals that of
            // AdProviderType.OWN, which changes how a null or non-6:1 bitmap is handled.
            renderBigImage(content, imgUrl, bean?.adProviderType?.index == AdProviderType.OWN.index, listener)
        } else if (!TextUtils.isEmpty(content?.icon)) {
            renderIcon(content, content?.icon, listener)
        } else {
            renderText(content)
        }
    }

    /**
     * Loads by URL suffix: .webp through BBImageLoader, .gif through ImageLoaderManager with a GIF
     * config, and anything else as a Bitmap so its shape can be checked before it is shown.
     */
    private fun renderBigImage(adNativeContentBean: AdNativeContentBean?, imgUrl: String?, isOwnType: Boolean, nativeViewCallback: IBaseNativeViewListener?) {
        // Returns without any callback when the view or its context is missing or its Activity is
        // reported destroyed, so no failure is reported and no fallback runs in these cases.
        if (bigImageIv == null || bigImageIv!!.context == null) {
            return
        }

        if (bigImageIv!!.context is Activity) {
            if (ActivityUtil.isDestroy(bigImageIv!!.context as Activity)) {
                return
            }
        }

        // setImage already checks the URL, so this only matters for other callers; it reports a
        // render failure without any fallback.
        if (TextUtils.isEmpty(imgUrl)) {
            nativeViewCallback?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片地址为空"))
            return
        }

        // The suffix checks are case-sensitive, so a URL ending in ".WEBP" or carrying a query
        // string after the extension takes the Bitmap branch.
        if (imgUrl?.endsWith(".webp") == true) {
            bigImageIv?.visibility = View.VISIBLE
            BBImageLoader.loadImage(bigImageIv, imgUrl, object : ImageLoaderListener {
                override fun onSuccess() {
                    //加载成功直接显示
                }

                override fun onError() {
                    bigImageIv?.visibility = View.GONE
                    nativeViewCallback?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片加载失败"))
                    handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                }
            })
        } else if (imgUrl?.endsWith(".gif") == true) {
            bigImageIv?.visibility = View.VISIBLE
            val builder = ImageLoadConfig.Builder()
            builder.setAsGif(true)
            ImageLoaderManager.getInstance().loadImage(bigImageIv, imgUrl, builder.build(), object : ImageLoaderListener {
                override fun onSuccess() {
                    //加载成功直接显示
                }

                override fun onError() {
                    bigImageIv?.visibility = View.GONE
                    nativeViewCallback?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片加载失败"))
                    handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                }
            })
        } else {
            //通过图片地址，加载图片
            ImageLoaderManager.getInstance().loadBitmap(this
                        .rootView?.context, imgUrl,
                    object : BitmapLoaderListener {
                        override fun onSuccess(resource: Bitmap?) {
                            // For the OWN provider any non-null bitmap is shown whatever its
                            // shape, and a null one falls back without reporting a failure.
                            if (isOwnType) {
                                if (resource != null) {
                                    bigImageIv?.visibility = View.VISIBLE
                                    bigImageIv?.setImageBitmap(resource)
                                } else {
                                    handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                                }
                            } else {
                                if (resource == null) {
                                    nativeViewCallback?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片Bitmap为空"))
                                    handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                                } else {
                                    // Integer division: 600x100 gives 6 and is shown as the wide
                                    // image, 690x100 also gives 6, while 590x100 gives 5 and is
                                    // shown as an icon beside the text instead.
                                    if (resource.width / resource.height == 6) {
                                        bigImageIv?.visibility = View.VISIBLE
                                        bigImageIv?.setImageBitmap(resource)
                                    } else {
                                        renderIconBitmap(resource)
                                        renderText(adNativeContentBean)
                                    }
                                }
                            }
                        }

                        override fun onError() {
                            nativeViewCallback?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片加载失败"))
                            handleLoadFail(adNativeContentBean, this@BannerANativeRenderView, nativeViewCallback)
                        }
                    })
        }
    }

    /**
     * Fallback after a failed wide image: it tries the icon when the icon URL is non-empty,
     * otherwise it shows only text. It takes the view as a parameter, but every caller passes this
     * instance.
     */
    private fun handleLoadFail(adNativeContentBean: AdNativeContentBean?, bannerANativeRenderView: BannerANativeRenderView, nativeViewCallback: IBaseNativeViewListener?) {
        if (!TextUtils.isEmpty(adNativeContentBean?.icon)) {
            bannerANativeRenderView.renderIcon(adNativeContentBean, adNativeContentBean?.icon, nativeViewCallback)
        } else {
            bannerANativeRenderView.renderText(adNativeContentBean)
        }
    }

    /**
     * Returns silently when rootView or its context is missing or the Activity is reported
     * destroyed. Text is rendered on both success and error, so a failed icon still leaves the
     * title and description visible.
     */
    private fun renderIcon(adNativeContentBean: AdNativeContentBean?, iconUrl: String?, nativeViewCallback: IBaseNativeViewListener?) {
        rootView?.let {
            if (it.context != null) {

                if (it.context is Activity) {
                    if (ActivityUtil.isDestroy(it.context as Activity)) {
                        return
                    }
                }

                //通过图片地址，加载图片
                ImageLoaderManager.getInstance().loadBitmap(it.context, iconUrl, object : BitmapLoaderListener {
                    override fun onSuccess(resource: Bitmap?) {
                        // 资源加载成功

                        // 显示icon
                        renderIconBitmap(resource)

                        // 显示文字
                        renderText(adNativeContentBean)
                    }

                    override fun onError() {
                        // 资源加载失败
                        nativeViewCallback?.onAdRenderFail(50004, CoreErrorCode.getErrorMessage(50004, "图片加载失败"))

                        // 显示文字
                        renderText(adNativeContentBean)
                    }
                })
            }
        }
    }

    /**
     * A null bitmap leaves the icon hidden. Otherwise the icon's width is resized to follow the
     * bitmap's aspect ratio before the bitmap is shown.
     */
    internal fun renderIconBitmap(resource: Bitmap?) {
        resource?.let {
            fixIconBitmap(iconIv, it)
            iconIv?.visibility = View.VISIBLE
            iconIv?.setImageBitmap(it)
        }
    }

    /**
     * Only fields with non-empty values are filled and shown; the other views keep the GONE state
     * set by setImage.
     */
    internal fun renderText(adNativeContentBean: AdNativeContentBean?) {
        if (!TextUtils.isEmpty(adNativeContentBean?.title)) {
            titleTv?.text = adNativeContentBean?.title
            titleTv?.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(adNativeContentBean?.description)) {
            desTv?.text = adNativeContentBean?.description
            desTv?.visibility = View.VISIBLE
        }
    }

    private fun setClose() {
        // The button shows unless the config's flag is explicitly false, so a missing config or a
        // null flag still shows it.
        if (AdBaseManager.getBPlacementConfig(17)?.bannerShowCloseButton != false) {
            closeIv?.visibility = View.VISIBLE
        } else {
            closeIv?.visibility = View.GONE
        }

        // Rapid repeat taps are ignored by ClickUtils.isFastDoubleClick; otherwise the banner for
        // mActivityName is removed through BannerAdManager.
        closeIv?.setOnClickListener { v ->
            if (ClickUtils.isFastDoubleClick(v)) {
                return@setOnClickListener
            }

            BannerAdManager.removeBanner(mActivityName)
        }
    }

    /**
     * Sizes the ad tip image only when an ad bean was supplied; with null, the layout is left as
     * inflated.
     */
    private fun setLogo(bean: AdNativeBean?) {
        if (bean == null) {
            return
        }
        LayoutUtil.adapterView4RL(adTipIv, 108f, 39f, 0f, 0f, 15f, 15f)
    }

    /**
     * These view getters return null, so only getLogoView and getClickViewList return views from
     * this layout.
     */
    override fun getDescView(): TextView? {
        return null
    }

    override fun getDislikeView(): ImageView? {
        return null
    }

    override fun getVideoLayout(): ViewGroup? {
        return null
    }

    override fun getIconView(): ImageView? {
        return null
    }

    override fun getImageViewList(): MutableList<ImageView>? {
        return null
    }

    override fun getTitleView(): TextView? {
        return null
    }

    override fun getLogoRes(): Int {
        return R.drawable.adbase_insert_adtips
    }

    override fun getLogoView(): ImageView? {
        return adTipIv
    }


    /**
     * Looks parentRl up again instead of reading the field; the whole banner container is the
     * single click target.
     */
    override fun getClickViewList(): MutableList<View>? {
        val viewList = ArrayList<View>()
        val parentView: View = rootView.findViewById(R.id.parentRl)
        viewList.add(parentView)
        return viewList
    }
}
