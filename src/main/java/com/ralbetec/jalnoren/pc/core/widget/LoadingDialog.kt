/*
 * Shows a modal loading dialog from the PcDialogLoadingBinding layout, optionally with a message
 * line.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.core.databinding.PcDialogLoadingBinding

class LoadingDialog : BaseDialog {
    private val binding: PcDialogLoadingBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, msg: String?) : super(context, R.style.PcBaseDialog) {
        binding = PcDialogLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Touching outside does not close it.
        setCanceledOnTouchOutside(false)
        // A null message leaves the text view at whatever visibility the layout gives it.
        if (msg != null) {
            binding.tv.visibility = View.VISIBLE
            binding.tv.text = msg
        }
    }
}
