/*
 * Renders a self-promotion recommendation as an interstitial. showNative sizes the top banner at
 * 938:1920 of a screen unit, fills the banner and icon from locally stored image paths, and passes
 * the leftover height to autoFitBottomViewByHeight. That method scales the bottom bar's icon,
 * name, stars and install button. mRlInstall, mRlBottom and mAppName are assigned in showNative
 * before that call reads them, so the order matters. Clicks are routed through a callback
 * registered in WeMediaClickCallbackManager under key "21", which the content's click hook looks
 * up when the click happens.
 */
package com.jalnoren.plugin.adbase.interstitial.render

import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.base.ConstTag
import com.jalnoren.bean.WeMediaData
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.wemedia.NormalWeMediaClickCallbackImpl
import com.jalnoren.plugin.adbase.wemedia.WeMediaClickCallbackManager
import com.jalnoren.utils.BitmapUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean
import com.ralbetec.jalnoren.ad.core.internal.hybrid.CommonNativeView
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 描述：自媒体穿插广告
 */
class InterstitialWeMediaRenderView : CommonNativeView() {

    private var mRlInstall: RelativeLayout? = null
    private var mRlBottom: RelativeLayout? = null

    /**
     * Filled from the recommendation in showNative and written into tv_app_name during bottom-bar
     * fitting.
     */
    private var mAppName: String = ""
    override fun getLayoutRes(): Int {
        return R.layout.adbase_wemedia_interstitial_render_view
    }

    override fun onRootViewCreate(group: ViewGroup?) {
        super.onRootViewCreate(group)
        showLog("onRootViewCreate")
    }

    /**
     * 方法描述：底部栏按高度自适应
     */
    private fun autoFitBottomViewByHeight(height: Float) {
        // The bar never gets shorter than 142, but it can grow without limit.
        val autoFitHeight = if (height < 142f) 142f else height
        LayoutUtil.adapterView4RL(mRlBottom, 0f, autoFitHeight)

        // 高度最多按 210 计算，以 142 为基准求缩放比例
        val realHeight = if (autoFitHeight > 210f) 210f else autoFitHeight
        // The scale ranges from 1.0 to about 1.48. A height of 100 gives a 142 bar and rate 1.0; a
        // height of 300 gives a 300 bar and rate 210/142 ≈ 1.479, so the icon becomes about 168.6
        // square.
        val rateHeightToDefault = realHeight / 142f

        val iv_icon = rootView?.findViewById<ImageView?>(R.id.iv_icon)
        LayoutUtil.adapterView4RL(
            iv_icon,
            114 * rateHeightToDefault,
            114 * rateHeightToDefault,
            24 * rateHeightToDefault, 0f, 0f, 0f
        )

        val tv_app_name = rootView?.findViewById<TextView?>(R.id.tv_app_name)
        // Throws if tv_app_name is missing from the layout.
        tv_app_name!!.setText(mAppName)
        LayoutUtil.adapterTextSize(tv_app_name, (42 * rateHeightToDefault).toInt())
        LayoutUtil.adapterView4LL(tv_app_name, 0f, 0f, 0f, 0f, 0f, 0f)
        val iv_free_star = rootView?.findViewById<ImageView?>(R.id.iv_free)
        LayoutUtil.adapterView4LL(
            iv_free_star, 92 * rateHeightToDefault,
            42 * rateHeightToDefault,
            18 * rateHeightToDefault,
            0f, 0f, 0f
        )
        // 包含星星的LL
        val ll_stars = rootView!!.findViewById<LinearLayout?>(R.id.ll_stars)
        LayoutUtil.adapterView4LL(
            ll_stars, 0f, 42 * rateHeightToDefault,
            0f,
            8 * rateHeightToDefault, 0f, 0f
        )
        // Every child of the stars row gets the same scaled size and spacing, so the row scales no
        // matter how many stars the layout holds.
        for (i in 0..ll_stars!!.childCount - 1) {
            val childView = ll_stars.getChildAt(i)
            LayoutUtil.adapterView4LL(
                childView,
                44 * rateHeightToDefault,
                42 * rateHeightToDefault,
                0f, 0f,
                12 * rateHeightToDefault, 0f
            )
        }

        val tv_install_text = rootView?.findViewById<TextView?>(R.id.tv_install_text)
        // The text size is scaled before measuring, so the width computed below reflects the
        // scaled font.
        LayoutUtil.adapterTextSize(
            tv_install_text,
            (48 * rateHeightToDefault).toInt()
        )

        // 文字长度
        val content = tv_install_text!!.getText().toString()
        val tp = TextPaint()
        tp.setTextSize(tv_install_text.getTextSize())
        // The measured pixel width is divided by the AutoLayout unit size so it can be added to
        // the unit-based sizes passed to LayoutUtil.
        val fontWidth = tp.measureText(content) / AutoLayout.getUnitSize()
        // 按文字长度自适应安装按钮宽度
        LayoutUtil.adapterView4RL(
            mRlInstall, fontWidth + 158 * rateHeightToDefault, 114 * rateHeightToDefault,
            0f, 0f, 24 * rateHeightToDefault, 0f
        )

        val iv_download_icon = rootView?.findViewById<ImageView?>(R.id.iv_download_icon)
        // The download icon is scaled with the same rate, keeping it in proportion to the resized
        // button.
        LayoutUtil.adapterView4RL(
            iv_download_icon, 44 * rateHeightToDefault,
            42 * rateHeightToDefault,
            48 * rateHeightToDefault, 0f,
            28 * rateHeightToDefault, 0f
        )
    }

