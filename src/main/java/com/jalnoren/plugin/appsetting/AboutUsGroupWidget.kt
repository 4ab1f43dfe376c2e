package com.jalnoren.plugin.appsetting

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.BaseWidget
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget

/**
 * The "about us" group of the settings page: a head row and the rows added to it, one card.
 */
class AboutUsGroupWidget(iconResId: Int, titleResId: Int) : ButtonWidget(iconResId, titleResId, -1, null) {

    private val widgets = ArrayList<BaseWidget>()

    fun addWidget(widget: BaseWidget) {
        widget.isAddToGroup = true
        widgets.add(widget)
    }

    override fun createView(context: Context): View {
        val group = LinearLayout(context)
        group.orientation = LinearLayout.VERTICAL
        group.addView(super.createView(context))
        widgets.forEach { group.addView(it.createView(context)) }
        return group
    }
}
