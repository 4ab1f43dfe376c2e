/*
 * Lets the user send a feedback message with an optional contact. onCreate styles the two input
 * boxes and the submit button, wires the close and submit clicks, and caps the description at
 * maxLength characters with a live counter. Clicks pass through a one-second per-view debounce.
 * Submitting posts the user's phone, the app name, the contact and the description through
 * FeedbackApi; on success this dialog closes and FeedbackSuccessDialog opens, otherwise a toast is
 * shown and the typed text stays.
 */
package com.jalnoren.plugin.shop.customer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.feedback.FeedbackApi
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.superdo.magina.autolayout.widget.AutoEditText
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import jonathanfinerty.once.Once

import retrofit2.Response

/**
 * Des : 用户反馈提交dialog
 */
class FeedbackDialog(context:Context): BaseDialog(context, R.style.Dialog), View.OnClickListener {
    /**
     * Character cap for the description, also shown as the denominator of the counter, e.g.
     * "0/300字".
     */
    val maxLength = 300

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.member_dialog_customer_feedback)
        ShapeBuilder
            .create()
            .solid(R.color.member_customer_feedback_bg)
            .stroke(1f, R.color.member_customer_feedback_border)
            // 四个圆角
            .radius(20f)
            .build(findViewById<AutoLinearLayout>(R.id.rlContact))
        ShapeBuilder
            .create()
            .solid(R.color.member_customer_feedback_bg)
            .stroke(1f, R.color.member_customer_feedback_border)
            // 四个圆角
            .radius(20f)
            .build(findViewById<AutoLinearLayout>(R.id.rlDes))
        // The four colour stops are blended from bottom to top to give the submit button its
        // gradient, drawn with corner radius 53.
        val colors =
            intArrayOf(Color.parseColor("#F7C575"), Color.parseColor("#F2BF6B"), Color.parseColor("#FFD086"), Color.parseColor("#FDDF96"))
        ShapeBuilder
            .create()
            .gradient(GradientDrawable.Orientation.BOTTOM_TOP, colors,null)
            .radius(53f)
            .build(findViewById<AutoTextView>(R.id.tvSubmit))
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<AutoTextView>(R.id.tvSubmit).setOnClickListener(this)
        //限制用户 最大值
        findViewById<AutoEditText>(R.id.etDes).addTextChangedListener(object: TextWatcher {
            // Cursor range read in afterTextChanged; the selectionEnd field supplies the cursor
            // position that is restored after trimming.
            private var selectionStart = 0
            private var selectionEnd = 0
            private var lastText: CharSequence? = null
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Keeps the text as seen here. afterTextChanged checks its length against maxLength,
            // and the !! there relies on this method having run first.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lastText = s
            }

            override fun afterTextChanged(s: Editable) {
                showWordCount(s.length)
                selectionStart = findViewById<AutoEditText>(R.id.etDes).selectionStart
                selectionEnd = findViewById<AutoEditText>(R.id.etDes).selectionEnd
                // Over the limit, text from one character before the cursor start up to the
                // selection end is deleted; the delete calls this watcher again, which saves the
                // cursor where the deleted text began, and the cursor is put back there; resetting
                // the text calls this watcher again.
                if(lastText!!.length > maxLength) {
                    // Example: with 300 characters and the cursor at the end, typing one more
                    // gives length 301 and selectionStart = selectionEnd = 301. delete(300, 301)
                    // removes the new character, and the nested call leaves selectionEnd at 300
                    // for the restore.
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionEnd
                    findViewById<AutoEditText>(R.id.etDes).text = s
                    findViewById<AutoEditText>(R.id.etDes).setSelection(tempSelection)
                }
            }
        })
        // Shows "0/300字" before anything is typed, because the watcher only runs when the text
        // changes.
        showWordCount(0)
    }

    private fun showWordCount(i: Int) {
        findViewById<AutoTextView>(R.id.tvNumberWords).text = "${i}/${maxLength}字"
    }

    override fun onClick(v: View) {
        // Once keys on the view id, so a second tap on the same view within 1000 ms of the last
        // recorded one is ignored. Close and submit are tracked separately, and markDone records
        // the current tap.
        if (Once.beenDone(1000, v.id.toString())) {
            return
        }
        Once.markDone(v.id.toString())
        if(v === findViewById<ImageView>(R.id.ivClose)) {
            dismiss()
        } else if(v === findViewById<AutoTextView>(R.id.tvSubmit)) {
            submitFeedback()
        }
    }

    private fun submitFeedback() {
        // Only the description is required: an empty one shows the hint toast and sends nothing,
        // while the contact field may be blank.
        if(TextUtils.isEmpty(findViewById<AutoEditText>(R.id.etDes).text.toString())) {
            ToastUtil.toastShort(context.resources.getString(R.string.user_feedback_hint))
        } else {
            val body = NetUtil.createRequestBody()
                .addParameter("tel", AccountManager.getUserData().phone)
                .addParameter("app_name", ApkUtil.getAppName())
                .addParameter("contact", findViewById<AutoEditText>(R.id.etContact).text.toString())
                .addParameter("discription", findViewById<AutoEditText>(R.id.etDes).text.toString())
                .build()
            // The request runs on an IO thread and its result arrives on the main thread, where
            // dismiss(), the next dialog and the toasts touch the UI.
            FeedbackApi.FeedbackApiFactory.getApi().postFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BBResponseObserver<BBListResponse<Any>>() {
                    override fun onSuccess(bbResponse: BBListResponse<Any>) {
                        super.onSuccess(bbResponse)
                        // A reply that arrives but is not a success keeps the dialog open and
                        // shows the server's resultMessage, or a fixed failure text when that
                        // message is empty.
                        if(bbResponse.isSuccess) {
                            dismiss()
                            FeedbackSuccessDialog(context).show()
                        } else {
                            if(!TextUtils.isEmpty(bbResponse.resultMessage)) {
                                ToastUtil.showToastShort(bbResponse.resultMessage)
                            } else {
                                ToastUtil.showToastShort("提交反馈失败")
                            }
                        }
                    }

                    // Transport or parsing failures also leave the dialog open with the typed
                    // text, after the base observer's own handling.
                    override fun onFail(response: Response<BBListResponse<Any>>?, e: Throwable) {
                        super.onFail(response, e)
                        ToastUtil.showToastShort("提交反馈失败")
                    }
                })
        }
    }
}
