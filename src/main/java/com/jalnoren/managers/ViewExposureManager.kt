package com.jalnoren.managers

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.jalnoren.plugins.pao.SubscribeManager2

/**
 * Reports a subscription entry's exposure once, the first time a registered view is drawn on
 * screen, against the source route set with SubscribeManager2.setSourceRoute.
 */
object ViewExposureManager {

    private val trackers = HashMap<View, ViewTreeObserver.OnPreDrawListener>()

    @JvmStatic
    fun register(view: View) {
        if (trackers.containsKey(view)) return
        val rect = Rect()
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (view.isShown && view.getLocalVisibleRect(rect)) {
                    SubscribeManager2.sourceRoute?.let { SubscribeManager2.reportExposure(it) }
                    unregister(view)
                }
                return true
            }
        }
        trackers[view] = listener
        view.viewTreeObserver.addOnPreDrawListener(listener)
    }

    @JvmStatic
    fun unregister(view: View) {
        val listener = trackers.remove(view) ?: return
        view.viewTreeObserver.removeOnPreDrawListener(listener)
    }
}
