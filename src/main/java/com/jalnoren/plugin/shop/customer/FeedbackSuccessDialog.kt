/*
 * Confirms a feedback submission with a dialog that leaves the screen behind it undimmed and
 * closes itself 1500 ms after creation, or sooner when its root layout is tapped.
 */
package com.jalnoren.plugin.shop.customer

import android.content.Context
import android.os.Bundle

import com.jalnoren.plugin.shop.R
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * Des : 反馈提交成功弹框
 */
class FeedbackSuccessDialog(context:Context): BaseDialog(context, R.style.Dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.member_dialog_customer_feedback_success)
        initWindow()
    }

    private fun initWindow() {
        window?.setDimAmount(0f)
        findViewById<AutoRelativeLayout>(R.id.lay).postDelayed({ this.dismiss() }, 1500)
        findViewById<AutoRelativeLayout>(R.id.lay).setOnClickListener { this.dismiss() }
    }
}
