/*
 * Shows a brief confirmation after feedback is accepted. onCreate inflates the binding first, then
 * setupView clears the window dim and arms two ways to close.
 */
package com.jalnoren.plugin.shop.view

import android.content.Context
import android.os.Bundle
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.databinding.MemberDialogCustomerFeedbackSuccessBinding
import com.ralbetec.jalnoren.baseservice.template.BaseDialog

/**
 * 用户反馈成功弹窗
 */
internal class FeedbackSuccessDialog(context: Context) : BaseDialog(context, R.style.Dialog) {

    private lateinit var binding: MemberDialogCustomerFeedbackSuccessBinding

    private fun setupView() {
        window?.setDimAmount(0f)
        // Closes itself 1500 ms after setup, and a tap on the root view closes it sooner.
        binding.rootLayout.postDelayed({
            dismiss()
        }, 1500L)
        binding.rootLayout.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MemberDialogCustomerFeedbackSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
    }
}
