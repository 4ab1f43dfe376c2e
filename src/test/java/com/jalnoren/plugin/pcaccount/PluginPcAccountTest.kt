/*
 * Checks the URL the PcAccount module opens for the store's subscription management. With a
 * product id, the view intent's URL names that sku and the host's package. With null, it is the
 * plain subscriptions page.
 */
package com.jalnoren.plugin.pcaccount

import android.app.Activity
import android.content.Intent
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The parent centre's account module opens the store's subscription management: one subscription
 * of this app when a product is named, the whole list otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PluginPcAccountTest {

    @Test
    fun opensStoreSubscriptionManagement() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The module is looked up by its registered name and cast to the concrete plugin type to
        // reach launchSubscriptionsManager.
        val module = AppModuleManager.get().getModule("PcAccount") as PluginPcAccount

        module.launchSubscriptionsManager(host, "vip_month")
        // The launched intent is read from the host activity's shadow, so each launch is taken off
        // before the next one.
        val one = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, one.action)
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=vip_month&package=" + host.packageName,
            one.dataString
        )

        module.launchSubscriptionsManager(host, null)
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(host).nextStartedActivity.dataString)
    }
}
