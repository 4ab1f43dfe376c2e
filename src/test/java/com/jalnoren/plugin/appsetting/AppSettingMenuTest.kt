/*
 * Opens the parent centre on its app-setting menu from a plain activity and checks two things in
 * the settings page. Clicking the first row's switch must store "1" under the eye-care key.
 * Clicking the row titled with the privacy string must start a web page whose URL extra is the
 * privacy URL. Robolectric does not launch activities, so the started intent is turned into a
 * ParentCenterActivity by hand.
 */
package com.jalnoren.plugin.appsetting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.jalnoren.activity.BaseUnifyWebViewActivity
import com.jalnoren.managers.PrivacyManager
import com.jalnoren.utils.SpUtils
import com.ralbetec.jalnoren.agreement.core.common.AgreementConstants
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.pc.core.EnterInfo
import com.ralbetec.jalnoren.pc.core.ParentCenterManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.Keychain
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.ButtonCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.AppSettingFragment
import com.ralbetec.jalnoren.pc.main.activity.ParentCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app's settings in the parent centre, as the Base module adds them at SDK start: the eye-saver
 * switch is saved, and the about-us group's privacy row opens the privacy policy page.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingMenuTest {

    /**
     * Collects, depth first and in child order, every view of the given class, starting with v
     * itself. A view that matches is returned without searching its children, so nested matches
     * inside it are not collected.
     */
    private fun <T : View> find(v: View, cls: Class<T>): List<T> = when {
        cls.isInstance(v) -> listOf(cls.cast(v)!!)
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it), cls) }
        else -> emptyList()
    }

    @Test
    fun settingsPageSavesEyeSaverAndOpensPrivacyPolicy() {
        PrivacyManager.setAgreed(true)
        AppModuleManager.get().initSDK()

        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // MenuId comes from the pc.base EnterInfo class, written out in full because the imported
        // EnterInfo belongs to pc.core.
        val info = EnterInfo(EnterInfo.ShowFrom.MAIN)
        info.selectMenu = com.ralbetec.jalnoren.pc.base.EnterInfo.MenuId.APP_SETTING
        ParentCenterManager.showParentCenter(home, info)
        // Idling for 100 ms also runs delayed posts, so the start that showParentCenter schedules
        // has happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val activity = Robolectric.buildActivity(ParentCenterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // single throws unless exactly one AppSettingFragment is attached.
        val page = activity.supportFragmentManager.fragments.single { it is AppSettingFragment }.requireView()
        val rows = find(page, ButtonCustomLayout::class.java)
        // The eye-saver is taken to be the first row, and that row must hold exactly one Switch.
        find(rows[0], Switch::class.java).single().performClick()
        // The value "0" is only the fallback for a missing key, so reading "1" proves the click
        // stored it.
        assertEquals("1", SpUtils.getString(Keychain.PC_EYECAREREST, "0"))

        val privacy = activity.getString(R.string.subs_privacy_protocol)
        // The privacy row is found by its title text read from the string resource, so the check
        // holds in any locale. single also requires that exactly one row has that title.
        rows.single { row -> find(row, TextView::class.java).any { it.text.toString() == privacy } }.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AgreementConstants.AgreementUrls.INSTANCE.privacyUrl(), started.getStringExtra(BaseUnifyWebViewActivity.URL_KEY))
    }
}
