/*
 * A confirm-exit dialog on BaseDialog that reports the user's choice to a ChoseListener and then
 * closes. onCreate sets the bound layout, gives both buttons a scale-and-sound touch effect and a
 * click handler, then sizes them to one shared width. Confirm calls listener.confirm, and cancel
 * calls listener.cancel, each before dismiss.
 */
package com.ralbetec.jalnoren.pc.main.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.widget.BaseDialog
import com.ralbetec.jalnoren.pc.main.databinding.PcDialogMainExitBinding
import com.ralbetec.jalnoren.pc.main.listener.ChoseListener
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.superdo.magina.autolayout.util.LayoutUtil

/**
 * 确认退出的dialog
 */
class ExitDialog(context: Context, private val listener: ChoseListener) : BaseDialog<BasePresenter<*>>(
    context
) {
    private val binding = PcDialogMainExitBinding.inflate(layoutInflater)

    override fun getDialogMainView(): View {
        return binding.contentLayout
    }

    override fun isEnablePendingTransition(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.confirmButton.setOnTouchListener(object :
            BBAnimatorUtil.OnScaleAndSoundTouchListener() {})
        binding.confirmButton.setOnClickListener { view -> onConfirmClick(view) }
        binding.cancelButton.setOnTouchListener(object :
            BBAnimatorUtil.OnScaleAndSoundTouchListener() {})
        binding.cancelButton.setOnClickListener { view -> onCancelClick(view) }

        // Each width is the text's drawn width plus start and end padding. For example, confirm
        // 120 + 20 + 20 = 160 and cancel 80 + 40 = 120 give both buttons 160.
        val confirmWidth = measureTextWidth(binding.confirmButton)
        val cancelWidth = measureTextWidth(binding.cancelButton)
        val buttonWidth = LayoutUtil.float2Int(confirmWidth.coerceAtLeast(cancelWidth))
        binding.confirmButton.setWidth(buttonWidth)
        binding.cancelButton.setWidth(buttonWidth)
    }

    private fun measureTextWidth(textView: TextView): Float {
        val paint = textView.paint
        val text = textView.text.toString()
        return paint.measureText(text) + textView.paddingStart + textView.paddingEnd
    }

    private fun onConfirmClick(view: View) {
        listener.confirm()
        dismiss()
    }

    /**
     * dismiss, not cancel, is used here, so the cancel override below doesn't call listener.cancel
     * a second time.
     */
    private fun onCancelClick(view: View) {
        listener.cancel()
        dismiss()
    }

    /**
     * Dialog.cancel is the path for a back press or other cancel. It reports to the listener after
     * super has run.
     */
    override fun cancel() {
        super.cancel()
        listener.cancel()
    }
}
