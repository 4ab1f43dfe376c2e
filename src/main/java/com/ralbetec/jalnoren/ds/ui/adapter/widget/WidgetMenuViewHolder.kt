/*
 * Shows a menu widget's name and sends taps on the whole row to that widget's onClick.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import com.ralbetec.jalnoren.ds.base.widget.WidgetMenu
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetMenuBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetMenuViewHolder(private val binding: DsItemWidgetMenuBinding) : BaseViewHolder(binding.root) {
    override fun bind(data: Any?) {
        super.bind(data)
        if (data is WidgetMenu) {
            binding.tvName.text = data.name
            // The listener is replaced on every bind. Data of another type keeps the previous text
            // and click target.
            itemView.setOnClickListener { data.onClick() }
        }
    }
}
