/*
 * Binds an AdItem to a list row by showing its message text. Any other data leaves the row
 * unchanged.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import android.widget.TextView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterAdItemBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class AdItemViewHolder(binding: DsAdapterAdItemBinding) : BaseViewHolder(binding.root) {

    override fun bindData(data: Any?) {
        super.bindData(data)
        // The star projection accepts items of any data type, since only the message is read.
        if (data is AdItem<*>) {
            itemView.findViewById<TextView>(R.id.tvMessage).text = data.message
        }
    }

}
