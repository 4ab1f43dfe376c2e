/*
 * Binds a third-party native ad into an interstitial layout. It hands the base renderer the layout
 * and its title, description, image, icon, call-to-action, media, source and close views. In
 * showNative, after the base binding, it loads the main image and app icon itself, but only for
 * non-INMOBI content without video. A click sets mHasClickAd, and the next onResume clears the
 * flag and finishes the hosting activity.
 */
package com.jalnoren.plugin.adbase.interstitial.render

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.BaseProjectRenderView
import com.jalnoren.plugin.adbase.interstitial.InterstitialHelp
import com.jalnoren.plugin.adbase.utils.AdBaseImageUtils
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean

/**
 * 描述：对接第三方的穿插广告
 */
class InterstitialRenderView : BaseProjectRenderView() {

    override fun getTag(): String = InterstitialHelp.getTag()
    override fun getSecondTag(): String = "第三方广告"
    override fun getLayoutRes(): Int = R.layout.adbase_native_interstitial_render_view
    override fun getTitleView(): TextView? = rootView?.findViewById(R.id.ad_headline)


    override fun getDescView(): TextView? = rootView?.findViewById(R.id.ad_body)


    /**
     * Must only be called once rootView is inflated and contains iv_ad, otherwise the non-null
     * assertion throws; the list always holds exactly that one image view.
     */
    override fun getImageViewList(): MutableList<ImageView> {
        val iv = rootView?.findViewById<ImageView>(R.id.iv_ad)
        return mutableListOf(iv!!)
    }


    override fun getIconView(): ImageView? = rootView?.findViewById(R.id.ad_app_icon)


    /**
     * No logo view is offered, so the base renderer gets null here.
     */
    override fun getLogoView(): ImageView? = null

    /**
     * Unlike the other getters this asserts rootView non-null, so calling it before the root view
     * exists throws instead of returning null.
     */
    override fun getCreativeView(): View? {
        return rootView!!.findViewById(R.id.ad_call_to_action)
    }

    override fun getVideoLayout(): ViewGroup? = rootView?.findViewById(R.id.ad_media)

    override fun getSourceView(): TextView? = rootView?.findViewById(R.id.ad_advertiser)

    /**
     * Same precondition as the image list: iv_close must exist in the inflated layout, and it is
     * the only close view.
     */
    override fun getCloseViewList(): MutableList<View> {
        val iv_close = rootView?.findViewById<View>(R.id.iv_close)
        return mutableListOf(iv_close!!)
    }

    override fun adapterUI(rootView: ViewGroup) {
        showLog("adapterUI")
    }

    override fun onClick() {
        // Read and reset in onResume; this is the only place that sets it.
        mHasClickAd = true
    }

    override fun onResume(activity: Activity?) {
        if (mHasClickAd) {
            // The flag is cleared before finishing, so one click closes the activity at most once;
            // with a null activity the flag is still cleared and nothing is finished.
            mHasClickAd = false
            activity?.finish()
        }
    }

    override fun onPause(activity: Activity?) {
    }

    override fun onRootViewCreate(group: ViewGroup?) {
        super.onRootViewCreate(group)
    }

    override fun showNative(
        from: AdParam.Native?,
        adNativeBean: AdNativeBean,
        group: ViewGroup?,
        callback: IBaseNativeViewListener?
    ) {
        // The base binding runs first, so the image loads below come after whatever it sets on
        // these views.
        super.showNative(from, adNativeBean, group, callback)
        // 非 inmobi 且不含视频的广告才加载图片
        val nativeSDKBean = adNativeBean.getContent()
        // Image loading is skipped when the provider is INMOBI, the content is null, or the
        // content carries video.
        if (adNativeBean.getAdProviderType() !== AdProviderType.INMOBI &&
            nativeSDKBean != null &&
            !nativeSDKBean.isHasVideo()
        ) {
            // 图片
            var iv_ad: ImageView? = null
            if (rootView != null) {
                iv_ad = rootView!!.findViewById(R.id.iv_ad)
            }
            val ad_app_icon = rootView?.findViewById<ImageView>(R.id.ad_app_icon)
            if (iv_ad != null) {
                iv_ad.visibility = View.VISIBLE
                // 如果是图片 则通过图片加载
                AdBaseImageUtils.loadThirdImage(iv_ad, nativeSDKBean.imgList, callback)
            }
            // 应用图标
            if (ad_app_icon != null) {
                // The single icon URL is wrapped in a one-element list because loadThirdImage
                // takes a list, the same shape as imgList.
                AdBaseImageUtils.loadThirdImage(ad_app_icon, listOf(nativeSDKBean.icon), callback)
            }
        }
    }

    /**
     * The same value the we-media renderer uses for its callback key and placement config lookup.
     */
    override fun getPlacementId(): Int = 21
    override fun findView(rootView: ViewGroup) {}
}
