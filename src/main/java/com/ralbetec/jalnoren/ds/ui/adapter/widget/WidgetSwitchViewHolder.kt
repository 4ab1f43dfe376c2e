/*
 * Binds a WidgetSwitch to a Switch labelled with its name. An optional description appears below a
 * divider only when describe has text.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View
import android.widget.Switch
import android.widget.TextView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetSwitch
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetSwitchBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetSwitchViewHolder(binding: DsItemWidgetSwitchBinding) : BaseViewHolder(binding.root) {
    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is WidgetSwitch) {
            if (data.describe.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvDescribe).visibility = View.GONE
                itemView.findViewById<View>(R.id.viewLine).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvDescribe).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvDescribe).text = data.describe
            }
            itemView.findViewById<Switch>(R.id.swi).text = data.name
            // The old listener is removed before isChecked is restored. Otherwise, setting the
            // stored value on a recycled view would call changeSwitch on the previously bound
            // item.
            itemView.findViewById<Switch>(R.id.swi).setOnCheckedChangeListener(null)
            itemView.findViewById<Switch>(R.id.swi).isChecked = data.getValue()
            // After changeSwitch runs, the switch is set back to getValue(). This way the
            // displayed state follows the widget's stored value rather than the raw tap.
            itemView.findViewById<Switch>(R.id.swi).setOnCheckedChangeListener { _, isChecked ->
                data.changeSwitch(isChecked)
                itemView.findViewById<Switch>(R.id.swi).isChecked = data.getValue()
            }
        }
    }

}
