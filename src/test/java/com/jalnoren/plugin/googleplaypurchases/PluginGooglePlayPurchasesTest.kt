/*
 * Pays through GooglePlayPurchasesPao against PlayStoreStandIn. The pay helper subscribes an
 * Observer, treats any onNext as a failure, and polls the main looper until onError gives a
 * Throwable, whose message is then checked. A canceled flow must give "2", and a paid flow whose
 * signature does not verify must give "unknown"; in both cases isAllow stays false. The history
 * test starts the SDK and sends a protocol message. It then waits for a CallNative call carrying
 * the callback type and name, which must contain "success" and the owned product id.
 */
package com.jalnoren.plugin.googleplaypurchases

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.jalnoren.bbmodule.system.jni.CallNative
import com.jalnoren.managers.PrivacyManager
import com.jalnoren.managers.paymethod.PayPlanInfo
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.engine.EngineMessageManager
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
import rx.Observer

/**
 * Paying through the app's purchases plugin on the unpaid billing stand-in: the store's flow ends
 * canceled and nothing is unlocked; a flow the store reports paid, whose signature cannot be
 * verified (the app has no licence key), unlocks nothing either. The game asks its purchase
 * history over the engine's protocol and gets the store's products back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PluginGooglePlayPurchasesTest {

    /**
     * priceAmountMicros is in millionths of the currency unit, so 990000 is 0.99 USD.
     */
    private val removeAds = ProductDetails(
        """{"productId":"remove_ads","type":"inapp","name":"Remove ads","description":"",
           "oneTimePurchaseOfferDetails":{"priceAmountMicros":990000,"priceCurrencyCode":"USD"}}"""
    )

    @After
    fun unpaidAgain() {
        // Running after each test, reset clears the products, owned purchases and next flow that
        // the test added.
        PlayStoreStandIn.reset()
    }

    @Test
    fun purchaseEndsCanceledAndStaysUnpaid() {
        PlayStoreStandIn.addProduct(removeAds)
        val result = pay("remove_ads")
        assertEquals("2", result.message) // user canceled the flow
        assertFalse(GooglePlayPurchasesPao.isAllow())
    }

    @Test
    fun paidFlowWithoutVerifiableSignatureUnlocksNothing() {
        PlayStoreStandIn.addProduct(removeAds)
        // The next flow reports OK with one purchase in purchaseState 0. The purchase's signature
        // text is "forged", so signature checking should reject it.
        PlayStoreStandIn.setNextFlow(
            BillingClient.BillingResponseCode.OK,
            listOf(Purchase("""{"productId":"remove_ads","purchaseToken":"t1","purchaseState":0,"orderId":"GPA.1"}""", "forged"))
        )
        val result = pay("remove_ads")
        // The only way to get "unknown" here is an error that is not a cancel.
        assertEquals("unknown", result.message)
        assertFalse(GooglePlayPurchasesPao.isAllow())
    }

    @Test
    fun gameAsksItsPurchaseHistory() {
        PlayStoreStandIn.addOwned(
            BillingClient.ProductType.INAPP,
            Purchase("""{"productId":"remove_ads","purchaseToken":"t2","purchaseState":0}""", "")
        )
        PrivacyManager.setAgreed(true)
        AppModuleManager.get().initSDK()
        // callbackType "History" and callbackName "onHistory" are echoed in the answer, and the
        // lookup below matches on exactly those.
        EngineMessageManager.sendMessage(
            EngineMessageManager.EVENT_OPEN_PROTOCOL,
            "jalnoren://account/queryHistoryPurchasesAsync?{\"type\":\"inapp\",\"callbackType\":\"History\",\"callbackName\":\"onHistory\"}"
        )
        // The lambda reads the recorded calls again each time, so it sees answers that arrive
        // later.
        val answer = { CallNative.getCalls().firstOrNull { it.contains("History, onHistory") } }
        // Polls at most 200 times with 10 ms sleeps and stops at the first matching call.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answer() != null) break
            Thread.sleep(10)
        }
        // The message is the full list of calls, so a failure shows what the game did receive.
        assertTrue(CallNative.getCalls().toString(), answer()!!.contains("success") && answer()!!.contains("remove_ads"))
    }

    /**
     * Builds an activity so the store flow has one to run in. Because onNext sets an
     * AssertionError, a successful payment also ends the wait but then fails the message checks.
     */
    private fun pay(sku: String): Throwable {
        Robolectric.buildActivity(Activity::class.java).setup()
        var error: Throwable? = null
        GooglePlayPurchasesPao.pay(PayPlanInfo.create(sku), object : Observer<String> {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                error = e
            }

            override fun onNext(t: String) {
                error = AssertionError("paid: $t")
            }
        })
        // details are fetched on the io scheduler; the store answers on the main thread
        for (i in 0 until 200) {
            // The loop stops as soon as error is set and gives up after about two seconds, when
            // assertNotNull then fails.
            shadowOf(Looper.getMainLooper()).idle()
            if (error != null) break
            Thread.sleep(10)
        }
        assertNotNull(error)
        return error!!
    }
}
