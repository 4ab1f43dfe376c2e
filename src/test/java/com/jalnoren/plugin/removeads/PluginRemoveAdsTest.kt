/*
 * Checks the remove-ads buy dialog opened through the RemoveAds module's show call. A 0.99 USD
 * product is added to PlayStoreStandIn, and the dialog's price view must become visible with text.
 * The buy button must then start MultiVerifyActivity while GooglePlayPurchasesPao still does not
 * allow a purchase.
 */
package com.jalnoren.plugin.removeads

import android.app.Activity
import android.os.Looper
import android.view.View
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.ProductDetails
import com.jalnoren.plugin.removeads.activity.PurchaseActivity
import com.jalnoren.plugins.interfaces.IRemoveAdsView
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The remove-ads module opens its buy dialog over the current screen; the store's price shows, and
 * the buy button asks the parent gate first: nothing is paid before it passes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PluginRemoveAdsTest {

    @After
    fun unpaidAgain() {
        // Clears the added product after the test so it does not leak into other store tests.
        PlayStoreStandIn.reset()
    }

    @Test
    fun buyDialogShowsPriceAndAsksParentGateBeforePaying() {
        PlayStoreStandIn.addProduct(
            ProductDetails(
                """{"productId":"remove_ads","type":"inapp","name":"Remove ads","description":"",
                   "oneTimePurchaseOfferDetails":{"priceAmountMicros":990000,"priceCurrencyCode":"USD"}}"""
            )
        )
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val module = AppModuleManager.get().getModule("RemoveAds") as IRemoveAdsView
        // show starts PurchaseActivity from the current activity, so its intent is read from the
        // host's shadow.
        module.show(SubscribeSourceRouteBean("首页", "首页去广告入口"))

        val started = shadowOf(host).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, started.component!!.className)
        val dialog = Robolectric.buildActivity(PurchaseActivity::class.java, started).setup().get()
        val price = dialog.findViewById<android.widget.TextView>(R.id.tv_no_ads_price)
        // The price arrives asynchronously. The loop drains the main looper up to 200 times with
        // 10 ms sleeps, about 2 seconds, and stops once the price view is visible.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (price.visibility == View.VISIBLE) break
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, price.visibility)
        assertTrue(price.text.isNotEmpty())

        dialog.findViewById<View>(R.id.layout_btn_remove_ads).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking buy must start the parent gate as the dialog's next activity.
        val gate = shadowOf(dialog).nextStartedActivity
        assertNotNull(gate)
        assertEquals(MultiVerifyActivity::class.java.name, gate.component!!.className)
        // isAllow is still false, because the gate was opened but never passed.
        assertFalse(GooglePlayPurchasesPao.isAllow())
    }
}
