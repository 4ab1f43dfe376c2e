package com.ralbetec.jalnoren.ds

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts and drives the debug console in the debug-system tests. */
object DsConsoleTestKit {

    /** A test build is not debuggable: turn debug on and start the console as App.onCreate does in a debug build. */
    fun startInDebug() {
        BBHelper.setDebug(true)
        DebugSystemHelper.init()
    }

    /** Opens the console the way the code does (DebugTest.testShowDatabaseActivity). */
    fun openConsole(): FragmentActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DebugTest.testShowDatabaseActivity(host)
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Clicks the console's drawer entry with that name. */
    fun menu(console: Activity, name: String) {
        // the drawer's list (the pages have an icon menu with the same id)
        val drawer = console.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val drawerMenu = (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { it.id == R.id.rvMenu } as RecyclerView
        val items = (drawerMenu.adapter as CommonAdapter).items
        (items.first { it is WidgetButton && it.name == name } as WidgetButton).onClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the shown page's rows. */
    fun rowTexts(console: Activity): List<String> {
        val rv = console.findViewById<RecyclerView>(R.id.rvContent)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 4000)
        return (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
