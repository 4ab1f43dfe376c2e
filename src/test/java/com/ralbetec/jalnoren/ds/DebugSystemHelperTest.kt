/*
 * Checks that the debug console lists a page registered with DebugPanelRegistry and an ad group
 * added to DebugSystemManager. It starts the console in debug mode through DsConsoleTestKit and
 * registers an empty page and an ad group with no items or buttons. It then opens the console
 * activity and picks the drawer entry named 调试功能. The texts of the shown rows must contain both
 * titles.
 */
package com.ralbetec.jalnoren.ds

import com.ralbetec.jalnoren.ds.DsConsoleTestKit.menu
import com.ralbetec.jalnoren.ds.DsConsoleTestKit.openConsole
import com.ralbetec.jalnoren.ds.DsConsoleTestKit.rowTexts
import com.ralbetec.jalnoren.ds.base.DebugPanelRegistry
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.base.page.DebugPage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The debug console as a debug build starts it (App.onCreate -> DebugSystemHelper.init, gated by
 * BBHelper.isDebug) shows the pages and ad groups other modules register.
 */
@RunWith(RobolectricTestRunner::class)
class DebugSystemHelperTest {

    @Test
    fun consoleShowsARegisteredPage() {
        // Runs before the registrations and before openConsole, since it turns debug on and starts
        // the console.
        DsConsoleTestKit.startInDebug()
        DebugPanelRegistry.getInstance().register(object : DebugPage("测试页面", "测试") {})
        DebugSystemManager.getInstance().addAdWidget(object : AdGroup("测试广告") {
            // An empty item list and button map are enough, since only the group's title is
            // checked.
            override fun getAdItems(): List<AdItem<*>> = listOf()
            override fun getButtons(): Map<String, android.view.View.OnClickListener> = mapOf()
        })
        val console = openConsole()
        menu(console, "调试功能")
        // The row texts are the failure message, so a miss shows what was listed.
        assertTrue(rowTexts(console).toString(), rowTexts(console).containsAll(listOf("测试页面", "测试广告")))
    }
}
