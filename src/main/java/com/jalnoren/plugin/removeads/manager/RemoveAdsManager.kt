package com.jalnoren.plugin.removeads.manager

import com.jalnoren.plugin.removeads.help.RemoveAdsHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil

/**
 * Remove-ads bookkeeping: its log, and the check started once the SDKs are up.
 */
object RemoveAdsManager {
    private const val TAG = "remove_ad_entry_tag"

    fun showMessage(message: String) {
        LogUtil.d(TAG, message)
    }

    /** A reward free time earned earlier and not over yet keeps counting down. */
    fun startCheck() {
        showMessage("startCheck rewardUnlocked=" + RemoveAdsHelper.isRewardUnlocked())
        RemoveAdsHelper.startCountdown()
    }
}
