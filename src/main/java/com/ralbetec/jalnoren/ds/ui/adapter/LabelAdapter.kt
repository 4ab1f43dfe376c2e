/*
 * Shows a list of toggleable labels in a RecyclerView and colours each card by its selected state.
 * Each row is bound from its LabelData. Tapping a card flips that item's isSelected in place,
 * rebinds every row and then calls funUpdate so the owner can react. setData swaps in a new list
 * and redraws.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R

class LabelAdapter(var list: List<LabelData>) : RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

    /**
     * Optional callback run after each tap has toggled a label and requested a full redraw. When
     * it is null, taps still toggle but nothing outside is told.
     */
    var funUpdate: (() -> Unit)? = null

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ds_adapter_label, parent, false)
        return LabelViewHolder(view)
    }

    fun setData(list: List<LabelData>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var data: LabelData? = null

        /**
         * Both branches set the text colour and the card background, so a recycled view never
         * keeps the colours of the item it showed before.
         */
        fun bindData(data: LabelData) {
            itemView.findViewById<TextView>(R.id.tvLabel).text = data.name
            if (data.isSelected) {
                itemView.findViewById<TextView>(R.id.tvLabel).setTextColor(
                    itemView.context.resources.getColor(R.color.ds_color_label_text_select))
                itemView.findViewById<CardView>(R.id.cardView)
                    .setCardBackgroundColor(itemView.context.resources.getColor(R.color.ds_color_label_bg_select))
            } else {
                itemView.findViewById<TextView>(R.id.tvLabel).setTextColor(
                    itemView.context.resources.getColor(R.color.ds_color_label_text))
                itemView.findViewById<CardView>(R.id.cardView)
                    .setCardBackgroundColor(itemView.context.resources.getColor(R.color.ds_color_label_bg))
            }

            itemView.findViewById<CardView>(R.id.cardView).setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // This changes the LabelData object held in the list itself, so the owner's
                    // list reflects the new state without a copy being returned.
                    data.isSelected = !data.isSelected
                    notifyDataSetChanged()
                    funUpdate?.invoke()
                }
            })
        }
    }

    /**
     * The fields are var so the click handler can flip isSelected in place.
     */
    data class LabelData(
            var name: String?,
            var isSelected: Boolean = false,
            var isTypeLabel : Boolean = true
    )
}
