/*
 * Renders a full-screen interstitial for a recommended app. A publicity image scaled to screen
 * width sits on top, and a bottom strip with an icon, name, star row and install button fills the
 * remaining height. showNative must run first. It reads local image paths and the app name from
 * the RecommendsData carried in the ad bean, sizes the image, and stores the bottom and install
 * layouts and the name in fields. It then calls layoutViews, which scales every bottom element by
 * one shared ratio, and registers a WeMediaTracker and a click callback for the ad content.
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
import com.jalnoren.plugin.adbase.AdConfigManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.interstitial.InterstitialAd
import com.jalnoren.plugin.adbase.wemedia.WeMediaManager
import com.jalnoren.plugin.adbase.wemedia.WeMediaTracker
import com.jalnoren.utils.BitmapUtil
import com.superdo.magina.autolayout.AutoLayoutHelper
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.core.internal.hybrid.CommonNativeView
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData

/**
 * Interstitial render view for a self-media recommended app.
 */
class WeMediaInterstitialRenderView : CommonNativeView() {

    /**
     * These three fields are set in showNative just before layoutViews reads them; the layouts
     * stay null and the name stays empty until then.
     */
    private var installButtonLayout: RelativeLayout? = null
    private var bottomLayout: RelativeLayout? = null
    private var appName: String = ""

    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        logMessage("onRootViewCreate")
    }

    override fun showNative(param: AdParam.Native?, adNativeBean: AdNativeBean?, container: ViewGroup?, nativeViewCallback: IBaseNativeViewListener?) {
        super.showNative(param, adNativeBean, container, nativeViewCallback)
        val rawScreenW = App.getScreenInfo().getScreenWidth()
        val bgRawHeight = 1920 * 1.0f
        val bgRawWidth = 938 * 1.0f
        // Image height keeps the 938:1920 background proportion at full screen width. For example,
        // a 1080-wide screen gives 938 * 1080 / 1920 = 527.625.
        val imgRawHeight = bgRawWidth * rawScreenW / bgRawHeight
        val imgRawWidth = rawScreenW.toFloat()
        val publicityView = rootView?.findViewById<ImageView>(R.id.iv_publicity_image)
        AutoLayoutUtil.setSize(publicityView, imgRawWidth, imgRawHeight)
        val appIconView = rootView?.findViewById<ImageView>(R.id.iv_icon)
        val recommendsData = adNativeBean?.content?.`object` as? RecommendsData
        // recommendsBean is null when the content object is missing or is not a RecommendsData.
        val recommendsBean = if (recommendsData==null)null else recommendsData?.getRecommendsBean()

        val localImagePathMap: Map<Int, String>? = recommendsBean?.getLocalImagePathMap()
        // A non-empty map is expected to hold key 1 for the publicity image and key 3 for the
        // icon, and both are asserted non-null. A null or empty map leaves both views without a
        // bitmap.
        if (localImagePathMap != null && !localImagePathMap.isEmpty()) {
            val publicityUrl = localImagePathMap[1]!!
            if (publicityView!==null) {
                publicityView.setImageBitmap(BitmapUtil.getLocalBitmap(publicityUrl))
            }
            val imgAppicon = localImagePathMap[3]!!
            if (appIconView!==null) {
                appIconView.setImageBitmap(BitmapUtil.getLocalBitmap(imgAppicon))
            }
        }
        val adtipView = rootView?.findViewById<ImageView>(R.id.iv_adtip)
        // This is a fixed size of 102 by 80 before auto-layout scaling and does not depend on the
        // screen.
        AutoLayoutUtil.setSize(adtipView, 17.0f * 6, 10.0f * 8)
        val nativeHeight = App.getScreenInfo().getScreenHeight()
        // The bottom area takes the height left below the publicity image
        val installH = (nativeHeight - imgRawHeight)
        installButtonLayout = rootView?.findViewById<RelativeLayout>(R.id.rl_install_btn)
        bottomLayout = rootView?.findViewById<RelativeLayout>(R.id.rl_bottom)
        // The bean must be non-null here. Its name goes into the field that layoutViews writes
        // into the title view.
        appName = recommendsBean!!.getAppName()
        layoutViews(installH)

        // This local appName comes from the we-media map, shadows the field, and is used only for
        // the tracker data.
        val appName = adNativeBean?.getContent()?.getWeMediaMap()?.get("appName")
        val appKey = adNativeBean?.getContent()?.getWeMediaMap()?.get("appKey")

        val wemediaData = WeMediaData()
        wemediaData.setAppKey(appKey as String?)
        wemediaData.setAppName(appName as String?)
        // The same place string "21" is stored in the data and used as the registration key with
        // WeMediaManager.
        wemediaData.setPlaces("21")
        WeMediaManager.getInstance().register("21", WeMediaTracker(wemediaData))
        adNativeBean?.getContent()?.setWeMediaClickCallback(WeMediaClickCallback())
    }

    /**
     * Clamps the strip height to at least 142, then derives vRatio from that height capped at 210,
     * so vRatio runs from 1.0 to 210 / 142 ≈ 1.48. A height of 300 sets the strip to 300 but uses
     * vRatio 1.48; a height of 100 sets it to 142 with vRatio 1.0. Every child size and margin
     * below is a base value times vRatio.
     */
    private fun layoutViews(_installH: Float) {
        var installH = _installH
        if (installH < 142 * 1.0f) {
            installH = 142 * 1.0f
        }
        val autoLayoutUtil = AutoLayoutUtil
        autoLayoutUtil.setSize(bottomLayout, 0f, installH)
        var bottomLayoutH = if (installH > 210 * 1.0f) 210 * 1.0f else installH
        val vRatio = bottomLayoutH / (142 * 1.0f)

        val ivIcon = rootView?.findViewById<ImageView>(R.id.iv_icon)
        autoLayoutUtil.setSizeAndMargins(ivIcon, 114 * vRatio, 114 * vRatio, 24 * vRatio, 0f, 0f, 0f)
        val tvAppName = rootView?.findViewById<TextView>(R.id.tv_app_name)
        tvAppName!!.setText(appName)
        // This one value sets the name's text size and the heights of the free badge and of each
        // star.
        val iconRawHeight = 42 * vRatio
        autoLayoutUtil.setTextSize(tvAppName, iconRawHeight.toInt())
        autoLayoutUtil.setLinearSizeAndMargins(tvAppName, 0f, 0f, 0f, 0f, 0f, 0f)

        val ivFree = rootView?.findViewById<ImageView>(R.id.iv_free)
        autoLayoutUtil.setLinearSizeAndMargins(ivFree, 92 * vRatio, iconRawHeight, 18 * vRatio, 0f, 0f, 0f)

        val llStars = rootView?.findViewById<LinearLayout>(R.id.ll_stars)
        autoLayoutUtil.setLinearSizeAndMargins(llStars, 0f, 42 * vRatio, 0f, 8 * vRatio, 0f, 0f)
        // Every child of the star row gets the same scaled size and spacing, whatever the child
        // count.
        val childCount = llStars!!.getChildCount()
        for (i in 0..<childCount) {
            val child = llStars!!.getChildAt(i)
            AutoLayoutUtil.setLinearSizeAndMargins(child, 44 * vRatio, iconRawHeight, 0f, 0f, 12 * vRatio, 0f)
        }

        val tvInstallText = rootView?.findViewById<TextView>(R.id.tv_install_text)
        val vH = 48 * vRatio
        autoLayoutUtil.setTextSize(tvInstallText, vH.toInt())

        // The label is measured after its new text size is applied, so the width matches what will
        // be drawn.
        val text1 = tvInstallText!!.getText().toString()
        val paint = TextPaint()
        paint.setTextSize(tvInstallText!!.getTextSize())
        // Dividing by the auto-layout scale puts the measured pixel width in the same unscaled
        // units as the other sizes passed to AutoLayoutUtil.
        val textRawW = paint.measureText(text1) / AutoLayoutHelper.getScale()

        // Button width is a scaled 158 plus the label width, so a longer label widens the button.
        autoLayoutUtil.setSizeAndMargins(installButtonLayout, 158 * vRatio + textRawW, 114 * vRatio, 0f, 0f, 24 * vRatio, 0f)
        autoLayoutUtil.setSizeAndMargins(rootView?.findViewById<ImageView?>(R.id.iv_download_icon), 44 * vRatio, 42 * vRatio, vH, 0f, 28 * vRatio, 0f)

    }

    private fun logMessage(msg: String) {
        ConstTag.log("BBAd", msg, InterstitialAd.instance.getAdType(), "自媒体")
    }

    /**
     * The bottom strip and install button are always clickable. The publicity image is added only
     * when the config for placement 21 enables interstitialFullViewClick. Every listed view must
     * exist in the layout, or the assertions throw.
     */
    override fun getClickViewList(): MutableList<View?> {
        val clickViewList = mutableListOf<View?>()
        val placementConfig = AdConfigManager.getPlacementConfig(21)
        if (placementConfig != null && placementConfig.interstitialFullViewClick) {
            val publicityView = rootView?.findViewById<View>(R.id.iv_publicity_image)
            clickViewList.add(publicityView!!)
        }
        val bottomRl = rootView?.findViewById<View>(R.id.rl_bottom)
        clickViewList.add(bottomRl!!)
        val installRl = rootView?.findViewById<View>(R.id.rl_install_btn)
        clickViewList.add(installRl!!)
        return clickViewList
    }

    override fun getCloseViewList(): MutableList<View?> {
        // Only the close image is returned as a close view.
        return mutableListOf<View?>(rootView?.findViewById<View>(R.id.iv_close)!!)
    }

    override fun getLayoutRes(): Int {
        return R.layout.adbase_wemedia_interstitial_render_view
    }
}
