/*
 * Lays out an interstitial native ad with a title strip, a description, a bottom button and an
 * image, all inside its own view binding. getLayout must run first, because it is the only place
 * that sets mBinding and every other member reads it. showNative fills the close button, the
 * title, the description, the button and the first image from the bean's content. It then sends
 * event 1 to the listener. Clicks are taken by the bottom button, and also by the image when
 * full-screen click is enabled for the placement.
 */
package com.jalnoren.plugin.adbase.base

import android.graphics.RectF
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.jalnoren.app.App
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.databinding.AdbaseCommonInterstitialTextImageTypeBinding
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig

abstract class BaseInsertTextImageTypeView(private val bBaseAd: IBaseAd?) : BaseInsertView(bBaseAd) {

    /**
     * Assigned only in getLayout, so reading it before getLayout has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: AdbaseCommonInterstitialTextImageTypeBinding

    override fun getLayout(): ViewGroup {
        mBinding =
            AdbaseCommonInterstitialTextImageTypeBinding.inflate(LayoutInflater.from(App.get()))
        return mBinding.root
    }

    /**
     * Left empty because every view is reached through mBinding instead of being looked up here.
     */
    override fun findView(rootView: ViewGroup) {
    }

    override fun getLogoView(): ImageView {
        return mBinding.adTipIv
    }

    override fun adapterUI(rootView: ViewGroup) {
        super.adapterUI(rootView)
        showLog("adapterUI")
    }

    override fun getAdErrorId(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getAdPlaceHoldId(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getSecondTag(): String {
        return "上文下图"
    }


    /**
     * isFullScreenClick is read again on each call, so the clickable set follows the current
     * placement config.
     */
    override fun getClickViewList(): MutableList<View> {
        return if (isFullScreenClick()) {
            mutableListOf(
                mBinding.adIv,
                mBinding.bottomView
            )
        } else {
            mutableListOf(
                mBinding.bottomView
            )
        }
    }

    override fun getCloseViewList(): MutableList<View> {
        return mutableListOf(
            mBinding.closeView
        )
    }

    override fun showNative(
        n: AdParam.Native?,
        bean: AdNativeBean?,
        parent: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(n, bean, parent, listener)
        // A null bean or content makes title and description null, so both sections take their
        // empty branches.
        val content  = bean?.content
        //关闭按钮
        val closeView = mBinding.closeView
        dealCloseCircle(closeView,102f)
        // 标题
        val title = content?.title
        if (!title.isNullOrEmpty()) {
            mBinding.titleTv.text = title
            mBinding.titleView.visibility = View.VISIBLE
            // The top value of the RectF is 38 when the title shows and 0 when it is hidden, so
            // bgView's layout changes with the title strip.
            BBCommonHelp.adapterViewForAutoLayout(
                mBinding.bgView,
                0F,
                0F,
                RectF(0F, 38F, 0F, 0F)
            )
        } else {
            mBinding.titleView.visibility = View.GONE
            BBCommonHelp.adapterViewForAutoLayout(
                mBinding.bgView,
                0F,
                0F,
                RectF(0F, 0F, 0F, 0F)
            )
        }
        //描述
        val des = content?.description
        if (!des.isNullOrEmpty()) {
            mBinding.desTv.text = des
        } else {
            // An empty description leaves desTv's text as it was and only resizes the view with 0f
            // and 21f.
            BBCommonHelp.adapterViewForAutoLayout(
                mBinding.desTv,
                0f,
                21f
            )
        }
        //按钮处理
        dealBtn(bean)
        //图片
        dealAd(bean, listener)
        //素材已加载
        listener?.onEventCallBack(1)
    }



    private fun dealBtn(bean: AdNativeBean?) {
        val content  = bean?.content
        // TextUtils.equals accepts null, so a missing invoke code counts as not "NoOperate" and
        // the button is shown.
        if (TextUtils.equals(content?.invokeTypeCode,"NoOperate")) {
            showLog("底部按钮，不展示")
            mBinding.bottomView.visibility = View.GONE
        }else{
            mBinding.bottomView.visibility = View.VISIBLE
            // A null or empty btnText falls back to the learn_more string.
            mBinding.bottomTv.text = content?.btnText?.takeIf { it.isNotEmpty() }?:UIUtil.getString(R.string.learn_more)
        }
    }

    private fun dealAd(bean: AdNativeBean?, listener: IBaseNativeViewListener?) {
        val imgUrls = bean?.content?.imgList
        if (imgUrls.isNullOrEmpty()) {
            return
        }
        // Only the first URL is used, and a null list, an empty list or an empty first URL leaves
        // adIv untouched.
        val url = imgUrls[0]
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The placeholder and error drawables come from the overridable getAdErrorId and
        // getAdPlaceHoldId, which this class sets to the same drawable.
        val config = ImageLoadConfig.Builder()
            .setErrorResId(getAdErrorId())
            .setPlaceHolderResId(getAdPlaceHoldId())
            .setCropType(1)
            .build()
        BBImageLoader.loadImage(mBinding.adIv, url, config)
    }

}
