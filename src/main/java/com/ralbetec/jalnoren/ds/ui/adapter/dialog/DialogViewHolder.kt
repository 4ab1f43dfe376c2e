/*
 * Binds a dialog entry to a single text view, showing the dialog's name followed by one line for
 * each message pair when the dialog is a DialogMessage.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.dialog

import com.ralbetec.jalnoren.ds.base.base.DialogData
import com.ralbetec.jalnoren.ds.base.dialog.DialogMessage
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterDialogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * A dialog entry: its name, and for a message dialog its "key: value" lines.
 */
class DialogViewHolder(private val binding: DsAdapterDialogBinding) : BaseViewHolder(binding.root) {
    override fun bind(data: Any?) {
        super.bind(data)
        if (data is DialogData) {
            // Other dialog types get no lines. A message dialog named "Info" with the pair a to 1
            // shows "Info" and then "a: 1" on the next line.
            val lines = (data as? DialogMessage)?.messages?.map { "${it.key}: ${it.value}" } ?: listOf()
            binding.tvName.text = (listOf(data.name) + lines).joinToString("\n")
        }
    }
}
