/*
 * Binds a WidgetButton into a card with a name and a description, and forwards taps on the item to
 * the button's onClick. The card switches between a centred name-only form and a
 * name-above-description form, depending on whether describe has text.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetButtonBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class WidgetButtonViewHolder(binding: DsItemWidgetButtonBinding) : BaseViewHolder(binding.root) {
    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is WidgetButton) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            itemView.findViewById<TextView>(R.id.tvDes).text = data.describe
            // With no description, that view is hidden and the name is centred with the card's top
            // and bottom padding, so the name fills the card alone.
            if (data.describe.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvName).gravity = Gravity.CENTER
                itemView.findViewById<TextView>(R.id.tvName)
                    .setPadding(0,
                        itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_top),
                        0,
                        itemView.resources.getDimensionPixelSize(R.dimen.ds_card_padding_bottom))
            } else {
                // Each branch sets visibility, gravity and padding explicitly, because a recycled
                // view keeps whatever the previous item set.
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvName).gravity = Gravity.NO_GRAVITY
                itemView.findViewById<TextView>(R.id.tvName).setPadding(0, 0, 0, 0)
            }
            itemView.setOnClickListener {
                data.onClick()
            }
        }
    }
}
