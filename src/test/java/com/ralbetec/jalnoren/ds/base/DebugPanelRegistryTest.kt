package com.ralbetec.jalnoren.ds.base

import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.base.page.DebugPage
import com.ralbetec.jalnoren.ds.base.widget.DebugWidget
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A module's debug page (as the rate and UMP plugins register theirs) reaches the console's page
 * list, and its buttons are built once, when the page is first shown.
 */
class DebugPanelRegistryTest {

    @Test
    fun registeredPageReachesTheConsoleWithItsButtons() {
        var built = 0
        var clicked = false
        val page = object : DebugPage("评价", "评价调试入口") {
            override fun buildWidgets() {
                built++
                addWidget(object : DebugWidget("打开弹窗") {
                    override fun onClick() {
                        clicked = true
                    }
                })
            }
        }
        DebugPanelRegistry.getInstance().register(page)
        assertTrue(DebugSystemConfig.pages.contains(page))

        val widgets = page.widgets
        page.widgets
        assertEquals(1, built)
        assertEquals("打开弹窗", (widgets.single() as WidgetButton).name)
        (widgets.single() as WidgetButton).onClick()
        assertTrue(clicked)
    }
}
