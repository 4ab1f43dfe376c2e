/*
 * Builds the settings page in code: a ScrollView holding a vertical LinearLayout with one child
 * per widget from CustomViewManager, in list order. Exposure is reported by walking that layout
 * and calling reportExposure on each BaseCustomLayout. The walk runs on every scroll change and
 * once after each resume.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.CustomViewManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.BaseCustomLayout

/**
 * The app-settings page: the rows of CustomViewManager, one under another; each row reports its
 * exposure once it is seen.
 */
class AppSettingFragment : BaseFragment<BasePresenter<*>>() {

    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater): View {
        val context = inflater.context
        val scroll = ScrollView(context)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        // 8 dp in pixels, used as the left, top and right margin of every row with no bottom
        // margin, so rows are spaced one margin apart.
        val margin = (8 * context.resources.displayMetrics.density).toInt()
        CustomViewManager.getWidgets().forEach {
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.setMargins(margin, margin, margin, 0)
            content.addView(it.createView(context), lp)
        }
        scroll.addView(content)
        scroll.setOnScrollChangeListener { _, _, _, _, _ -> reportExposure() }
        list = content
        return scroll
    }

    override fun onResume() {
        super.onResume()
        // The walk is posted so that it runs after the pending layout pass. Before onCreateView,
        // list is null and nothing is posted.
        list?.post { reportExposure() }
    }

    private fun reportExposure() {
        // Returns without work while the list has not been built.
        reportExposure(list ?: return)
    }

    /**
     * Recurses only into LinearLayout children. A BaseCustomLayout is reported as a whole, and
     * views of other classes are skipped.
     */
    private fun reportExposure(view: View) {
        if (view is BaseCustomLayout) {
            view.reportExposure()
        } else if (view is LinearLayout) {
            for (i in 0 until view.childCount) reportExposure(view.getChildAt(i))
        }
    }
}
