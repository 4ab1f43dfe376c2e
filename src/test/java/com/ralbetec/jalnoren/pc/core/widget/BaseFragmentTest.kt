/*
 * Adds a fragment whose onCreateView throws to a FragmentActivity and commits it synchronously
 * with commitNow, after turning debug on. The test expects the commit not to throw. It also
 * expects the exception's message to appear in Robolectric's captured log.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * A parent centre page whose view cannot be built shows an empty page and logs why (logs print in
 * debug builds).
 */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    class BrokenPage : BaseFragment<BasePresenter<*>>() {
        override fun onCreateView(inflater: LayoutInflater): View = throw IllegalStateException("no view pc_title")
    }

    @Test
    fun failedViewIsLogged() {
        BBHelper.setDebug(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BrokenPage()).commitNow()

        // ShadowLog collects android.util.Log calls made during the test, so any entry whose
        // message contains the thrown text passes.
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("no view pc_title") })
    }
}
