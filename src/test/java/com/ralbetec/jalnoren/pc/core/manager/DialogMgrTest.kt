/*
 * Shows two dialogs through DialogMgr and dismisses them in turn, idling the main looper after
 * each dismiss so posted work runs. The second dialog must be showing once the first is gone, and
 * its dismiss listener must fire after its own dismiss. DialogMgr is used through static calls,
 * and the test ends with destroy.
 */
package com.ralbetec.jalnoren.pc.core.manager

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Dialogs shown one after another: the later one waits until the first is dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class DialogMgrTest {

    @Test
    fun queuedDialogCallsItsDismissListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = Dialog(activity)
        val second = Dialog(activity)
        var secondDismissed = false
        DialogMgr.show(first)
        DialogMgr.show(second) { secondDismissed = true }

        first.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.isShowing)
        second.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(secondDismissed)
        DialogMgr.destroy()
    }
}
