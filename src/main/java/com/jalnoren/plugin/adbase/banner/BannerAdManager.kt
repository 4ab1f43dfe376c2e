package com.jalnoren.plugin.adbase.banner

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalnoren.app.App
import com.jalnoren.base.ConstTag
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.databinding.AdbaseViewBannerBinding
import com.jalnoren.plugin.adbase.databinding.AdbaseViewBannerSplashBinding
import com.jalnoren.plugin.adbase.databinding.AdbaseViewBannerVBinding
import com.jalnoren.utils.ActivityUtil
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BBannerListener
import java.lang.ref.WeakReference

/**
 * Banner placements (17 banner, 41 banner video, 70 launch banner): one [BannerProvider] each. At
 * most one banner shows at a time, at the bottom of its activity, in the placement's banner layout.
 * An activity is named by its class name or by its toString().
 */
object BannerAdManager {

    private val providers = HashMap<Int, BannerProvider>()

    /** The banner that shows now: its placement, its activity and the layout holding it. */
    private var showPlacementId = 0
    private var showActivity: WeakReference<Activity>? = null
    private var showView: View? = null
    private var showContainer: ViewGroup? = null

    private fun log(msg: String) {
        ConstTag.log("JalnoRenAd", msg, "BannerAdManager")
    }

    private fun provider(placementId: Int): BannerProvider =
        providers.getOrPut(placementId) { BannerProvider(placementId) }

    private fun isActivity(activity: Activity?, activityName: String?): Boolean =
        activity != null && activityName != null &&
            (activity.javaClass.name == activityName || activity.toString() == activityName)

    private fun findActivity(activityName: String?): Activity? {
        if (activityName.isNullOrEmpty()) return null
        App.get().getActivityByString(activityName)?.let { return it }
        return App.get().curAct?.takeIf { it.toString() == activityName }
    }

    private fun isPlacementOpen(placementId: Int): Boolean {
        if (BBPayHelper.isPaid()) {
            log("已经付费不展示广告")
            return false
        }
        return AdBaseManager.isAdCanLoad(placementId, true)
    }

    private fun listener(placementId: Int) = object : BBannerListener {
        override fun onLoad(adInfo: BAdInfo) {
            // A banner that loads while its placement shows goes into the shown layout.
            val activity = showActivity?.get()
            val container = showContainer
            if (showPlacementId == placementId && activity != null && container != null) {
                provider(placementId).show(activity, container)
            }
        }

        override fun onShow(adInfo: BAdInfo) {}

        override fun onClick(adInfo: BAdInfo) {}

        override fun onClose(adInfo: BAdInfo) {
            if (showPlacementId == placementId) hide()
        }

        override fun onFail(error: AdError) {
            log("onFail:$error")
        }
    }

    /**
     * Shows the placement's banner in the activity; false when the placement may not show there
     * (paid, no config or no ad source, no such activity).
     */
    fun canShow(placementId: Int, activityName: String?): Boolean {
        if (!isPlacementOpen(placementId)) return false
        val activity = findActivity(activityName) ?: return false
        if (ActivityUtil.isDestroy(activity)) return false
        if (showPlacementId == placementId && isActivity(showActivity?.get(), activityName) && showView != null) {
            return true
        }
        hide()
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return false
        val inflater = LayoutInflater.from(activity)
        val (root, container) = when (placementId) {
            70 -> AdbaseViewBannerSplashBinding.inflate(inflater).let { it.root to it.adContentRl }
            41 -> AdbaseViewBannerVBinding.inflate(inflater).let { it.root to it.adContentRl }
            else -> AdbaseViewBannerBinding.inflate(inflater).let { it.root to it.adContentRl }
        }
        content.addView(
            root,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
        )
        showPlacementId = placementId
        showActivity = WeakReference(activity)
        showView = root
        showContainer = container
        val provider = provider(placementId)
        provider.showBanner(activity.javaClass.name, listener(placementId))
        // A preloaded banner shows at once; otherwise it shows when its load ends.
        if (provider.hasAd()) {
            provider.show(activity, container)
        }
        log("canShow $placementId in $activityName")
        return true
    }

    /**
     * The launch banner: shown like [canShow] when [show] is true, else taken down.
     */
    fun showSplash(placementId: Int, activityName: String?, show: Boolean): Boolean {
        if (!show) {
            hide()
            return false
        }
        return canShow(placementId, activityName)
    }

    fun preload(placementId: Int) {
        if (!isPlacementOpen(placementId)) return
        val activityName = App.get().curAct?.javaClass?.name ?: ""
        provider(placementId).preLoad(activityName, listener(placementId))
    }

    /**
     * Loads a new ad for the placement; a shown banner takes it in its layout.
     */
    fun refresh(placementId: Int) {
        val provider = provider(placementId)
        val activity = showActivity?.get()
        if (showPlacementId == placementId && activity != null) {
            provider.removeBanner()
            provider.showBanner(activity.javaClass.name, listener(placementId))
        } else {
            preload(placementId)
        }
    }

    /** Takes down the banner that shows now; its next show loads a new ad. */
    fun hide() {
        val view = showView
        (view?.parent as? ViewGroup)?.removeView(view)
        if (showPlacementId != 0) {
            providers[showPlacementId]?.removeBanner()
        }
        showPlacementId = 0
        showActivity = null
        showView = null
        showContainer = null
    }

    fun removeBanner(activityName: String?) {
        if (isActivity(showActivity?.get(), activityName)) hide()
    }

    fun isInActivity(activityName: String): Boolean =
        showView?.parent != null && isActivity(showActivity?.get(), activityName)

    fun onActivityPaused(placementId: Int, activityName: String?) {
        val activity = showActivity?.get()
        if (showPlacementId == placementId && isActivity(activity, activityName)) {
            provider(placementId).onPause(activity)
        }
    }

    fun onActivityResumed(activityName: String?) {
        val activity = showActivity?.get()
        if (showPlacementId != 0 && isActivity(activity, activityName)) {
            provider(showPlacementId).onResume(activity)
        }
    }

    fun onActivityPaused(activity: Activity) {
        onActivityPaused(showPlacementId, activity.javaClass.name)
    }

    fun onActivityResumed(activity: Activity) {
        onActivityResumed(activity.javaClass.name)
    }

    fun onActivityDestroyed(activity: Activity) {
        if (showActivity?.get() === activity) hide()
    }
}
