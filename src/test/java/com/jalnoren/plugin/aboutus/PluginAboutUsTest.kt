/*
 * Drives the parent centre from the app's start to its menu. The SDK is started with privacy
 * agreed, and a plain activity asks ParentCenterManager to open the centre with the about-us menu
 * preselected. The page the host starts is then built from its recorded intent, and the test
 * checks that the menu group holds an about-us button and that an AboutUsFragment is showing.
 */
package com.jalnoren.plugin.aboutus

import android.app.Activity
import android.os.Looper
import com.jalnoren.managers.PrivacyManager
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.pc.core.EnterInfo
import com.ralbetec.jalnoren.pc.core.ParentCenterManager
import com.ralbetec.jalnoren.pc.fragment.aboutus.widget.AboutUsFragment
import com.ralbetec.jalnoren.pc.main.R
import com.ralbetec.jalnoren.pc.main.activity.ParentCenterActivity
import com.ralbetec.jalnoren.pc.main.widget.MainMenuButton
import com.ralbetec.jalnoren.pc.main.widget.MainMenuRadioGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The about-us menu as the manifest's plugin_aboutus adds it at the app's SDK start.
 */
@RunWith(RobolectricTestRunner::class)
class PluginAboutUsTest {

    @Test
    fun parentCentreShowsAboutUsMenu() {
        PrivacyManager.setAgreed(true)
        AppModuleManager.get().initSDK()
        // Runs the tasks that initSDK posted to the main looper, so module registration is done
        // before the centre opens.
        shadowOf(Looper.getMainLooper()).idle()

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val info = EnterInfo(EnterInfo.ShowFrom.MAIN)
        info.selectMenu = EnterInfo.MenuId.ABOUT_US
        ParentCenterManager.showParentCenter(home, info)
        // Advances the main looper clock 100 ms so that any delayed post made while opening the
        // centre gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Robolectric records the activity the host started but does not launch it.
        // getNextStartedActivity takes that intent off the queue, and the page is built and set up
        // from it.
        val activity = Robolectric.buildActivity(ParentCenterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val menu = activity.findViewById<MainMenuRadioGroup>(R.id.menuGroup)
        // Each menu child is cast to MainMenuButton, so any other kind of child view fails the
        // test with a ClassCastException rather than a false.
        assertTrue((0 until menu.childCount).any { (menu.getChildAt(it) as MainMenuButton).menuUnit.menuID == EnterInfo.MenuId.ABOUT_US })
        assertTrue(activity.supportFragmentManager.fragments.any { it is AboutUsFragment && it.isVisible })
    }
}
