package com.ralbetec.jalnoren.ds

import android.app.Activity
import android.os.Looper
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
        val items = (console.findViewById<RecyclerView>(R.id.rvMenu).adapter as CommonAdapter).items
        (items.first { it is WidgetButton && it.name == name } as WidgetButton).onClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the shown page's rows. */
    fun rowTexts(console: Activity): List<String> {
        val rv = console.findViewById<RecyclerView>(R.id.rvContent)
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 4000)
        return (0 until rv.childCount).flatMap { i ->
            val row = rv.getChildAt(i)
            listOfNotNull(row.findViewById<TextView?>(R.id.tvName), row.findViewById<TextView?>(R.id.tvMsg)).map { it.text.toString() }
        }
    }

    fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
