/*
 * Opens the parent centre the way the app does: the feedback plugin, account unit and about-us
 * unit are initialised, and then showParentCenter is called on a plain home activity. The intent
 * it starts is built into a real ParentCenterActivity. The tests drive the default account menu
 * and a touch switch to Help, opening straight onto About us and its mail chooser, and the back
 * confirmation dialog.
 */
package com.ralbetec.jalnoren.pc.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.jalnoren.plugin.pcfeedback.PluginPcFeedback
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.pc.core.ParentCenterManager
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.CommonProblemFragment
import com.ralbetec.jalnoren.pc.main.R
import com.ralbetec.jalnoren.pc.main.widget.MainMenuButton
import com.ralbetec.jalnoren.pc.main.widget.MainMenuRadioGroup
import com.ralbetec.jalnoren.pc.overseas.fragment.OverseasAccountUnit
import com.ralbetec.jalnoren.pc.overseas.fragment.callback.AccountInitCallback
import com.ralbetec.jalnoren.pc.overseas.fragment.widget.AccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The parent centre as the app opens it: menu units registered by the plugins, then
 * core.ParentCenterManager.showParentCenter (AboutUsEnter, PlatformSystem).
 */
@RunWith(RobolectricTestRunner::class)
class ParentCenterActivityTest {

    /**
     * Set only by the account callback's openSubsView, so it shows whether the go-subscribe entry
     * reached the callback.
     */
    private var subsViewOpened = false

    /**
     * info is passed on unchanged; with null, the first test expects the page to open on menu 0.
     */
    private fun openParentCenter(info: com.ralbetec.jalnoren.pc.core.EnterInfo? = null): ParentCenterActivity {
        // the help menu comes from the manifest's plugin_pcfeedback, the account menu as PluginPcAccount adds it
        (AppModuleManager.get().getModule("PcFeedback") as PluginPcFeedback).initSDK()
        OverseasAccountUnit.init(object : AccountInitCallback {
            override fun isSupportInApp() = false
            override fun openShopRecordsView() {}
            override fun openSubsManager(sku: String?) {}
            override fun openSubsView() { subsViewOpened = true }
            override fun restorePurchases() {}
        })
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // about us as PluginAboutUs adds it
        com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.AboutUsUnit.init(object :
            com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.callback.AboutUsInitCallback {
            override fun getBannerData() = null
            override fun getContactInfo() = emptyList<com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ContactBean>()
        })
        ParentCenterManager.showParentCenter(home, info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Robolectric records the start instead of launching, so the activity is built from this
        // intent and the looper idled again for its fragments to attach.
        val intent: Intent = shadowOf(home).nextStartedActivity
        assertEquals(ParentCenterActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ParentCenterActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun opensOnTheAccountMenuAndSwitchesToHelp() {
        val activity = openParentCenter()
        assertTrue(ParentCenterActivity.isInParentCenter())
        val menu = activity.findViewById<MainMenuRadioGroup>(R.id.menuGroup)
        // Every radio group child is cast to MainMenuButton. The IDs are then compared with 3
        // filtered out, so the check holds whether or not that menu has joined, while 0, 2 and 4
        // must come in this order.
        val buttons = (0 until menu.childCount).map { menu.getChildAt(it) as MainMenuButton }
        // the settings menu (3) joins once the app's SDK start ran (PluginBase, after the agreement)
        assertEquals(listOf(0, 2, 4), buttons.map { it.menuUnit.menuID }.filter { it != 3 })
        // menu 0 opens first: not logged in, so log in / register show
        val account = activity.supportFragmentManager.fragments.single { it is AccountFragment }
        assertEquals(View.VISIBLE, account.requireView().findViewById<View>(
            com.ralbetec.jalnoren.pc.overseas.fragment.account.R.id.layoutUnLoginMenu).visibility)
        account.requireView().findViewById<View>(
            com.ralbetec.jalnoren.pc.overseas.fragment.account.R.id.layoutGoSubs).performClick()
        assertTrue(subsViewOpened)

        // the user taps the Help item's title
        tap(activity, activity.getString(buttons.single { it.menuUnit.menuID == 4 }.menuUnit.titleResID))
        // The tap above looked up the Help title through the button's own titleResID rather than a
        // fixed string, and afterwards that button must be checked.
        assertTrue(buttons.single { it.menuUnit.menuID == 4 }.isChecked)
        val help = activity.supportFragmentManager.fragments.single { it is CommonProblemFragment && it.isVisible }
        val list = help.requireView().findViewById<ExpandableListView>(
            com.ralbetec.jalnoren.pc.fragment.feedback.R.id.lvHelp)
        // built-in questions plus personalised recommendation, account deletion and refund
        assertEquals(8, list.expandableListAdapter.groupCount)
        // Typing into the search box filters the adapter in place: the query is expected to cut
        // the eight groups down to one.
        help.requireView().findViewById<TextView>(
            com.ralbetec.jalnoren.pc.fragment.feedback.R.id.etSearch).text = "验证码"
        assertEquals(1, list.expandableListAdapter.groupCount)
    }

    /** A finger's tap on the centre of the shown text, as the screen hands it on. */
    private fun tap(activity: Activity, text: String) {
        // single with isShown demands exactly one visible view with this text, so a duplicate
        // visible title or only hidden matches fail here.
        val views = ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        val view = views.single { it.isShown }
        // The decor view takes window-relative positions: a view at (40, 300) sized 120 by 60 is
        // tapped at (100, 330).
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // A zero height would mean the view was never laid out, so the tap would miss it.
        assertTrue(view.height > 0)
        val time = android.os.SystemClock.uptimeMillis()
        // DOWN then UP 50 ms later at the same point go through normal touch dispatch, so the
        // click comes from touch handling rather than performClick.
        activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // A View's click runs as posted work after the UP event, so idling here lets the menu
        // switch finish before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensOnAboutUsWhenAskedAndMailsUs() {
        val info = com.ralbetec.jalnoren.pc.core.EnterInfo(com.ralbetec.jalnoren.pc.core.EnterInfo.ShowFrom.MAIN)
        info.selectMenu = com.ralbetec.jalnoren.pc.core.EnterInfo.MenuId.ABOUT_US
        val activity = openParentCenter(info)
        val about = activity.supportFragmentManager.fragments.single {
            it is com.ralbetec.jalnoren.pc.fragment.aboutus.widget.AboutUsFragment
        }
        about.requireView().findViewById<View>(com.ralbetec.jalnoren.pc.fragment.aboutus.R.id.llEmail).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
    }

    @Test
    fun backAsksBeforeLeaving() {
        val activity = openParentCenter()
        // Back must not leave at once: a confirmation dialog has to be showing, and its confirm
        // button finishes the activity and closes the dialog.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(dialog.isShowing)
    }
}
