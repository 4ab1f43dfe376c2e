/*
 * Shows a download widget's name and routes taps on the whole row to the widget's onClick.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import com.ralbetec.jalnoren.ds.base.widget.WidgetDownload
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetDownloadBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetDownloadViewHolder(private val binding: DsItemWidgetDownloadBinding) : BaseViewHolder(binding.root) {
    override fun bind(data: Any?) {
        super.bind(data)
        if (data is WidgetDownload) {
            binding.tvName.text = data.name
            // Each bind replaces the previous listener. Data that is not a WidgetDownload leaves
            // the text and listener from the last bind in place.
            itemView.setOnClickListener { data.onClick() }
        }
    }
}
