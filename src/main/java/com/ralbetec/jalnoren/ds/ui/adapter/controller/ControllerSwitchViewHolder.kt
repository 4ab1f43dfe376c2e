/*
 * Binds one ControllerSwitch item to a row. The row shows the item's name, an optional description
 * and a switch. The switch's checked state always comes from data.getValue(), both when the row is
 * bound and after each toggle. A toggle goes to data.changeSwitch first, and only then does the
 * switch re-read the stored value.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseMapAdapter
import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitch
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerSwitchBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class ControllerSwitchViewHolder(binding: DsAdapterControllerSwitchBinding) :
    BaseViewHolder(binding.root) {

    var tagAdapter: BaseMapAdapter<String, String>? = null

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is ControllerSwitch) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            // A null or empty describe hides the description view. Otherwise the text is set and
            // the view is made visible again, which a recycled row needs if an earlier item had
            // hidden it.
            if (data.describe.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvDes).text = data.describe
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
            }
            // Detach the listener of a previously bound item before restoring the state
            itemView.findViewById<Switch>(R.id.swi).setOnCheckedChangeListener(null)
            // The state is set while no listener is attached, so filling in a recycled row never
            // calls changeSwitch.
            itemView.findViewById<Switch>(R.id.swi).isChecked = data.getValue()
            itemView.findViewById<Switch>(R.id.swi)
                .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: CompoundButton?, z: Boolean) {
                        data.changeSwitch(z)
                        // If getValue() now equals z, this assignment changes nothing and fires no
                        // callback. If it differs, the switch goes back to the stored value, and
                        // that fires this listener once more with the stored value.
                        itemView.findViewById<Switch>(R.id.swi).isChecked = data.getValue()
                    }
                })

        }
    }
}
