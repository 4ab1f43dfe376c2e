/*
 * Loads and shows a rewarded video and reports on close whether the reward was earned. request()
 * builds one BRewardVideo on first use, keeps it in bAd and loads it again on later calls. Its
 * listener posts a loaded event on RxBus and schedules a delayed reload after some failures.
 * show() clears the reward flag and stores the listener that onClose later calls.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.BaseProvider
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideoListener
import com.ralbetec.jalnoren.utils.RxBus

/**
 * Describe：视频广告
 */
class RewardVideoProvider : BaseProvider<BRewardVideo>(23) {
    /** 是否发放奖励 */
    private var isAward = false

    /**
     * Replaced on each show(); onClose reports to whichever listener the latest show() stored.
     */
    private var mListener: RewordVideoActionListener? = null

    override val tag: String
        get() = RewardVideoHelper.INSTANCE.getTag()

    override fun request() {
        // There is no reload while the ad is on screen, and none without a current activity.
        if (bAd?.isShowing == true) {
            return
        }
        val activity = App.get().curAct ?: return
        val rewardVideo: BRewardVideo
        if (bAd == null) {
            rewardVideo = BRewardVideo()
            rewardVideo.setParam(AdParam.RewardVideo())
            rewardVideo.setAdPlacementId(mPlacementId)
            rewardVideo.setListener(object : BRewardVideoListener {
                override fun onLoad(adInfo: BAdInfo) {
                    showLog("onLoad")
                    RxBus.get().post("TAG_KEY_REWARD_LOADED", true)
                    // A successful load cancels any retry queued by startDelayLoad.
                    cleanDelayLoad()
                }

                override fun onShow(adInfo: BAdInfo) {
                    showLog("onShow")
                }

                override fun onReward(adInfo: BAdInfo) {
                    showLog("onReward")
                    // Either onReward or onVideoComplete marks the reward as earned; only show()
                    // clears the flag.
                    isAward = true
                }

                override fun onVideoCached(adInfo: BAdInfo) {
                    showLog("onVideoCached")
                }

                override fun onVideoComplete(adInfo: BAdInfo) {
                    showLog("onVideoComplete")
                    isAward = true
                }

                override fun onSkip(adInfo: BAdInfo) {
                    showLog("onSkip")
                }

                override fun onClose(adInfo: BAdInfo) {
                    showLog("onClose")
                    mListener?.onADDismiss(isAward)
                }

                override fun onClick(adInfo: BAdInfo) {
                    showLog("onClick")
                }

                override fun onFail(adError: AdError?) {
                    showLog("onFail")
                    // Retries only for non-render errors while the ad is not showing; a null
                    // adError makes the comparison false, so no retry is scheduled.
                    if (adError?.isRenderError == false && !rewardVideo.isShowing) {
                        startDelayLoad()
                    }
                }
            })
            bAd = rewardVideo
        }
        bAd?.load(activity)
    }

    /**
     * 展示广告
     */
    fun show(activity: Activity, listener: RewordVideoActionListener) {
        // A pending delayed reload is cancelled before the ad is shown.
        cleanDelayLoad()
        isAward = false
        mListener = listener
        // If request() has never created bAd, nothing is shown and the listener is never called.
        bAd?.show(activity)
    }
}
