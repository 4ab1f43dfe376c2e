/*
 * Checks the reward-video count that unlocks ad-free time in the remove-ads module. The first test
 * opens PurchaseActivity and posts reward events on RxBus. It finds that the module allows
 * removing ads only after the second reward. The second test stores a count of 2 with a free-until
 * time already past. It then checks that initialize clears the count and that, after resetReward,
 * the reward is locked.
 */
package com.jalnoren.plugin.removeads.activity

import android.app.Activity
import android.os.Looper
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.plugin.removeads.help.RemoveAdsHelper
import com.jalnoren.plugins.interfaces.IRemoveAdsView
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Reward videos watched from the remove-ads dialog earn free time without ads only once the
 * configured number (2 by default) is reached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PurchaseActivityTest {

    @Test
    fun rewardVideosEarnFreeTimeAtTheConfiguredCount() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val module = AppModuleManager.get().getModule("RemoveAds") as IRemoveAdsView
        module.show(SubscribeSourceRouteBean("首页", "首页去广告入口"))
        // PurchaseActivity must be created before the rewards are posted, since the rewards are
        // posted to it over RxBus.
        Robolectric.buildActivity(PurchaseActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        assertFalse(module.isCanRemoveAds())

        // The first reward makes the count 1 of the default 2, so ads still cannot be removed.
        RxBus.get().post(RewardRxBean.TAG, RewardRxBean(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(module.isCanRemoveAds())

        // The second reward reaches the count of 2, and isCanRemoveAds turns true.
        RxBus.get().post(RewardRxBean.TAG, RewardRxBean(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(module.isCanRemoveAds())
    }

    @Test
    fun rewardFreeTimeThatEndedWhileClosedNeedsEveryVideoAgain() {
        // two videos earned the free time, which ended while the app was closed
        SpUtil.putInt("remove_ads_reward_watch_count", 2)
        // A free-until time one minute, 60000 ms, in the past.
        SpUtil.putLong("remove_ads_reward_free_until", System.currentTimeMillis() - 60_000L)
        RemoveAdsHelper.initialize()
        // initialize sees the free time has ended and sets the watch count back to 0.
        assertEquals(0, RemoveAdsHelper.getWatchCount())
        RemoveAdsHelper.resetReward()
        assertFalse(RemoveAdsHelper.isRewardUnlocked())
    }
}
