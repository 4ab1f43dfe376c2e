/*
 * Shows a feedback form that collects an email address and free text, checks them, posts them
 * through SubscribeService and reports the outcome with toasts and AnalysisTracker events.
 * onCreate inflates the binding and initView styles the input frames and attaches the listeners.
 * The text watchers keep the character counter and the submit button styling in step with the
 * input, and onClick sends taps either to closing or to submitFeedback. The request runs on the IO
 * scheduler with its callbacks on the main thread, and the loadingDialog field links the submit
 * step to those callbacks.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.analysis.AnalysisTracker
import com.ralbetec.jalnoren.subscribe.api.SubscribeService
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutDialogFeedbackBinding
import com.ralbetec.jalnoren.subscribe.helper.ServiceHelper
import com.ralbetec.jalnoren.subscribe.util.ClickGuard
import com.ralbetec.jalnoren.subscribe.util.RequestBodyBuilder
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class FeedbackDialog( context: Context) : BaseDialog( context, R.style.Common_Animation_Dialog ),
    View.OnClickListener {

    companion object {
        /**
         * A character limit, not a word limit: the counter, the done-key check and submitFeedback
         * all compare it against the text length.
         */
        private const val MAX_WORDS = 999
        /**
         * Both labels are sent to AnalysisTracker; FAILURE_EVENT goes through trackResult when
         * there is a reason string, and through trackAction alone when there is not.
         */
        private const val SUCCESS_EVENT = "提交成功"
        private const val FAILURE_EVENT = "提交失败"
    }

    /**
     * Assigned only in onCreate, so reading it or calling getDialogMainView before the dialog has
     * been created throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SubsLayoutDialogFeedbackBinding

    fun getDialogMainView(): AutoRoundRelativeLayout = binding.rlContent

    /**
     * Always true, so show always runs the entry animation.
     */
    fun isEnablePendingTransition() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubsLayoutDialogFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun show() {
        super.show()
        // Runs after super.show(), which creates the dialog on first show, so the binding is
        // already inflated when the main view is read here.
        if (isEnablePendingTransition()) BBAnimatorUtil.dialogShowAnimation(getDialogMainView(), null, null)
        AnalysisTracker.trackShow()
    }

    private fun initView() {
        setCanceledOnTouchOutside(false)
        // The email is prefilled only for a logged-in account; a null email becomes an empty
        // field.
        if (AccountManager.getData().isLogin) {
            binding.etEmail.setText(AccountManager.getData().email ?: "")
        }
        // Both frames start with the same 2f unfocused border; the focus listeners below redraw
        // them.
        ShapeBuilder.create()
            .solidColor(R.color.subs_feedback_bg)
            .stroke(2f, R.color.subs_feedback_border)
            .cornerRadius(24f)
            .applyTo(binding.emailFrame)
        ShapeBuilder.create()
            .solidColor(R.color.subs_feedback_bg)
            .stroke(2f, R.color.subs_feedback_border)
            .cornerRadius(24f)
            .applyTo(binding.contentFrame)
        setupListeners()
    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        BBAnimatorUtil.setClickScaleAndSound(binding.btnSubmit)
        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })

        // A focused field gets a 4f highlighted border; on losing focus the email frame returns to
        // 2f.
        binding.etEmail.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            ShapeBuilder.create()
                .solidColor(R.color.subs_feedback_bg)
                .stroke(
                    if (hasFocus) 4f else 2f,
                    if (hasFocus) R.color.subs_dialog_feedback_input else R.color.subs_feedback_border
                )
                .cornerRadius(24f)
                .applyTo(binding.emailFrame)
        }
        // Unlike the email frame, this frame returns to a 1f border on losing focus, not the 2f
        // drawn in initView.
        binding.etContent.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
            ShapeBuilder.create()
                .solidColor(R.color.subs_feedback_bg)
                .stroke(
                    if (hasFocus) 4f else 1f,
                    if (hasFocus) R.color.subs_dialog_feedback_input else R.color.subs_feedback_border
                )
                .cornerRadius(24f)
                .applyTo(binding.contentFrame)
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable skips the counter update. Typing 12 characters shows "12/999".
                s?.length?.let { updateWordCount(it) }
                updateSubmitButton()
            }
        })
        // Only the DONE action is checked. Text over the limit shows a toast and returns true to
        // consume the key; any other case returns false so normal editor handling continues.
        binding.etContent.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val length = binding.etContent.text.length
                if (length > MAX_WORDS) {
                    ToastUtil.showToastShort(
                        binding.etContent.context.resources.getString(R.string.subs_feedback_words_most))
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        // Sets the counter to "0/999" before any text change has fired the watcher.
        updateWordCount(0)
    }

    override fun onClick(v: View) {
        // Taps that ClickGuard reports as too fast are ignored for both buttons.
        if (ClickGuard.isFastClick()) {
            return
        }
        if (v == binding.btnClose) {
            BBSoundUtil.get().playClickSound()
            AnalysisTracker.trackAction(SubscribeActionType.CLOSE.des)
            dismiss()
        } else if (v == binding.btnSubmit) {
            submitFeedback()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateWordCount(number: Int) {
        binding.tvWordCount.text = "$number/$MAX_WORDS"
    }

    /**
     * Changes only the button and shadow drawables and never disables the button, so
     * submitFeedback repeats its own checks. For example, email "a" with empty content gives
     * canSubmit false.
     */
    private fun updateSubmitButton() {
        val emailLength = binding.etEmail.text.length
        val contentLength = binding.etContent.text.length
        val canSubmit = emailLength > 0 && contentLength > 0

        // 更新提交按钮背景
        ShapeBuilder.create()
            .solidColor(if (canSubmit) R.color.subs_dialog_submit_bg else R.color.subs_dialog_un_submit_bg)
            .cornerRadius(20f)
            .applyTo(binding.btnSubmit)
        if(canSubmit){
            ShapeBuilder.create()
                .gradient(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#333AE1FF"), Color.parseColor("#330078FF")),
                    null
                )
                .cornerRadius(20f)
                .applyTo(binding.submitShadow)
        }else{
            // With no fill given, this redraw replaces the gradient shadow shown while input was
            // complete.
            ShapeBuilder.create()
                .cornerRadius(20f)
                .applyTo(binding.submitShadow)
        }
    }

    /**
     * Holds the loading dialog from the latest submit so the network callbacks can dismiss it;
     * each submit replaces it.
     */
    private var loadingDialog: LoadingDialog? = null

    private fun submitFeedback() {
        val email = binding.etEmail.text.toString()
        // The only checks are that the text is non-empty and contains '@': "a@b" passes, while
        // "ab" gives a toast and a tracked failure, and the dialog stays open.
        if (TextUtils.isEmpty(email) || !email.contains("@")) {
            ToastUtil.showToastShort(
                context.resources.getString(R.string.subs_feedback_enter_email))
            AnalysisTracker.trackResult(FAILURE_EVENT, "邮箱格式错误")
            return
        }
        val content = binding.etContent.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastShort(
                context.resources.getString(R.string.subs_feedback_enter_sug))
            AnalysisTracker.trackResult(FAILURE_EVENT, "反馈文本错误")
            return
        }
        // The same limit as the done-key check: 1000 characters is rejected here, 999 is accepted.
        if (content.length > MAX_WORDS) {
            ToastUtil.showToastShort(
                context.resources.getString(R.string.subs_feedback_words_most))
            AnalysisTracker.trackResult(FAILURE_EVENT, "反馈文本错误")
            return
        }
        // Shown before the request starts and dismissed in both the success and failure callbacks.
        val dialog = LoadingDialog.Builder().create(context)
        dialog.show()
        loadingDialog = dialog
        // The email is sent under the key "contract", next to the feedback text under "content".
        val requestBody = RequestBodyBuilder.newBuilder()
            .add("contract", email)
            .add("content", content)
            .build()
        // The request runs on the IO scheduler, and the results come back on the main thread
        // because the callbacks touch dialogs and show toasts.
        ServiceHelper.create( SubscribeService::class.java )
            .postFeedback(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBListResponse<Any>>() {
                override fun onSuccess(response: BBListResponse<Any>) {
                    super.onSuccess(response)
                    loadingDialog?.dismiss()
                    // Only a successful response closes the feedback dialog; otherwise it stays
                    // open with the input kept, so the user can submit again.
                    if (response.isSuccess) {
                        AnalysisTracker.trackAction(SUCCESS_EVENT)
                        dismiss()
                        ToastUtil.showToastShort(
                            context.resources.getString(R.string.subs_feedback_submit_success)
                        )
                    } else {
                        // A non-empty server message is both tracked and shown; without one, a
                        // generic failure string is shown.
                        if (!TextUtils.isEmpty(response.resultMessage)) {
                            AnalysisTracker.trackResult(FAILURE_EVENT, response.resultMessage)
                            ToastUtil.showToastShort(response.resultMessage)
                        } else {
                            AnalysisTracker.trackAction(FAILURE_EVENT)
                            ToastUtil.showToastShort(
                                context.resources.getString(R.string.subs_feedback_submit_fail)
                            )
                        }
                    }
                }

                // Reached when the call itself fails rather than returning a result. It shows the
                // generic failure string and leaves the form open.
                override fun onFail(t: Response<BBListResponse<Any>>?, e: Throwable) {
                    super.onFail(t, e)
                    loadingDialog?.dismiss()
                    AnalysisTracker.trackAction(FAILURE_EVENT)
                    ToastUtil.showToastShort(
                        context.resources.getString(R.string.subs_feedback_submit_fail)
                    )
                }
            })
    }
}
