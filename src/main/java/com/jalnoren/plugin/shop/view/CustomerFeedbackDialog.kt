/*
 * Collects a required description and an optional contact string, then posts them with the account
 * email and app name as feedback. onCreate inflates the binding before setupBackgrounds styles the
 * views and wires the listeners, so every binding access depends on onCreate having run first. A
 * text watcher updates the counter and trims input past maxLength, and clicks are throttled per
 * view id. A successful response closes this dialog and opens FeedbackSuccessDialog, while a
 * failure only shows a toast.
 */
package com.jalnoren.plugin.shop.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.api.ApiHolder
import com.jalnoren.plugin.shop.databinding.MemberDialogCustomerFeedbackBinding
import com.jalnoren.utils.AppInstallChecker
import com.jalnoren.utils.NetworkUtils
import com.jalnoren.utils.ToastUtils
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jonathanfinerty.once.Once
import okhttp3.RequestBody
import retrofit2.Response

/**
 * 用户反馈弹窗。
 */
internal class CustomerFeedbackDialog(context: Context) :
    BaseDialog(context, R.style.Dialog),
    View.OnClickListener {

    private lateinit var binding: MemberDialogCustomerFeedbackBinding
    /**
     * Character limit shared by the counter label and the trimming in afterTextChanged.
     */
    val maxLength = 300

    private fun initListeners() {
        binding.ivClose.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.etDes.addTextChangedListener(object : TextWatcher {
            private var lastText: CharSequence? = null
            private var selectionStart = 0
            private var selectionEnd = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lastText = s
            }

            override fun afterTextChanged(s: Editable) {
                refreshCounter(s.length)
                selectionStart = binding.etDes.selectionStart
                selectionEnd = binding.etDes.selectionEnd
                // Over the limit, the character before the cursor is cut. For example, typing a
                // 301st character at the end gives start and end 301, so delete(300, 301) removes
                // it.
                if (lastText!!.length > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    // setText runs this watcher again, so the counter is refreshed with the
                    // trimmed length.
                    binding.etDes.setText(s)
                    binding.etDes.setSelection(tempSelection)
                }
            }
        })
        // Shows the zero count before any text is typed.
        refreshCounter(0)
    }

    private fun submitFeedback() {
        // Only the description is required; an empty contact field is still sent.
        if (TextUtils.isEmpty(binding.etDes.text.toString())) {
            ToastUtils.show(context.resources.getString(R.string.user_feedback_hint))
            return
        }
        // The tel field carries the account email, not a phone number.
        val body: RequestBody = NetworkUtils.createRequestBody()
            .add("tel", AccountManager.getData().email)
            .add("app_name", AppInstallChecker.getAppName())
            .add("contact", binding.etContact.text.toString())
            .add("discription", binding.etDes.text.toString())
            .build()
        // The request runs on the IO scheduler and results arrive on the main thread, where
        // dismissing and showing toasts are allowed.
        ApiHolder.getService().postFeedback(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBListResponse<Any>>() {
                override fun onSuccess(response: BBListResponse<Any>) {
                    super.onSuccess(response)
                    // On success this dialog closes before the confirmation opens. Otherwise the
                    // server message is shown, or a fixed error text when that message is empty.
                    if (response.isSuccess()) {
                        dismiss()
                        FeedbackSuccessDialog(context).show()
                    } else if (!TextUtils.isEmpty(response.getResultMessage())) {
                        ToastUtils.showError(response.getResultMessage())
                    } else {
                        ToastUtils.showError("提交反馈失败")
                    }
                }

                override fun onFail(t: Response<BBListResponse<Any>>?, e: Throwable) {
                    super.onFail(t, e)
                    ToastUtils.showError("提交反馈失败")
                }
            })
    }

    private fun refreshCounter(number: Int) {
        binding.tvNumberWords.text = "$number/${maxLength}字"
    }

    /**
     * Gives both input areas rounded, bordered backgrounds and the submit button a bottom-to-top
     * gradient, then wires the listeners once per onCreate.
     */
    private fun setupBackgrounds() {
        ShapeBuilder.create()
            .solid(R.color.member_customer_feedback_bg)
            .stroke(1.0f, R.color.member_customer_feedback_border)
            .radius(20.0f)
            .into(binding.rlDes)
        ShapeBuilder.create()
            .solid(R.color.member_customer_feedback_bg)
            .stroke(1.0f, R.color.member_customer_feedback_border)
            .radius(20.0f)
            .into(binding.rlContact)
        val gradientColors = intArrayOf(
            Color.parseColor("#F7C575"),
            Color.parseColor("#F2BF6B"),
            Color.parseColor("#FFD086"),
            Color.parseColor("#FDDF96")
        )
        ShapeBuilder.create()
            .gradient(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors, null)
            .radius(53.0f)
            .into(binding.tvSubmit)
        initListeners()
    }

    override fun onClick(v: View) {
        // Ignores a repeat click on the same view id within 1000 ms of the last recorded one, so a
        // double tap cannot submit twice.
        if (Once.beenDone(1000L, v.id.toString())) return
        Once.markDone(v.id.toString())
        when (v) {
            binding.ivClose -> dismiss()
            binding.tvSubmit -> submitFeedback()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupBackgrounds, which reads it and attaches the
        // listeners.
        binding = MemberDialogCustomerFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupBackgrounds()
    }
}
