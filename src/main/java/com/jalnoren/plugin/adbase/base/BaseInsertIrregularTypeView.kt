/*
 * Interstitial native ad view built on BaseInsertView with an inflated irregular-type layout
 * binding. getLayout inflates the binding. showNative then moves layout work into the lambda
 * passed to requestImage, where the width-height pair sizes the parent, sets up the bottom button
 * and places the close button. The click and close view lists and the logo view all come from the
 * same binding, so getLayout has to run before them.
 */
package com.jalnoren.plugin.adbase.base

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.databinding.AdbaseCommonInterstitialIrregularTypeBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

abstract class BaseInsertIrregularTypeView(private val bBaseAd: IBaseAd) : BaseInsertView(bBaseAd) {

    /**
     * Assigned only in getLayout. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: AdbaseCommonInterstitialIrregularTypeBinding

    override fun getLayout(): ViewGroup {
        // Inflated from the application context returned by App.get(), with no parent, so the root
        // is not attached here.
        mBinding = AdbaseCommonInterstitialIrregularTypeBinding.inflate(LayoutInflater.from(App.get()))
        return mBinding.root
    }

    /**
     * Left empty because views are reached through mBinding, not looked up on rootView.
     */
    override fun findView(rootView: ViewGroup) {
    }

    override fun getSecondTag(): String {
        return "异形图"
    }

    override fun adapterUI(rootView: ViewGroup) {
        super.adapterUI(rootView)
        showLog("adapterUI")

    }

    override fun showNative(
        nativeStyle: AdParam.Native?,
        nativeAdBean: AdNativeBean?,
        adContainer: ViewGroup?,
        iBaseNativeViewListener: IBaseNativeViewListener?
    ) {
        super.showNative(nativeStyle, nativeAdBean, adContainer, iBaseNativeViewListener)
        // Parent sizing, the bottom button and close placement depend on the image's width and
        // height, so they run inside this callback.
        requestImage(mBinding.adIv, nativeAdBean, iBaseNativeViewListener) { wh: Pair<Int, Int> ->
            dealParentWh(wh)
            handleBottomBtn(getPlacementId(), nativeAdBean, mBinding.bottomIv)
            dealClose()
        }
    }

    private fun dealClose() {
        dealCloseCircle(mBinding.closeView, CLOSE_PARENT_VIEW_SIZE)
        // Shift the close button right by half of its parent size
        BBCommonHelp.adapterViewForAutoLayout(
            mBinding.closeView, 0f, 0f, RectF(0.0f, 0.0f, -CLOSE_PARENT_VIEW_SIZE / 2f, 0f)
        )
    }

    /**
     * With full-screen click on, both the ad image and the bottom button respond to clicks.
     * Otherwise only the bottom button does.
     */
    override fun getClickViewList(): MutableList<View> {
        return if (isFullScreenClick()) {
            mutableListOf(
                mBinding.adIv,
                mBinding.bottomIv
            )
        } else {
            mutableListOf(
                mBinding.bottomIv
            )
        }
    }

    override fun getCloseViewList(): MutableList<View> {
        return mutableListOf(
            mBinding.closeView,
        )
    }

    override fun getLogoView(): ImageView {
        return mBinding.adTipIv
    }
}
