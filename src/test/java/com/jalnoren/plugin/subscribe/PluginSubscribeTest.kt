/*
 * Drives the subscription plugin under Robolectric at SDK 35. A local JDK HttpServer serves the
 * package list at the account server's address, and PlayStoreStandIn holds the store's product
 * details and owned purchases. The tests go through the subscription page, the parent gate and the
 * restore path. The server is created with each test instance on a free port and published through
 * the account_base_url property before each test. After each test it is stopped and the store is
 * reset. Every test agrees to the privacy policy and runs SDK init before building its host
 * activity, and idleUntil advances the main looper in small steps while the page's asynchronous
 * work completes.
 */
package com.jalnoren.plugin.subscribe

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.PlayStoreStandIn
import com.android.billingclient.api.ProductDetails
import com.jalnoren.managers.PrivacyManager
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.SubscribePao
import com.ralbetec.jalnoren.base.manager.ProcessForegroundHelper
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog
import com.ralbetec.jalnoren.verify.activity.multi.MultiVerifyActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The member centre opens the subscription page: the account server's package shows with the
 * store's price; buying asks the parent gate, then the store answers unpaid and the page shows the
 * failed-purchase dialog, nothing unlocked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PluginSubscribeTest {

    /**
     * Port 0 lets the system choose a free port; accountServerHere reads the actual one back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The package's apple_ProductID vip_month matches the productId of the store product added
        // in the first test, which lets the package be paired with the store's price.
        createContext("/vip/package/list") { exchange ->
            val body = """{"resultCode":"0","data":[{"packageID":7,"name":"Monthly","description":"All content",
                "apple_ProductID":"vip_month","subscribeMarket":"Google","isHide":0}]}""".toByteArray()
            // The length is declared up front, so the whole body is written before use closes the
            // stream.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @Before
    fun accountServerHere() {
        // Set before each test so the account requests made during SDK init and on the page go to
        // this server.
        System.setProperty("account_base_url", "http://127.0.0.1:" + server.address.port)
    }

    @After
    fun unpaidAgain() {
        // stop(0) closes the server at once without waiting for exchanges still in progress.
        server.stop(0)
        PlayStoreStandIn.reset()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // At most 300 rounds of 20 ms looper time plus 10 ms real sleep, about 3 s of real
        // waiting; on timeout it returns quietly and the caller's asserts report the failure.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun pageShowsStorePriceAndBuyEndsUnpaid() {
        // One monthly subscription with a single pricing phase: 4,990,000 micros divided by
        // 1,000,000 gives 4.99 USD, shown as "$4.99".
        PlayStoreStandIn.addProduct(
            ProductDetails(
                """{"productId":"vip_month","type":"subs","name":"Monthly","description":"",
                   "subscriptionOfferDetails":[{"offerIdToken":"t1","offerTags":[],"pricingPhases":
                   [{"priceAmountMicros":4990000,"priceCurrencyCode":"USD","formattedPrice":"$4.99",
                   "billingCycleCount":0,"billingPeriod":"P1M"}]}]}"""
            )
        )
        PrivacyManager.setAgreed(true)
        AppModuleManager.get().initSDK()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        SubscribePao.toSubscribe(host, SubscribeSourceRouteBean("首页", "会员中心"))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(SubscribeActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(SubscribeActivity::class.java, started).setup().get()
        val products = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_product)
        // Waits for both a row on screen and store details on the first product, because the price
        // shown comes from the store side.
        idleUntil { products.childCount > 0 && SubscribeBusinessHelper.getProductList().firstOrNull()?.google != null }
        val price = products.getChildAt(0).findViewById<TextView>(R.id.tv_price)
        assertTrue(price.text.toString(), price.text.contains("4.99"))

        // ll_pay is the buy control; its click starts the parent gate before anything reaches the
        // store.
        page.findViewById<View>(R.id.ll_pay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val gate = shadowOf(page).nextStartedActivity
        assertEquals(MultiVerifyActivity::class.java.name, gate.component!!.className)
        val quiz = Robolectric.buildActivity(MultiVerifyActivity::class.java, gate).setup().get()
        // Gives the quiz time to post its question and its six options.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val question = quiz.viewModel.questionData.value!!
        val options = quiz.viewModel.resultData.value!!
        val layouts = arrayOf(quiz.result1Layout, quiz.result2Layout, quiz.result3Layout,
            quiz.result4Layout, quiz.result5Layout, quiz.result6Layout)
        // The gate asks for the product of two numbers; for a question of 3 and 4, the answer 12
        // is found among the options and the layout at that index is clicked.
        layouts[options.indexOf(question[0] * question[1])].performClick()

        // After the right answer the purchase reaches the store, which answers unpaid; the wait
        // ends when the result dialog appears.
        idleUntil { ShadowDialog.getLatestDialog() is SubscribeResultDialog }
        val result = ShadowDialog.getLatestDialog() as SubscribeResultDialog
        assertTrue(result.isShowing)
        assertEquals(
            page.getString(R.string.subs_purchase_failed),
            result.findViewById<TextView>(R.id.titleText).text.toString()
        )
        // Neither the VIP flag nor the store's allow flag is set, so nothing was unlocked.
        assertFalse(SubscribeBusinessHelper.subscribeVip)
        assertFalse(GooglePlayPurchasesPao.isAllow())
    }

    @Test
    fun theParentGateClosedReportsOneCancel() {
        PrivacyManager.setAgreed(true)
        AppModuleManager.get().initSDK()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The process-wide tracker registers with the first test's application only.
        ProcessForegroundHelper.getInstance().onActivityResumed(host)
        // Collects every status the gate reports, so extra or repeated reports would show.
        val answers = mutableListOf<SubscribeVerifyStatus>()

        // What the page's buy does before the store: the parent gate, here closed by the parent.
        SubscribeBusinessHelper.onParentVerify { answers.add(it) }
        // Lets the gate's start reach the host's queue of started intents.
        shadowOf(Looper.getMainLooper()).idle()
        val gate = shadowOf(host).nextStartedActivity
        // closeButton shuts the gate without answering the question.
        Robolectric.buildActivity(MultiVerifyActivity::class.java, gate).setup().get().closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // The list must hold exactly one CANCEL; a second report or any other status fails the
        // comparison.
        assertEquals(listOf(SubscribeVerifyStatus.CANCEL), answers)
    }

    @Test
    fun restoreWithNothingOwnedShowsRestoreFailed() {
        PrivacyManager.setAgreed(true)
        AppModuleManager.get().initSDK()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        (AppModuleManager.get().getModule("Subscribe") as PluginSubscribe).restorePurchases()
        // This test adds no owned purchase, so the restore finds nothing and ends in the result
        // dialog.
        idleUntil { ShadowDialog.getLatestDialog() is SubscribeResultDialog }
        val dialog = ShadowDialog.getLatestDialog() as SubscribeResultDialog
        // Title and message are compared with the app's string resources rather than fixed text.
        assertEquals(host.getString(R.string.subs_restored_fail), dialog.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(
            host.getString(R.string.subs_information_no_found),
            dialog.findViewById<TextView>(R.id.messageText).text.toString()
        )
        assertFalse(SubscribeBusinessHelper.subscribeVip)
    }
}
