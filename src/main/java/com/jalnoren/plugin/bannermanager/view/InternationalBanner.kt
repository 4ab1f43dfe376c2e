/*
 * Holds one ad view taken from a presenter, sizes itself from that presenter's config, and passes
 * pause, resume and destroy on to the held AdBanner. The constructor binds the given presenter.
 * Only ad format "5" turns on repeat and starts the retry logic; any other format clears the
 * loader. Each loadAd takes an already loaded presenter from BannerManager and, inside a task
 * posted with UIUtil.postTaskSafely, marks success and rebinds. Rebinding closes and destroys the
 * previous ad first. currentAdapter and currentAd are the shared state: bindAdapter replaces both,
 * and the lifecycle hooks read them.
 */
package com.jalnoren.plugin.bannermanager.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.jalnoren.base.BaseRetryBanner
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.listeners.BBAdListener
import com.jalnoren.plugin.bannermanager.adapter.AdBanner
import com.jalnoren.plugin.bannermanager.adapter.AdvertiserPresenter
import com.jalnoren.plugin.bannermanager.manager.BannerManager
import com.jalnoren.utils.UIUtil

/**
 * 国际版 Banner 容器，负责视图替换与生命周期透传。
 */
class InternationalBanner(context: Context, presenter: AdvertiserPresenter?, adListener: BBAdListener?) : BaseRetryBanner(context) {

    /** 广告回调 */
    private val adListener: BBAdListener? = adListener

    /** 当前渲染的 Banner 适配器 */
    private var currentAdapter: AdvertiserPresenter? = null

    /** 当前持有的 AdBanner，用于生命周期同步 */
    private var currentAd: AdBanner? = null

    init {
        setPadding(UIUtil.dip2Px(2f), 0, UIUtil.dip2Px(2f), UIUtil.dip2Px(2f))
        // A null presenter binds nothing and skips both setRepeat and clearLoader. A later loadAd
        // then finds currentAdapter null and goes straight to BannerManager.
        presenter?.let {
            bindAdapter(it)
            // 仅该广告格式开启循环加载
            if ("5" == it.proxy.adConfigItem.adFormat) {
                // bindAdapter has already run here, so currentAdapter holds this format "5"
                // presenter by the time loadAd checks it.
                setRepeat(true)
                startLogic(true)
            } else {
                clearLoader()
            }
        }
    }

    /**
     * 将 Adapter 返回的 AdView 添加至容器中，并依据广告类型/格式调整宽高。
     */
    fun bindAdapter(presenter: AdvertiserPresenter) {
        // Runs only when a presenter was bound before: it reports that presenter's close, removes
        // its view and destroys its AdBanner before the new one is attached.
        currentAdapter?.let {
            adListener?.onAdClose(it.proxy.tag, it.proxy.adConfigItem.adUnitId)
            removeAllViews()
            currentAd?.onDestroy()
        }
        val adConfig: AdConfigItemBean = presenter.proxy.adConfigItem
        // With advertiserType "33" and format "7" the size is 364x59 dp. Any other pair, for
        // example "33" with "5", gives 324x52 dp.
        if (TextUtils.equals(adConfig.advertiserType, "33") && adConfig.adFormat == "7") {
            setSize(364, 59)
        } else {
            setSize(324, 52)
        }
        // getBanner may return null. Then no view is added, but the exposure callback, the loaded
        // flag and currentAdapter are still set.
        val currentAd = presenter.getBanner()
        this.currentAd = currentAd
        currentAd?.let { addView(it.getAdView()) }
        presenter.release()
        adListener?.onAdExplore(presenter.proxy.tag, presenter.proxy.adConfigItem.adUnitId, presenter.proxy.adConfigItem.adFormat)
        setAdIsLoaded()
        // Assigned last, so the close callback in the next bindAdapter reports this presenter.
        currentAdapter = presenter
        if (adIsShow) {
            (parent?.parent as? ViewGroup)?.visibility = View.VISIBLE
        }
    }

    override fun loadAd() {
        super.loadAd()
        // A bound presenter of any format other than "5" stops the loader and ends the load here.
        // With no presenter bound, or with format "5", the load goes on to BannerManager.
        currentAdapter?.let {
            if ("5" != it.proxy.adConfigItem.adFormat) {
                clearLoader()
                return
            }
        }
        val adapter = BannerManager.obtainLoadedPresenter()
        if (adapter == null) {
            loadAdFail("View is Empty")
        } else {
            UIUtil.postTaskSafely {
                finishLoad(this@InternationalBanner, adapter)
            }
        }
    }

    /**
     * Neither field is cleared here, so a later re-attach still holds the destroyed ad.
     */
    override fun onDetachedFromWindow() {
        currentAdapter?.let {
            adListener?.onAdClose(it.proxy.tag, it.proxy.adConfigItem.adUnitId)
        }
        currentAd?.onDestroy()
        super.onDetachedFromWindow()
    }

    override fun onPause() {
        super.onPause()
        // currentAd is read when the posted task runs, so the pause reaches whichever ad is bound
        // at that moment.
        UIUtil.postTaskSafely {
            pauseAd(this@InternationalBanner)
        }
    }

    override fun onResume() {
        super.onResume()
        UIUtil.postTaskSafely {
            resumeAd(this@InternationalBanner)
        }
    }

    private companion object {
        /**
         * 加载成功后，更新状态并绑定广告视图。
         */
        private fun finishLoad(container: InternationalBanner, adapter: AdvertiserPresenter?) {
            container.loadAdSuccess()
            // loadAd posts this only with a non-null presenter. Success is marked before the new
            // view is bound.
            container.bindAdapter(adapter!!)
        }

        private fun pauseAd(container: InternationalBanner) {
            container.currentAd?.onPause()
        }

        private fun resumeAd(container: InternationalBanner) {
            container.currentAd?.onResume()
        }
    }

    /**
     * 更新容器尺寸，单位 dp。
     */
    private fun setSize(width: Int, height: Int) {
        // Without existing params, wrap_content (-2) params are created. Both sizes are then
        // overwritten with the dp values converted to pixels.
        val layoutParams = layoutParams ?: ViewGroup.LayoutParams(-2, -2)
        layoutParams.height = UIUtil.dip2Px(height.toFloat())
        layoutParams.width = UIUtil.dip2Px(width.toFloat())
        this.layoutParams = layoutParams
    }
}
