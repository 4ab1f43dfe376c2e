/*
 * Opens the subscription page through SubscribePao from a plain host activity, after marking the
 * privacy agreement accepted and starting the app's modules. SubscribeActivity is then built from
 * the intent the host recorded. Before each test the account base URL system property is pointed
 * at a loopback port. When signed out, tapping the user row must show the toast text
 * AccountUi.UNAVAILABLE, and the loading layer's second child must finish the page.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalnoren.managers.PrivacyManager
import com.jalnoren.plugins.pao.SubscribePao
import com.jalnoren.widgets.loading.BBLoadingLayout
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.overseas.account.base.AccountUi
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The subscription page's login entry and loading layer: signed out, the entry asks the account
 * service to sign in; the loading layer's close button leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SubscribeActivityTest {

    @Before
    fun noAccountServer() {
        System.setProperty("account_base_url", "http://127.0.0.1:9")
    }

    private fun openPage(): SubscribeActivity {
        PrivacyManager.setAgreed(true)
        AppModuleManager.get().initSDK()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SubscribePao.toSubscribe(host, SubscribeSourceRouteBean("首页", "会员中心"))
        return Robolectric.buildActivity(SubscribeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun signedOutLoginEntryAsksTheAccountServiceToSignIn() {
        val page = openPage()
        assertEquals(page.getString(R.string.subs_login), page.findViewById<TextView>(R.id.tvLoginDes).text.toString())
        page.findViewById<View>(R.id.llUserInfo).performClick()
        assertEquals(AccountUi.UNAVAILABLE, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun loadingLayerCloseButtonLeavesThePage() {
        val page = openPage()
        // The content frame's first child is the layout root. The loading layer is looked for only
        // among its direct children, and that layer's child at index 1 is taken as the close
        // button.
        val root = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val loading = (0 until root.childCount).map { root.getChildAt(it) }.first { it is BBLoadingLayout } as ViewGroup
        loading.getChildAt(1).performClick()
        assertTrue(page.isFinishing)
    }
}
