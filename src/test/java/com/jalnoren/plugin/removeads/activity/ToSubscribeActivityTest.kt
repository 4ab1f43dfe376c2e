/*
 * Checks that the RemoveAds module's showToSubscribeDialog starts ToSubscribeActivity from the
 * current activity. The test then clicks that dialog's toSubscribeLayout and drains the main
 * looper, after which SubscribeActivity must be the next activity started.
 */
package com.jalnoren.plugin.removeads.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import com.jalnoren.plugin.removeads.R
import com.jalnoren.plugins.interfaces.IRemoveAdsView
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * After an interstitial the remove-ads module offers the subscription: its dialog's button opens
 * the subscription page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ToSubscribeActivityTest {

    @Test
    fun subscribeButtonOpensTheSubscriptionPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        (AppModuleManager.get().getModule("RemoveAds") as IRemoveAdsView).showToSubscribeDialog()

        // The dialog's intent is read from the host's shadow, and the subscription page's intent
        // from the dialog's.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ToSubscribeActivity::class.java.name, started.component!!.className)
        val dialog = Robolectric.buildActivity(ToSubscribeActivity::class.java, started).setup().get()
        dialog.findViewById<View>(R.id.toSubscribeLayout).performClick()
        // Draining the main looper runs any posted click handling before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(dialog).nextStartedActivity.component!!.className)
    }
}
