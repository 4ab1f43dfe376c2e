/*
 * Shows a WidgetPair either as a name and a value separated by an interval view, or as a single
 * text line when one of the two is missing.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View
import android.widget.TextView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetPair
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterWidgetPairBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetPairViewHolder(binding: DsAdapterWidgetPairBinding) : BaseViewHolder(binding.root) {
    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is WidgetPair) {
            // If either part is null or empty, the two parts are joined into tvItemDes and the
            // name and separator are hidden. For example, name "Size" with a null describe shows
            // just "Size". The else branch restores visibility on recycled rows.
            if (data.name.isNullOrEmpty() || data.describe.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvItemDes).text = data.name.orEmpty() + data.describe.orEmpty()
                itemView.findViewById<View>(R.id.viewInterval).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvItemName).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvItemName).text = data.name
                itemView.findViewById<TextView>(R.id.tvItemDes).text = data.describe
                itemView.findViewById<View>(R.id.viewInterval).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvItemName).visibility = View.VISIBLE
            }
        }
    }
}
