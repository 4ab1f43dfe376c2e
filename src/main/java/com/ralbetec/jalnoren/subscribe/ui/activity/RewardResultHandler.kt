/*
 * Reacts to the outcome of a rewarded action: failure is only logged, while success notifies the
 * game callback and listener and then closes the activity.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import com.opensource.svgaplayer.SVGAImageView
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger

internal class RewardResultHandler(
    private val activity: SubscribeActivity,
    private val rewardEntryView: SVGAImageView
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        SubscribeLogger.log("SubscribeActivity", if (isSuccess) "激励成功" else "激励失败")
        // The activity is finished 500 ms later via a runnable posted on rewardEntryView, after
        // the getReward callback and onRewardSuccess have run.
        if (isSuccess) {
            SubscribeBusinessHelper.gameCallback(SubscribeActivity.getCallbackMethod(activity), "getReward")
            SubscribeBusinessHelper.actionListener?.onRewardSuccess()
            
            // 延迟关闭页面
            rewardEntryView.postDelayed({ finishAfterReward(activity) }, 500)
        }
    }
    
    private fun finishAfterReward(activity: SubscribeActivity) {
        activity.finish()
    }
}
