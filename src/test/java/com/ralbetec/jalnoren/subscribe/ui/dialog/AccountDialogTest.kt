/*
 * Turns both account switch keys off through Firebase Remote Config, starts the modules and waits
 * until PaoAccountBridge reports disabled. Only then does it open the subscription page from a
 * host activity. The user row must then read as the view-account text, and tapping it must open an
 * AccountDialog in its signed-out state.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnoren.managers.PrivacyManager
import com.jalnoren.plugins.pao.PaoAccountBridge
import com.jalnoren.plugins.pao.SubscribePao
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.ui.activity.SubscribeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * With the server's account switch off the subscription page's account entry opens the account page, which
 * shows the signed-out user: no email, no member, no membership end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountDialogTest {

    @Test
    fun accountPageShowsNoMemberWhenSignedOut() {
        // The account base URL points at a loopback port, so the account code does not reach a
        // real server.
        System.setProperty("account_base_url", "http://127.0.0.1:9")
        // the server's account switch is off
        FirebaseRemoteConfig.getInstance().setRemoteValues(
            mapOf("jalnoren_common_account_switch" to "0", "jalnoren_common_account_switch_test" to "0")
        )
        PrivacyManager.setAgreed(true)
        AppModuleManager.get().initSDK()
        // Waits up to 300 rounds, each 50 ms of looper time plus 20 ms real sleep. That is 15 s of
        // looper time and about 6 s of wall clock. Main-thread posts run through idleFor, while
        // work on other threads gets real time from the sleep. If the bridge never turns off, the
        // loop just ends and the later asserts fail.
        for (i in 0 until 300) {
            if (!PaoAccountBridge.isEnabled()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SubscribePao.toSubscribe(host, SubscribeSourceRouteBean("首页", "会员中心"))
        val page = Robolectric.buildActivity(SubscribeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(page.getString(R.string.subs_view_account), page.findViewById<TextView>(R.id.tvLoginDes).text.toString())

        page.findViewById<View>(R.id.llUserInfo).performClick()
        // Idling runs what the click posted, so the dialog is shown before ShadowDialog is asked
        // for it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AccountDialog
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.nonMemberTitle).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.vipEndTimeText).visibility)
        assertEquals("", dialog.findViewById<TextView>(R.id.emailText).text.toString())
    }
}
