/*
 * Drives the app through privacy consent, SDK start and home-page creation, then finds the
 * purchases module's debug page among DebugSystemConfig.pages and clicks its paid-info button to
 * check the toast it posts. The page is looked up only after onHomePageCreate and a main-looper
 * idle, and the toast is read only after a second idle.
 */
package com.jalnoren.plugin.googleplaypurchases

import android.app.Activity
import android.os.Looper
import com.jalnoren.managers.PrivacyManager
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Once the home page is created the purchases module's debug page is on the console; its paid-info
 * button shows that nothing is paid on the unpaid store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PurchaseDebugPageTest {

    @Test
    fun homePageAddsTheDebugPageWhosePaidInfoIsEmpty() {
        // Consent is recorded before initSDK, so the SDK start runs with agreement already set.
        PrivacyManager.setAgreed(true)
        AppModuleManager.get().initSDK()
        AppModuleManager.get().onHomePageCreate(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Idling runs the work posted to the main looper during home-page creation before the
        // debug pages are read.
        shadowOf(Looper.getMainLooper()).idle()

        // first throws NoSuchElementException if no PageWidgetGroup has this name, which fails the
        // test here rather than later.
        val page = DebugSystemConfig.pages.filterIsInstance<PageWidgetGroup>().first { it.name == "谷歌内购模块" }
        (page.widgets.first { (it as WidgetButton).name == "获取已付费信息" } as WidgetButton).onClick()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty list prints as [], so this toast names no purchases.
        assertEquals("付费信息:[]", ShadowToast.getTextOfLatestToast())
    }
}
