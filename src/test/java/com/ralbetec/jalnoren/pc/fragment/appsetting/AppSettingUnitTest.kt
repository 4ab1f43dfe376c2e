/*
 * Registers two custom rows, an eye-care switch and a delete-account button, opens the parent
 * centre on the app-settings menu and drives the rows through their views. The menu slots live in
 * a static ViewMgr array reached by reflection. The test instance captures the app-settings slot
 * and the registered rows when it is built, and the @After method puts both back. The parent
 * centre activity is built from the intent the home activity recorded.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.jalnoren.utils.SpUtils
import com.ralbetec.jalnoren.pc.core.EnterInfo
import com.ralbetec.jalnoren.pc.core.ParentCenterManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.Keychain
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.AppSettingInitCallback
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.CustomViewManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.ButtonCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.AppSettingFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.SwitchWidget
import com.ralbetec.jalnoren.pc.main.activity.ParentCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app-settings menu as the app adds it (AppSettingMenu): rows from CustomViewManager on the
 * parent centre's settings page.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingUnitTest {

    /**
     * Reading the private static field with a null receiver returns the shared array itself, so
     * writes through slots change what the parent centre sees for this process.
     */
    private val slots = Class.forName("com.ralbetec.jalnoren.pc.core.manager.ViewMgr").getDeclaredField("menuUnits")
        .apply { isAccessible = true }.get(null) as Array<Any?>
    private val menuId = com.ralbetec.jalnoren.pc.base.EnterInfo.MenuId.APP_SETTING
    private val before = slots[menuId]
    /**
     * Captured when JUnit creates the test instance, which is before the test clears and refills
     * the rows.
     */
    private val rowsBefore = CustomViewManager.getWidgets()

    @After
    fun restoreMenu() {
        // the menu slots are kept for the whole process: put back the menu and rows the app had registered
        slots[menuId] = before
        CustomViewManager.clear()
        rowsBefore.forEach(CustomViewManager::addWidget)
    }

    /**
     * Depth-first search: a view of the wanted class is returned without looking inside it, and a
     * group is searched child by child in order. The result is in layout order, so rows[1] is
     * expected to be the second added widget.
     */
    private fun <T : View> find(v: View, cls: Class<T>): List<T> = when {
        cls.isInstance(v) -> listOf(cls.cast(v)!!)
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it), cls) }
        else -> emptyList()
    }

    @Test
    fun settingsRowsOpenTheirPageAndTheEyeCareSwitchIsSaved() {
        AppSettingUnit.init(AppSettingConfig.asSimpleType().build(), object : AppSettingInitCallback {
            override fun getAdPersonalizedState(): Boolean? = null
            override fun setAdPersonalizedState(isOpen: Boolean) {}
            override fun getMediaPersonalizedState() = false
            override fun setMediaPersonalizedState(isOpen: Boolean) {}
            override fun showUserInfoProtocolView() {}
            override fun showShareInfoProtocolView() {}
            override fun showChildAgreementView() {}
        })
        var clicked = false
        CustomViewManager.clear()
        CustomViewManager.addWidget(object : SwitchWidget(R.drawable.pc_icon_eye_protect, R.string.pc_eye_saver, -1) {
            override fun onSelectedChange(isSelected: Boolean): Boolean {
                if (isSelected) AppSettingUnit.showEyeCareModel("1", null) else AppSettingUnit.hideEyeCareModelWithSwitch()
                return true
            }
        })
        CustomViewManager.addWidget(ButtonWidget(R.drawable.pc_setting_icon_delete_account, R.string.pc_delete_account, -1) { clicked = true })

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val info = EnterInfo(EnterInfo.ShowFrom.MAIN)
        info.selectMenu = menuId
        ParentCenterManager.showParentCenter(home, info)
        // The home activity's shadow records the startActivity instead of launching, and 100 ms of
        // looper time lets that call run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val activity = Robolectric.buildActivity(ParentCenterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.single { it is AppSettingFragment }.requireView()
        val rows = find(page, ButtonCustomLayout::class.java)
        assertEquals(2, rows.size)
        assertEquals("Delete account", rows[1].findViewById<TextView>(R.id.tvTitle).text.toString())
        rows[1].performClick()
        assertTrue(clicked)

        val switch = find(rows[0], Switch::class.java).single()
        switch.performClick()
        // The stored value defaults to "0" when absent, so reading "1" shows the first tap saved
        // it, and "0" after the second shows it was written back.
        assertEquals("1", SpUtils.getString(Keychain.PC_EYECAREREST, "0"))
        switch.performClick()
        assertEquals("0", SpUtils.getString(Keychain.PC_EYECAREREST, "0"))
    }
}
