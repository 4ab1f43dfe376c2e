/*
 * Binds icon-menu rows of two kinds. IconRadioMenuData is a toggle: each click flips isCheck,
 * repaints the icon tint and the name color between the checked and normal colors, and then
 * reports the new state through onClick. IconMenuData is a plain action with its icon tinted
 * white, and a click simply calls onClick(). The radio type is tested first, so an item that
 * matches both checks takes the toggle branch. All tinting is inside an API 21 (Lollipop) check,
 * so older devices keep the colors the layout gives them.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.data.IconRadioMenuData
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class IconMenuViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.ds_adapter_icon_menu) {

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is IconRadioMenuData) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon).setImageResource(data.resId)
            // One painting routine, shared by the bind and the click handler, so both paint a
            // given state the same way.
            val changeCheck: (Boolean) -> Unit = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (it) {
                        val color = itemView.resources.getColor(R.color.ds_color_icon_menu_check)
                        itemView.findViewById<AppCompatImageView>(R.id.ivIcon).drawable.setTint(color)
                        itemView.findViewById<TextView>(R.id.tvName).setTextColor(color)
                    } else {
                        val color = itemView.resources.getColor(R.color.ds_color_icon_menu)
                        itemView.findViewById<AppCompatImageView>(R.id.ivIcon).drawable.setTint(color)
                        itemView.findViewById<TextView>(R.id.tvName).setTextColor(color)
                    }
                }
            }
            // Paints the current state at bind time, so a recycled row does not keep the colors of
            // the item it showed before.
            changeCheck(data.isCheck)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    // Flip, repaint, then notify. For example, if isCheck is false, a click sets
                    // it to true, paints the check color and then calls onClick(true).
                    data.isCheck = !data.isCheck
                    changeCheck(data.isCheck)
                    data.onClick(data.isCheck)
                }
            })
        } else if (data is IconMenuData) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon).setImageResource(data.resId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                itemView.findViewById<AppCompatImageView>(R.id.ivIcon).drawable.setTint(-0x1)
            }
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View?) {
                    data.onClick()
                }
            })
        }
    }

}
