/*
 * Checks that the subscription route, with no active network and no cached products, starts
 * CommonUnNetworkActivity instead of the subscription page. The ConnectivityManager shadow is set
 * to report no active network before SubscribePao.toSubscribe runs, and the host activity's queue
 * of started intents is then read twice.
 */
package com.jalnoren.plugin.subscribe

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import com.jalnoren.activity.CommonUnNetworkActivity
import com.jalnoren.plugins.pao.SubscribePao
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Offline with no product cache the subscription page does not open: the no-network screen shows
 * instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PluginSubscribeNoNetTest {

    @Test
    fun offlineWithoutCacheShowsNoNetworkInsteadOfThePage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val connectivity = host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network info is how the shadow reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        SubscribePao.toSubscribe(host, SubscribeSourceRouteBean("首页", "会员中心"))
        assertEquals(CommonUnNetworkActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // A second read returns null, so only one activity was started.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
