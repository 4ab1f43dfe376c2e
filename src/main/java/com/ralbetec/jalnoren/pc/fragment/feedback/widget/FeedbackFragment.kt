/*
 * Builds a form in code: a multi-line EditText above a submit Button. A submit with non-blank text
 * passes the trimmed text to ParentCenterPao.openFeedback, records an analytics event, shows a
 * thank-you toast and removes this fragment. Blank input does nothing.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.jalnoren.plugins.pao.ParentCenterPao
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.fragment.feedback.R
import com.ralbetec.jalnoren.pc.fragment.feedback.analysis.ParentCenterAnalysis

/**
 * The feedback page of the help menu, used when the app has no online customer service: the
 * parent writes the problem and sends it to the app's feedback entry (ParentCenterPao.openFeedback).
 */
class FeedbackFragment : BaseFragment<BasePresenter<*>>() {

    override fun onCreateView(inflater: LayoutInflater): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val input = EditText(context)
        input.setHint(R.string.pc_feedback_hint)
        // minLines gives the box room for four lines even while it is empty.
        input.minLines = 4
        val submit = Button(context)
        submit.setText(R.string.pc_feedback_submit)
        submit.setOnClickListener {
            val text = input.text.toString().trim()
            // The text is trimmed first, so input made only of spaces or newlines counts as empty
            // and nothing is sent or recorded.
            if (text.isEmpty()) return@setOnClickListener
            ParentCenterPao.openFeedback(text)
            ParentCenterAnalysis.sendHelpFeedbackEvent("提交反馈")
            // getString reads the thank-you resource before removeFragment runs, while the
            // fragment is still in place.
            ToastUtil.showToastShort(getString(R.string.pc_feedback_thanks))
            removeFragment(this)
        }
        root.addView(input, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        root.addView(submit)
        return root
    }
}