    override fun showNative(
        from: AdParam.Native?,
        adNativeBean: AdNativeBean?,
        group: ViewGroup?,
        callback: IBaseNativeViewListener?
    ) {
        // Base binding runs first; the sizing and image updates below adjust views it has already
        // set up.
        super.showNative(from, adNativeBean, group, callback)

        // The banner width comes from the phone config's heightUnit, and the bottom height later
        // comes from widthUnit. For a unit of 1080 the banner height is 1080*938/1920 = 527.625,
        // computed in float.
        val widthRealUse = App.getPhoneConf().heightUnit * 1.0f
        // 顶部图片高度按 938:1920 的比例计算
        val heightRealUse = widthRealUse * 938 / 1920

        // 顶部图片
        val iv_publicity_image =
            rootView?.findViewById<ImageView>(R.id.iv_publicity_image)
        LayoutUtil.adapterView4RL(
            iv_publicity_image, widthRealUse, heightRealUse
        )

        // 图标
        val iv_icon =
            rootView?.findViewById<ImageView>(R.id.iv_icon)

        // 图片更新
        val recommendsBean =
            adNativeBean?.content?.getObject() as? RecommendsData
        val recommendsData =
            recommendsBean?.mRecommendsBean
        val localImagePathMap =
            recommendsData?.localImagePathMap
        // Precondition: whenever the map is non-empty, keys 1 and 3 must both be present, or the
        // non-null assertions throw.
        if (localImagePathMap != null && !localImagePathMap.isEmpty()) {
            // 更新顶部图片和图标
            iv_publicity_image?.setImageBitmap(BitmapUtil.getBitmapFromPath(localImagePathMap.get(1)!!))
            iv_icon?.setImageBitmap(BitmapUtil.getBitmapFromPath(localImagePathMap.get(3)!!))
        }

        // adtips
        val iv_adtip = rootView?.findViewById<ImageView?>(R.id.iv_adtip)
        // Fixed size, not scaled with the bottom bar.
        LayoutUtil.adapterView4RL(
            iv_adtip,
            102f,
            80f
        )

        // The bottom bar gets whatever remains after the banner, which autoFitBottomViewByHeight
        // then clamps to at least 142.
        val heightBottom = App.getPhoneConf().widthUnit - heightRealUse

        mRlInstall = rootView?.findViewById<RelativeLayout?>(R.id.rl_install_btn)
        mRlBottom = rootView?.findViewById<RelativeLayout?>(R.id.rl_bottom)

        // Requires the content object to be RecommendsData; otherwise recommendsData is null and
        // this throws before any bottom-bar fitting.
        mAppName = recommendsData!!.appName

        // 适配底部slide设置
        autoFitBottomViewByHeight(heightBottom)

        val appName =
            adNativeBean?.content?.weMediaMap?.get("appName")
        val appKey =
            adNativeBean?.content?.weMediaMap?.get("appKey")
        // 自媒体数据
        val interstitialWeMediaData =
            WeMediaData().apply {
                // Both map values must be strings or null, else the casts throw.
                this.appKey = appKey as String?
                this.appName = appName as String?
                this.places = "21"
            }
        // 设置统一回调
        WeMediaClickCallbackManager.getInstance().setCallback("21", NormalWeMediaClickCallbackImpl(interstitialWeMediaData))

        // 设置回调
        adNativeBean?.content?.setWeMediaClickCallback(
            object : AdNativeContentBean.IWeMediaClickCallback {
                override fun filterCallback(): Boolean {
                    // 优先获取策略设置的回调信息
                    val strategyCallback = WeMediaClickCallbackManager.getInstance().getCallback("21")
                    // With no callback registered under "21", filtering defaults to true.
                    return strategyCallback?.filterCallback() ?: true
                }

                override fun actionState(
                    type: Int, map: Map<String?, String?>?,
                    openWeMediaRunnable: Runnable?,
                    adShowRunnable: Runnable?
                ) {
                    // Delegates straight to the callback registered under "21", passing the
                    // runnables through untouched.
                    WeMediaClickCallbackManager.getInstance().getCallback("21").actionState(type, map, openWeMediaRunnable, adShowRunnable)
                }
            })
    }

    override fun getCloseViewList(): MutableList<View> {
        // iv_close must exist in the inflated layout.
        return mutableListOf(rootView?.findViewById<View>(R.id.iv_close)!!)
    }

    override fun getClickViewList(): MutableList<View> {
        val result = mutableListOf<View>()
        // 图片是否可以点击
        val placementConfig = AdBaseManager.getBPlacementConfig(21)
        if (placementConfig != null) {
            if (placementConfig.interstitialFullViewClick == true) {
                // The banner is clickable only when the placement config exists and
                // interstitialFullViewClick is true; a missing config leaves it unclickable.
                result.add(rootView?.findViewById<ImageView>(R.id.iv_publicity_image)!!)
            }
        }

        // The bottom bar and install button are always clickable, so the list never holds fewer
        // than two views.
        result.add(rootView?.findViewById<View>(R.id.rl_bottom)!!)
        result.add(rootView?.findViewById<View>(R.id.rl_install_btn)!!)
        return result
    }


    private fun showLog(arg: String) {
        // Tags every entry with the interstitial tag and a fixed self-media label.
        ConstTag.log("JalnoRenAd", arg, InterstitialHelp.getTag(), "自媒体")
    }
}
