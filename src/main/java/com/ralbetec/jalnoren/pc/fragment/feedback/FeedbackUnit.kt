/*
 * Registers the help and feedback menu with ParentCenterMgr when init is called, and keeps the
 * callback in a companion field for the feedback pages to query. Each query forwards to that
 * callback. Before init, the queries fall back to false, 0 or null, and the actions do nothing.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback

import android.app.Activity
import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.ParentCenterMgr
import com.ralbetec.jalnoren.pc.fragment.feedback.bean.ContactQrcodeBean
import com.ralbetec.jalnoren.pc.fragment.feedback.interfaces.ICustomServiceLogic
import com.ralbetec.jalnoren.pc.fragment.feedback.interfaces.IFeedbackInitCallback
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.CommonProblemFragment

/**
 * The help and feedback menu of the parent centre; the app decides through the init callback
 * what it offers (contact, refund, customer service, rating).
 */
class FeedbackUnit : BaseMenuUnit("帮助反馈") {

    override val menuID: Int
        get() = EnterInfo.MenuId.FEEDBACK

    override val titleResID: Int
        get() = R.string.pc_feedback_tab

    override val iconResID: Int
        get() = R.drawable.pc_feedback_rb

    /**
     * Every unit instance starts with one tab, which shows CommonProblemFragment.
     */
    init {
        addTabInfo(TabFragmentInfo(0, "commonProblem", CommonProblemFragment::class.java))
    }

    companion object {
        /**
         * Set by init. Each further init replaces this callback and passes a new FeedbackUnit to
         * ParentCenterMgr.addFragment.
         */
        private var callback: IFeedbackInitCallback? = null

        fun init(callback: IFeedbackInitCallback) {
            this.callback = callback
            ParentCenterMgr.addFragment(FeedbackUnit())
        }

        val customServiceLogic: ICustomServiceLogic?
            get() = callback?.getCustomServiceLogic()

        fun enableRefund(): Boolean = callback?.enableRefund() ?: false

        fun feedBackImgClickType(): Int = callback?.feedBackImgClickType() ?: 0

        fun getContactQrcodeData(): MutableList<ContactQrcodeBean>? = callback?.getContactQrcodeData()

        fun isSupportContact(): Boolean = callback?.isSupportContact() ?: false

        fun rateTheApp() {
            callback?.rateTheApp()
        }

        fun showCustomerServicePage(activity: Activity) {
            callback?.showCustomerServicePage(activity)
        }
    }
}
