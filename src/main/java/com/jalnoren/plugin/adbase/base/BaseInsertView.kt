/*
 * Holds the shared sizing and rendering logic for interstitial ad views that subclasses lay out.
 * requestImage loads the first image URL once to learn its pixel size and turns that size into an
 * on-screen size with computeWHByRadio. It sizes the ImageView to that result and then loads the
 * image again through BBImageLoader with a callback that carries the size. Subclasses can use that
 * size to grow a border view or the root's parent by fixed unit margins. handleBottomBtn picks the
 * button image source from the ad provider type. isFullScreenClick reads the placement config to
 * decide whether the whole view takes clicks.
 */
package com.jalnoren.plugin.adbase.base

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.RelativeLayout

import com.jalnoren.app.App
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.jalnoren.plugin.adbase.widget.InsertCloseView
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BitmapUtil
import com.jalnoren.utils.UIUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.superdo.magina.autolayout.util.LayoutUtil

abstract class BaseInsertView(private val bBaseAd: IBaseAd?) : BaseProjectRenderView() {

    /**
     * Added to both the width and the height of the image in dealParentWh, then converted from
     * units to px.
     */
    val CLOSE_PARENT_VIEW_SIZE: Float = 98F //关闭View布局 WH unit

    /**
     * Added only to the parent height in dealParentWh, and used in handleBottomBtn as the button's
     * height.
     */
    val BOTTOM_BUTTON_VIEW_HEIGHT: Float = 160f //底部按钮区域 Height unit


    /**
     * A value of 0 means none, and requestImage skips setting the placeholder or error drawable in
     * that case.
     */
    open fun getAdErrorId(): Int = 0

    open fun getAdPlaceHoldId(): Int = 0

    override fun getLogoRes(): Int {
        return R.drawable.adbase_insert_adtips
    }


    /**
     * 图片处理
     */
    fun requestImage(
        adView: ImageView,
        bean: AdNativeBean?,
        nativeViewCallback: IBaseNativeViewListener?,
        succeedFun: ((Pair<Int, Int>) -> Unit)?,
    ) {
        val imgList = bean?.content?.imgList
        if (imgList.isNullOrEmpty()) {
            return
        }
        val url = imgList[0]
        if (TextUtils.isEmpty(url)) {
            return
        }
        //设置属于规则大小为原图
        val options = RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        // Glide measures the image at its original size, so intrinsicWidth and intrinsicHeight
        // give the source pixels that computeWHByRadio scales.
        if (getAdPlaceHoldId() != 0) {
            options.placeholder(getAdPlaceHoldId())
        }
        if (getAdErrorId() != 0) {
            options.error(getAdErrorId())
        }
        // This first Glide load only measures the image, and the drawable it returns is never
        // shown.
        Glide.with(App.get()).load(url).apply(options).into(object : SimpleTarget<Drawable>() {
            private fun onResourceReadyEnd(
                function: ((Pair<Int, Int>) -> Unit)?,
                widthHeight: Pair<Int, Int>,
                listener: IBaseNativeViewListener?,
            ) {
                function?.invoke(widthHeight)
                UIUtil.postTaskDelay({
                    //素材已加载
                    listener?.onEventCallBack(1)
                }, 100)

            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                showLog("onResourceReady 图片: ${resource.intrinsicWidth}*${resource.intrinsicHeight}")
                val widthHeight = computeWHByRadio(
                    App.get().isScreenVertical, resource.intrinsicWidth, resource.intrinsicHeight
                )
                // If there is no rootView, nothing is resized, the second load does not run, and
                // succeedFun is never called.
                if (rootView == null) {
                    return
                }
                BBCommonHelp.adapterViewMarginPadding(
                    adView, widthHeight.first.toFloat(), widthHeight.second.toFloat()
                )
                // The second load draws the image into the view. ImageReadyCallback receives the
                // computed size together with succeedFun and the listener.
                BBImageLoader.loadImage(
                    adView, url, ImageReadyCallback(succeedFun, widthHeight, nativeViewCallback)
                )
            }
        })
    }


    val BORDER_WIDTH: Float = 14f //边框宽度 unit

    /**
     * 边框宽高为图片宽高各加 27 unit
     */
    open fun dealBorderView(borderView: View, widthHeight: Pair<Int, Int>) {
        // Draws a white 15-unit stroke with 42-unit corners on the border view before it is
        // resized and shown.
        ShapeBuilder.create().stroke(15f, R.color.white).radius(42f).build(borderView)
        BBCommonHelp.adapterViewMarginPadding(
            borderView,
            (widthHeight.first + LayoutUtil.unit2Px(27f)).toFloat(),
            (widthHeight.second + LayoutUtil.unit2Px(27f)).toFloat()
        )
        borderView.visibility = View.VISIBLE
    }


    /**
     * 深度处理Close
     */
    open fun dealCloseCircle(
        closeView: InsertCloseView,
        size: Float
    ) {
        closeView.updateCloseSize(size)
    }


    /**
     * 深度处理父布局效果
     */
    open fun dealParentWh(
        widthHeight: Pair<Int, Int>,
    ) {
        // Only a parent that is a ViewGroup is resized, so a detached root leaves everything
        // unchanged.
        val rootViewParent: ViewParent? = rootView.parent
        if (rootViewParent != null && rootViewParent is ViewGroup) {
            // For example, a 972×648 px image gives a parent of 972+unit2Px(98) by
            // 648+unit2Px(98)+unit2Px(160).
            val viewWidth = widthHeight.first + LayoutUtil.unit2Px(CLOSE_PARENT_VIEW_SIZE)
            val viewHeight =
                widthHeight.second + LayoutUtil.unit2Px(CLOSE_PARENT_VIEW_SIZE) + LayoutUtil.unit2Px(
                    BOTTOM_BUTTON_VIEW_HEIGHT
                )
            BBCommonHelp.adapterViewMarginPadding(
                rootViewParent,
                viewWidth.toFloat(),
                viewHeight.toFloat()
            )
        }
    }


