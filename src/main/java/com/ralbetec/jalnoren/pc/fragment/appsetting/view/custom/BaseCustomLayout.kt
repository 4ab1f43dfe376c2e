/*
 * Base class for settings-screen items, each backed by a BaseWidget whose flags decide how the
 * shared head layout (icon, title, description, VIP mark) is filled, and whose exposure is
 * reported once. Subclasses bind their layout and call one initHeadView overload and
 * initNormalBackground while they are being constructed. The View and resource-id overloads all
 * lead into the binding-and-string overload, which keeps the description text for the popup shown
 * later.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomHeadBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.DesPopupWindow
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.BaseWidget
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

abstract class BaseCustomLayout(context: Context, private val baseWidget: BaseWidget) : AutoFrameLayout(context) {

    private var isReport = false //防止重复上报
    private var desStr: String? = null

    /**
     * An item counts as exposed only when part of it is on screen, and the flag is set before
     * onExposure, so repeated calls report each instance at most once.
     */
    open fun reportExposure() {
        if (isReport) {
            return
        }
        if (getGlobalVisibleRect(Rect())) {
            isReport = true
            baseWidget.onExposure()
        }
    }

    /**
     * -1 marks an absent resource. For example, titleResId -1 becomes a null title, which the
     * string overload then hides with GONE instead of looking up a string.
     */
    protected fun initHeadView(
        headBinding: PcSettingLayoutCustomHeadBinding,
        iconResId: Int,
        titleResId: Int,
        desResId: Int = -1
    ) {
        val context = headBinding.root.context
        initHeadView(
            headBinding,
            iconResId,
            if (titleResId == -1) null else context.getString(titleResId),
            if (desResId == -1) null else context.getString(desResId)
        )
    }

    protected fun initHeadView(
        headBinding: PcSettingLayoutCustomHeadBinding,
        iconResId: Int,
        titleStr: String?,
        desStr: String? = null
    ) {
        // INVISIBLE keeps the icon's space in the layout, while an empty title below is removed
        // with GONE.
        if (iconResId == -1) {
            headBinding.ivIcon.visibility = View.INVISIBLE
        } else {
            headBinding.ivIcon.visibility = View.VISIBLE
            headBinding.ivIcon.setBackgroundResource(iconResId)
        }
        if (titleStr.isNullOrEmpty()) {
            headBinding.tvTitle.visibility = View.GONE
        } else {
            headBinding.tvTitle.visibility = View.VISIBLE
            headBinding.tvTitle.text = titleStr
            // The spacer is shown only when the description is shown inline and the widget is for
            // VIP, which is also the case where the VIP mark is made visible below.
            if (!baseWidget.isHideDes && baseWidget.forVip) {
                //需要设置占位
                headBinding.vSpace1.visibility = View.VISIBLE
            }
        }
        //设置描述样式
        if (!desStr.isNullOrEmpty()) {
            // A hidden description becomes an icon that opens a popup, and the text is stored in
            // desStr because the click handler reads it later. A null or empty description leaves
            // both views untouched.
            if (baseWidget.isHideDes) {
                headBinding.layoutIconDes.visibility = View.VISIBLE
                headBinding.layoutIconDes.setOnClickListener {
                    if (ClickUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    showDesPopupWindow(headBinding)
                }
                this.desStr = desStr
            } else {
                headBinding.tvDes.visibility = View.VISIBLE
                headBinding.tvDes.text = desStr
            }
        }
        //设置VIP view
        if (baseWidget.forVip) {
            (if (BBAppHelper.isInternationalApp()) headBinding.vOverseasVip else headBinding.vInlandVip).visibility =
                View.VISIBLE
        }

        // Items placed in a group get a 40-unit title and a 6-unit top margin on the description,
        // which AutoLayoutUtil converts to pixels.
        if (baseWidget.isAddToGroup) {
            headBinding.tvTitle.setUnitTextSize(40f)
            //需要改变des顶部间距
            val lp = headBinding.tvDes.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = AutoLayoutUtil.instance.toPx(6f)
            headBinding.tvDes.layoutParams = lp
        }
    }

    /**
     * Reads the stored desStr, so the popup shows the text from the latest initHeadView call that
     * had a hidden description.
     */
    private fun showDesPopupWindow(headBinding: PcSettingLayoutCustomHeadBinding) {
        val str = desStr
        if (str.isNullOrEmpty()) {
            return
        }
        DesPopupWindow(context).show(headBinding.layoutIconDes, str)
    }

    protected fun initHeadView(v: View, iconResId: Int, titleResId: Int, desResId: Int = -1) {
        val binding = PcSettingLayoutCustomHeadBinding.bind(v)
        initHeadView(
            binding,
            iconResId,
            titleResId,
            desResId
        )
    }

    protected fun initHeadView(v: View, iconResId: Int, titleStr: String?, desStr: String? = null) {
        val binding = PcSettingLayoutCustomHeadBinding.bind(v)
        initHeadView(
            binding,
            iconResId,
            titleStr,
            desStr
        )
    }

    /**
     * Grouped items get no border of their own. Other items get a white fill, a 1-unit stroke and
     * a corner radius taken from the pc_common_board_round integer.
     */
    protected fun initNormalBackground(v: View) {
        if (baseWidget.isAddToGroup) {
            return
        }
        val round = context.resources.getInteger(R.integer.pc_common_board_round)
        ShapeBuilder.builder()
            .cornerRadius(round)
            .stroke(1f, R.color.pc_setting_board_shadow)
            .solidColor(android.R.color.white)
            .applyTo(v)
    }

    open fun refreshData() {

    }

}
