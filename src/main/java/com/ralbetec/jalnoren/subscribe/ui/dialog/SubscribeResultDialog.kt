/*
 * Shows the outcome of a purchase or restore attempt as a dialog whose layout, texts and buttons
 * depend on an integer result type fixed at construction. onCreate inflates a host layout and then
 * inflates one of two view stubs: the wide one for the two success types with or without login,
 * the normal one for every other value, including null. The matching init method sets the icon,
 * title, optional message and click handlers, and each handler reports a click event through
 * trackClick. show() animates whichever container was bound and reports an exposure event. The
 * confirm button dismisses first and then calls the listener given to
 * setOnConfirmBtnClickListener.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.extensions.spannablestring.SpannableStyler
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.analysis.AnalysisTracker
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.jalnoren.bean.SubscribeEventType
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutDialogSubscribeResultBinding
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutStubSubscribeResultNormalBinding
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutStubSubscribeResultWideBinding
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.util.ClickGuard
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil

/**
 * The message is displayed only by the failure and restore branches of the normal layout. The type
 * picks both the stub and the branch; a null or unlisted value falls to the else branches, which
 * give the normal layout a success look.
 */
class SubscribeResultDialog(
    private val mContext: Context,
    private var message: String?,
    @SubscribeResultDialog.ResultType private var type: Int?
) :
    BaseDialog(mContext, R.style.Common_Animation_Dialog) {

    /**
     * Read when the confirm button is tapped, so it may be set any time before that; when null,
     * the button only dismisses. The close button, outside taps and text links never call it.
     */
    private var confirmClickListener: View.OnClickListener? = null

    /**
     * Host layout holding the blank outside area and the two stubs, of which exactly one is
     * inflated in onCreate.
     */
    private lateinit var dialogBinding: SubsLayoutDialogSubscribeResultBinding
    /**
     * Only one of these two bindings is assigned per instance; getDialogMainView checks
     * isInitialized so it never reads the unassigned one.
     */
    private lateinit var normalBinding: SubsLayoutStubSubscribeResultNormalBinding
    private lateinit var wideBinding: SubsLayoutStubSubscribeResultWideBinding
    /**
     * Constant true, so show() runs the entry animation every time.
     */
    fun isEnablePendingTransition(): Boolean {
        return true
    }


    /**
     * Needs wideBinding already bound by onCreate; it is run for types subscribeSuccessLogin and
     * subscribeSuccess.
     */
    private fun initWideView() {
        ShapeBuilder.create().radius(60f).color(R.color.subs_white).applyTo(wideBinding.background)

        // Tapping the styled "next time" text records NEXT_TIME, plays the click sound and
        // dismisses without calling the confirm listener; it is visible in the login case.
        SpannableStyler.Factory.create(wideBinding.tvNextTime)
            .text(mContext.resources.getString(R.string.subs_next_time))
            .clickable({
                trackClick(SubscribeActionType.NEXT_TIME)
                BBSoundUtil.get().playClickSound()
                this.dismiss()
            }, true, R.color.subs_text_underline, 0, 3)
            .applyStyle(true)
        LogUtil.d("Lumo","type: $type")
        LogUtil.d("Lumo","successText: ${SubscribeBusinessHelper.getSubSuccessText()}")

        with(wideBinding) {
            // The login case shows a login label, a login subtitle and the "next time" link; the
            // plain success case uses the confirm label and hides the link.
            when (type) {
                ResultType.subscribeSuccessLogin -> {
                    icon.setImageResource(R.drawable.subs_ic_dialog_success)
                    statusGroup.visibility = View.VISIBLE
                    confirmButton.text =
                        context.resources.getString(R.string.subs_login)
                    subtitle.visibility = View.VISIBLE
                    subtitle.setText(R.string.subs_login_to_shared)
                    title.setText(R.string.subs_purchase_successfully)
                    tvNextTime.visibility = View.VISIBLE
                }

                ResultType.subscribeSuccess -> {
                    icon.setImageResource(R.drawable.subs_ic_dialog_success)
                    statusGroup.visibility = View.VISIBLE
                    confirmButton.text =
                        context.resources.getString(R.string.subs_dialog_confirm)
                    subtitle.visibility = View.VISIBLE
                    LogUtil.d("Lumo","type: visibility")
                    // TextUtils.isEmpty is true for null or a zero-length string, so the subtitle
                    // stays GONE unless the helper returns real text.
                    if(TextUtils.isEmpty(SubscribeBusinessHelper.getSubSuccessText())){
                        LogUtil.d("Lumo","type: GONE")
                        subtitle.visibility = View.GONE
                    }else{
                        LogUtil.d("Lumo","type: VISIBLE")
                        subtitle.text = SubscribeBusinessHelper.getSubSuccessText()
                        LogUtil.d("Lumo","type: VISIBLE")
                        subtitle.visibility = View.VISIBLE
                    }

                    title.setText(R.string.subs_purchase_successfully)
                    tvNextTime.visibility = View.GONE
                }

                else -> {
                    icon.setImageResource(R.drawable.subs_ic_dialog_success)
                    statusGroup.visibility = View.VISIBLE
                    confirmButton.text =
                        context.resources.getString(R.string.subs_dialog_confirm)
                    subtitle.visibility = View.GONE
                    title.setText(R.string.subs_purchase_successfully)
                }
            }
            dismissArea.setOnClickListener {
                // 这个点击事件是为了拦截点击事件，不让点击事件穿透到Dialog上
            }

            // Adds press scaling and sound to the button; the click logic is set just after.
            BBAnimatorUtil.setClickScaleAndSound(actionButton)
            actionButton.setOnClickListener {
                // A tap that ClickGuard reports as a fast repeat is dropped, so tracking, dismiss
                // and the listener run once per real tap.
                if (ClickGuard.isFastClick()) return@setOnClickListener
                // Type 7 reports LOGIN; type 0 reports OK.
                trackClick(
                    if (type == ResultType.subscribeSuccessLogin) SubscribeActionType.LOGIN
                    else SubscribeActionType.OK
                )
                // Dismissing before the callback means the listener runs with this dialog already
                // closing, so it can open the next screen or dialog.
                dismiss()
                confirmClickListener?.onClick(it)
            }
        }
    }

    /**
     * Needs normalBinding already bound by onCreate; it is run for every type other than 0 and 7.
     */
    private fun initView() {
        ShapeBuilder.create().radius(60f).color(R.color.subs_white).applyTo(normalBinding.background)

        // Tapping the styled feedback text records FEEDBACK, dismisses this dialog and then opens
        // a FeedbackDialog with the same context. Only the restoreFail branch makes it visible.
        SpannableStyler.Factory.create(normalBinding.tvFeedback)
            .text(mContext.resources.getString(R.string.subs_user_feedback))
            .clickable({
                trackClick(SubscribeActionType.FEEDBACK)
                BBSoundUtil.get().playClickSound()
                this.dismiss()
                //问题反馈
                FeedbackDialog(mContext).show()
            }, true, R.color.subs_text_underline, 0, 3)
            .applyStyle(true)


        with(normalBinding) {
            // Each branch sets icon, status group, title, action label, close button and feedback
            // link. For example, type 4 with message "x" gives the restore-fail icon, the
            // restore-failed title, visible feedback link, hidden close button and "x" shown as
            // the message.
            when (type) {
                ResultType.subscribeSuccess -> {
                    icon.setImageResource(R.drawable.subs_ic_dialog_success)
                    statusGroup.visibility = View.VISIBLE
                    actionText.text =
                        context.resources.getString(R.string.subs_dialog_confirm)
                    messageText.visibility = View.GONE
                    tvFeedback.visibility = View.GONE
                    titleText.setText(R.string.subs_purchase_successfully)
                    closeButton.visibility = View.GONE
                }

                // A retryable purchase failure: the close button is shown so the user can leave
                // without retrying, and the action label reads retry.
                ResultType.subscribeFailRetry -> {
                    if (TextUtils.isEmpty(message)) {
                        messageText.visibility = View.GONE
                    } else {
                        messageText.visibility = View.VISIBLE
                        messageText.text = message
                    }
                    icon.setImageResource(R.drawable.subs_ic_dialog_fail)
                    statusGroup.visibility = View.GONE
                    titleText.setText(R.string.subs_purchase_failed)
                    tvFeedback.visibility = View.GONE
                    closeButton.visibility = View.VISIBLE
                    actionText.text =
                        context.resources.getString(R.string.subs_retry)
                    if (!TextUtils.isEmpty(message)) {
                        messageText.text = message
                        messageText.visibility = View.VISIBLE
                    }
                }

                // Same retry layout as the previous branch, but with the service-error title; the
                // message appears only when non-empty.
                ResultType.subscribeGoogleError -> {
                    messageText.visibility = View.GONE
                    icon.setImageResource(R.drawable.subs_ic_dialog_fail)
                    statusGroup.visibility = View.GONE
                    titleText.setText(R.string.subs_google_error)
                    tvFeedback.visibility = View.GONE
                    closeButton.visibility = View.VISIBLE
                    actionText.text =
                        context.resources.getString(R.string.subs_retry)
                    if (!TextUtils.isEmpty(message)) {
                        messageText.text = message
                        messageText.visibility = View.VISIBLE
                    }
                }

                // Restore succeeded: success icon and status group, no message, no close button.
                ResultType.restoreSuccess -> {
                    icon.setImageResource(R.drawable.subs_ic_dialog_success)
                    statusGroup.visibility = View.VISIBLE
                    actionText.text =
                        context.resources.getString(R.string.subs_dialog_confirm)
                    messageText.visibility = View.GONE
                    tvFeedback.visibility = View.GONE
                    titleText.setText(R.string.subs_restored_success)
                    closeButton.visibility = View.GONE
                }

                // Uses its own restore-fail icon and is the one branch that shows the feedback
                // link; the message is filled in when non-empty.
                ResultType.restoreFail -> {
                    icon.setImageResource(R.drawable.subs_ic_dialog_restore_fail)
                    statusGroup.visibility = View.GONE
                    actionText.text =
                        context.resources.getString(R.string.subs_dialog_confirm)
                    tvFeedback.visibility = View.VISIBLE
                    titleText.setText(R.string.subs_restored_fail)
                    closeButton.visibility = View.GONE
                    if (!TextUtils.isEmpty(message)) {
                        messageText.text = message
                        messageText.visibility = View.VISIBLE
                    }
                }

                // Same restore-fail icon as the previous branch, but with the service-error title
                // and no feedback link.
                ResultType.restoreGoogleError -> {
                    icon.setImageResource(R.drawable.subs_ic_dialog_restore_fail)
                    statusGroup.visibility = View.GONE
                    actionText.text =
                        context.resources.getString(R.string.subs_dialog_confirm)
                    tvFeedback.visibility = View.GONE
                    titleText.setText(R.string.subs_google_error)
                    closeButton.visibility = View.GONE
                    if (!TextUtils.isEmpty(message)) {
                        messageText.text = message
                        messageText.visibility = View.VISIBLE
                    }
                }

                // Non-retryable purchase failure: confirm label, no close button, message shown
                // only when non-empty.
                ResultType.subscribeFail -> {
                    messageText.visibility = View.GONE
                    icon.setImageResource(R.drawable.subs_ic_dialog_fail)
                    statusGroup.visibility = View.GONE
                    actionText.text =
                        context.resources.getString(R.string.subs_dialog_confirm)
                    titleText.setText(R.string.subs_purchase_failed)
                    tvFeedback.visibility = View.GONE
                    closeButton.visibility = View.GONE
                    if (!TextUtils.isEmpty(message)) {
                        messageText.text = message
                        messageText.visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Reached for null and any number outside the listed codes; it leaves the
                    // feedback link at its layout default.
                    icon.setImageResource(R.drawable.subs_ic_dialog_success)
                    statusGroup.visibility = View.VISIBLE
                    actionText.text =
                        context.resources.getString(R.string.subs_dialog_confirm)
                    messageText.visibility = View.GONE
                    titleText.setText(R.string.subs_purchase_successfully)
                    closeButton.visibility = View.GONE
                }

            }

            //整体
            dialogBinding.blankArea.setOnClickListener {
                // A tap on the area outside the content reports BLANK and dismisses without
                // calling the confirm listener.
                if (ClickGuard.isFastClick()) return@setOnClickListener
                trackClick(SubscribeActionType.BLANK)
                dismiss()
            }

            //内容
            dismissArea.setOnClickListener {
                // 这个点击事件是为了拦截点击事件，不让点击事件穿透到Dialog上
            }

            //关闭按钮
            closeButton.setOnClickListener {
                // Closing reports CLOSE and never calls the confirm listener.
                if (ClickGuard.isFastClick()) return@setOnClickListener
                trackClick(SubscribeActionType.CLOSE)
                BBSoundUtil.get().playClickSound()
                dismiss()
            }

            //确定按钮
            BBAnimatorUtil.setClickScaleAndSound(actionButton)
            // The label and the reported action agree: for example type 1 or 2 shows retry and
            // reports RETRY, while type 6 shows confirm and reports OK.
            actionButton.setOnClickListener {
                if (ClickGuard.isFastClick()) return@setOnClickListener
                trackClick(
                    when (type) {
                        ResultType.subscribeFailRetry -> SubscribeActionType.RETRY
                        ResultType.subscribeGoogleError -> SubscribeActionType.RETRY
                        else -> SubscribeActionType.OK
                    }
                )
                dismiss()
                // Receives the tapped button view; the caller decides from its own context whether
                // a retry or other follow-up is needed.
                confirmClickListener?.onClick(it)
            }
        }
    }


    /**
     * Maps the dialog type to an analytics call carrying the action; types 2, 5 and 6 and null hit
     * the empty else and record nothing.
     */
    private fun trackClick(click: SubscribeActionType) {
        when (type) {
            //成功
            ResultType.subscribeSuccess -> {
                // The boolean marks success, so a purchase success reports true and a retryable
                // failure reports false to the same call.
                AnalysisTracker.trackPurchaseResult(true, SubscribeEventType.CLICK, click)
            }

            ResultType.subscribeSuccessLogin -> {
                AnalysisTracker.trackLoginPrompt(SubscribeEventType.CLICK, click)
            }

            //失败可重试
            ResultType.subscribeFailRetry -> {
                AnalysisTracker.trackPurchaseResult(false, SubscribeEventType.CLICK, click)
            }

            ResultType.restoreSuccess -> {
                AnalysisTracker.trackRestoreResult(true, SubscribeEventType.CLICK, click)
            }
            ResultType.restoreFail -> {
                AnalysisTracker.trackRestoreResult(false, SubscribeEventType.CLICK, click)
            }
            else -> {}
        }
    }

    /**
     * Same type-to-call mapping as trackClick but with EXPOSURE and no action; called once per
     * show().
     */
    private fun trackExposure() {
        when (type) {
            //成功
            ResultType.subscribeSuccess -> {
                AnalysisTracker.trackPurchaseResult(true, SubscribeEventType.EXPOSURE)
            }

            ResultType.subscribeSuccessLogin -> {
                AnalysisTracker.trackLoginPrompt(SubscribeEventType.EXPOSURE)
            }

            //失败可重试
            ResultType.subscribeFailRetry -> {
                AnalysisTracker.trackPurchaseResult(false, SubscribeEventType.EXPOSURE)
            }

            ResultType.restoreSuccess -> {
                AnalysisTracker.trackRestoreResult(true, SubscribeEventType.EXPOSURE)
            }
            ResultType.restoreFail -> {
                AnalysisTracker.trackRestoreResult(false, SubscribeEventType.EXPOSURE)
            }
            else -> {}
        }
    }

    /**
     * Returns the container of whichever stub was bound, or null before onCreate has run; the wide
     * binding is checked first.
     */
    fun getDialogMainView(): View? {
        return if (::wideBinding.isInitialized) wideBinding.container
        else if (::normalBinding.isInitialized) normalBinding.container
        else null
    }

    /**
     * Each ViewStub can be inflated once, and onCreate runs once per dialog, so the chosen layout
     * does not change after first display.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host must be the content view before its stubs are inflated, since inflating
        // replaces the stub inside that hierarchy.
        dialogBinding = SubsLayoutDialogSubscribeResultBinding.inflate(layoutInflater)
        setContentView(dialogBinding.root)

        // For example, type 7 or 0 inflates the wide stub; type 3 or null inflates the normal
        // stub.
        when (type) {
            ResultType.subscribeSuccessLogin -> {
                wideBinding = SubsLayoutStubSubscribeResultWideBinding.bind(dialogBinding.wideStub.inflate())
                initWideView()
            }
            ResultType.subscribeSuccess -> {
                wideBinding = SubsLayoutStubSubscribeResultWideBinding.bind(dialogBinding.wideStub.inflate())
                initWideView()
            }
            else -> {
                normalBinding = SubsLayoutStubSubscribeResultNormalBinding.bind(dialogBinding.normalStub.inflate())
                initView()
            }
        }
    }

    /**
     * 确定
     *
     * @param onConfirmBtnClickListener -
     */
    fun setOnConfirmBtnClickListener(onConfirmBtnClickListener: View.OnClickListener?) {
        confirmClickListener = onConfirmBtnClickListener
    }

    override fun show() {
        // Dialog.show runs onCreate on first display, so calling it first guarantees a bound
        // container for the animation below.
        super.show()
        if (isEnablePendingTransition()) BBAnimatorUtil.dialogShowAnimation(getDialogMainView(), null, null)
        // Reported on every show() call, including repeated shows of the same instance.
        trackExposure()
    }

    /**
     * 订阅结果类型
     *
     * subscribeSuccess       订阅成功
     * subscribeFailRetry     订阅失败，可重试
     * subscribeGoogleError   订阅时 Google 服务异常，可重试
     * restoreSuccess         恢复订阅成功
     * restoreFail            恢复订阅失败
     * restoreGoogleError     恢复订阅时 Google 服务异常
     * subscribeFail          订阅失败
     * subscribeSuccessLogin  订阅成功，提示登录
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ResultType {

        /**
         * Integer codes compared by equality in every when over type; the numbers themselves carry
         * no meaning beyond identity.
         */
        companion object {
            var subscribeSuccess = 0
            var subscribeFailRetry = 1
            var subscribeGoogleError = 2
            var restoreSuccess = 3
            var restoreFail = 4
            var restoreGoogleError = 5
            var subscribeFail = 6
            var subscribeSuccessLogin = 7

            /** The callers' names for the types, reached as ResultType.x() or ResultType.DEFAULT.x(). */
            val DEFAULT get() = this
            /**
             * Each alias returns one of the codes above: success() is 0, successNeedLogin() is 7,
             * payFail() is 1, noNetwork() is 2, tryAgain() is 4 and haveSubscribed() is 6, so the
             * dialog treats them exactly as those types.
             */
            fun success() = subscribeSuccess
            fun successNeedLogin() = subscribeSuccessLogin
            fun payFail() = subscribeFailRetry
            fun noNetwork() = subscribeGoogleError
            fun tryAgain() = restoreFail
            fun haveSubscribed() = subscribeFail
        }

    }

}
