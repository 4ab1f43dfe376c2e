package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.subscribe.R

/**
 * Spinner over the subscribe page while a purchase or a feedback request runs; taps outside do
 * not close it.
 */
class LoadingDialog private constructor(context: Context) :
    BaseDialog(context, R.style.Common_Animation_Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(context).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        })
        setCanceledOnTouchOutside(false)
    }

    class Builder {
        fun build(context: Context): LoadingDialog = LoadingDialog(context)

        fun create(context: Context): LoadingDialog = build(context)
    }
}
