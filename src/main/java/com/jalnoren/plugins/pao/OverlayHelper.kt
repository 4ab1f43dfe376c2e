package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.plugin.parentcenterinsert.ParentCenterInsertManager
import com.jalnoren.plugin.parentcenterinsert.PluginParentCenterInsert

/**
 * The parent centre's insert (the overlay plugin_parentcenterinsert shows over the parent centre),
 * as the parent-centre screens reach it: whether it shows, closing it, and the screen's pause.
 */
object OverlayHelper {

    fun isShowing(): Boolean = ParentCenterInsertManager.getInstance().isShowing

    fun dismiss() {
        ParentCenterInsertManager.getInstance().dismiss()
    }

    fun onPaused(activity: Activity) {
        (ParentCenterInsertPao.getPlugin() as? PluginParentCenterInsert)?.onPauseParentCenterInsert(activity)
    }
}