    override fun adapterUI(rootView: ViewGroup) {
        //在 RelativeLayout 中居中显示
        val layoutParams = rootView.layoutParams
        // Centering is applied only under a RelativeLayout. Setting the params again makes the
        // view lay out with the new rule.
        if (layoutParams != null && layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            rootView.layoutParams = layoutParams
        }
    }


    /**
     * 根据素材的比例算出最终图片适配大小（竖屏宽不超过 90%、高不超过 36%，横屏宽不超过 68%、高不超过 70%）
     * Pair<Int,Int> --》 widthHeight  px
     */
    fun computeWHByRadio(
        isVertical: Boolean, sourceWidth: Int, sourceHeight: Int
    ): Pair<Int, Int> {
        // In landscape the two phone unit dimensions swap, so the width limit comes from
        // heightUnit and the height limit from widthUnit.
        val unitWidth = if (isVertical) {
            App.getPhoneConf().widthUnit
        } else {
            App.getPhoneConf().heightUnit
        }
        val unitHeight = if (isVertical) {
            App.getPhoneConf().heightUnit
        } else {
            App.getPhoneConf().widthUnit
        }
        showLog("onResourceReady 屏幕: ${unitWidth}*${unitHeight}")
        var showMaxWidth = 0
        var showMaxHeight = 0
        //最大显示区域
        showMaxWidth = (if (isVertical) {
            0.9f
        } else {
            0.68f
        } * unitWidth).toInt()
        showMaxHeight = (if (isVertical) {
            0.36f
        } else {
            0.7f
        } * unitHeight).toInt()
        //当前是方图 ，或者横图
        if (sourceWidth.toInt() >= sourceHeight.toInt()) {
            val tempShowHeight = sourceHeight * showMaxWidth / sourceWidth
            if (tempShowHeight > showMaxHeight) {
                //超过了按照高度适配
                showMaxWidth = sourceWidth * showMaxHeight / sourceHeight
            } else {
                //正常赋值
                showMaxHeight = tempShowHeight
            }
        } else {
            val tempShowWidth = sourceWidth * showMaxHeight / sourceHeight
            if (tempShowWidth > showMaxWidth) {
                // 超过了按照宽度适配
                showMaxHeight = sourceHeight * showMaxWidth / sourceWidth
            } else {
                //正常赋值
                showMaxWidth = tempShowWidth
            }
        }
        //转化成px ，设置
        val showMaxWidthPx = LayoutUtil.getUnitSize(showMaxWidth.toFloat()).toInt()
        val showMaxHeightPx = LayoutUtil.getUnitSize(showMaxHeight.toFloat()).toInt()
        showLog("onResourceReady 计算图片最终: $showMaxWidthPx*$showMaxHeightPx")
        return Pair(showMaxWidthPx, showMaxHeightPx)
    }


    open fun handleBottomBtn(type: Int, adBean: AdNativeBean?, iv: ImageView) {
        // "NoOperate" hides the button. Any other code, including null, sizes it with
        // BOTTOM_BUTTON_VIEW_HEIGHT and picks an image.
        if (TextUtils.equals(
                adBean?.content?.invokeTypeCode,
                "NoOperate"
            )
        ) {
            showLog("底部按钮，不展示")
            iv.visibility = View.GONE
        }else{
            BBCommonHelp.adapterViewForAutoLayout(iv, -2f,BOTTOM_BUTTON_VIEW_HEIGHT)
            var btnUrl: String? = null
            val adProviderType = adBean?.adProviderType
            // Provider types are compared by index. Own ads use the bean's btnPic or an empty
            // string, and all others read "btnPath" from WeMediaHelper.
            val isOwn =
                adProviderType != null && adProviderType.index == AdProviderType.OWN.index
            btnUrl =
                if (isOwn) adBean?.content?.btnPic
                    ?: "" else WeMediaHelper.getInstance().getUiData(
                    16, "btnPath"
                )
            if (!btnUrl.isNullOrBlank()) {
                showLog("底部按钮，展示网络图片")
                iv.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // Paths that start with "res/img/" are decoded from assets at once. Every other
                // URL is loaded with the default button drawable as the error image.
                if (btnUrl.startsWith("res/img/")) {
                    iv.setImageBitmap(BitmapUtil.getBitmapFromAssets(btnUrl))
                } else {
                    val config = ImageLoadConfig.Builder()
                    config.setCropType(1)
                    config.setErrorResId(R.drawable.adbase_pc_insert_bottom_btn)
                    BBImageLoader.loadImage(iv, btnUrl, config.build(), null)
                }
            } else {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setImageResource(R.drawable.adbase_pc_insert_bottom_btn)
                // With no button URL, the default drawable is set, and the view is hidden only
                // when type is 16.
                if (type == 16) {
                    iv.visibility = View.GONE
                }
            }
        }
    }

    open fun isFullScreenClick(): Boolean {
        // Interstitial ads read interstitialFullViewClick, and all other ads read
        // nativeFullScreenClick. Both give false when there is no placement config or no value.
        val bPlacementConfig: BPlacementConfig? = AdBaseManager.getBPlacementConfig(getPlacementId())
        if (bBaseAd is BInterstitial) {
            return bPlacementConfig?.interstitialFullViewClick ?: false
        }
        return bPlacementConfig?.nativeFullScreenClick ?: false
    }


}
