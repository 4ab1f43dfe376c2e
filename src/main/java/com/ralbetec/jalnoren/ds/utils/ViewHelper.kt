package com.ralbetec.jalnoren.ds.utils

import android.util.Log
import android.view.View

object ViewHelper {
    /** Logs a list row whose data has no view of its own. */
    fun reportUnknownView(view: View) {
        Log.w("DebugSystem", "row without its own view: ${view.javaClass.simpleName}")
    }
}
