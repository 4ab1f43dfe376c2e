/*
 * Shows a WidgetJson as a title above a JSON view. When json is null, setJson is skipped. Any
 * exception from setJson is printed and swallowed, so bind still goes on to show the divider and
 * the title.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View
import com.ralbetec.jalnoren.ds.base.widget.WidgetJson
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterWidgetJsonBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetJsonViewHolder(private val binding: DsAdapterWidgetJsonBinding) :
    BaseViewHolder(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is WidgetJson) {
            binding.titleView.text = data.title
            val json = data.json
            if (json != null) {
                try {
                    binding.jsonView.setJson(json)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            binding.divider.visibility = View.VISIBLE
            binding.titleView.visibility = View.VISIBLE
        }
    }
}
