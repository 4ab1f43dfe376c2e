/*
 * Standard interstitial native ad view built on BaseInsertView with the normal-type layout
 * binding. getLayout inflates the binding, and each view accessor reads from that binding
 * afterward. showNative moves layout work into the lambda passed to requestImage. There the
 * image's width-height pair sizes the parent, sets up the bottom button, sizes a border view and
 * then places the close button. The same default drawable is supplied as both the error image and
 * the placeholder image.
 */
package com.jalnoren.plugin.adbase.base

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.databinding.AdbaseCommonInterstitialNormalTypeBinding
import com.jalnoren.utils.BBCommonHelp
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd

abstract class BaseInsertNormalTypeView(private val bBaseAd: IBaseAd) : BaseInsertView(bBaseAd) {

    /**
     * Assigned only in getLayout. Any earlier access, including from dealClose, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: AdbaseCommonInterstitialNormalTypeBinding

    override fun getLayout(): ViewGroup {
        // Inflated from the application context returned by App.get(), with no parent attached.
        mBinding = AdbaseCommonInterstitialNormalTypeBinding.inflate(LayoutInflater.from(App.get()))
        return mBinding.root
    }

    override fun findView(rootView: ViewGroup) {
    }

    override fun getSecondTag(): String {
        return "常规"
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
        // Every step in this callback needs the loaded image's width and height, so none of them
        // can run before requestImage supplies the pair.
        requestImage(mBinding.adIv, nativeAdBean, iBaseNativeViewListener) { wh: Pair<Int, Int> ->
            dealParentWh(wh)
            handleBottomBtn(getPlacementId(), nativeAdBean, mBinding.bottomIv)
            // The border is sized from the same pair. It is also the full-screen click target in
            // place of adIv.
            dealBorderView(mBinding.borderView, wh)
            dealClose()
        }
    }

    /**
     * Sizes the close view as a circle using CLOSE_PARENT_VIEW_SIZE, then offsets it. It must run
     * after getLayout has set mBinding.
     */
    fun dealClose() {
        dealCloseCircle(mBinding.closeView, CLOSE_PARENT_VIEW_SIZE)
        // Shift the close button right by half of its parent size
        BBCommonHelp.adapterViewForAutoLayout(
            mBinding.closeView, 0f, 0f, RectF(0.0f, 0.0f, -CLOSE_PARENT_VIEW_SIZE / 2f, 0f)
        )
    }

    /**
     * With full-screen click on, borderView and bottomIv respond to clicks. Otherwise only
     * bottomIv does.
     */
    override fun getClickViewList(): MutableList<View> {
        return if (isFullScreenClick()) {
            mutableListOf(
                mBinding.borderView,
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

    /**
     * The error image and the placeholder both return the same default background drawable.
     */
    override fun getAdErrorId(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getAdPlaceHoldId(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }
}
