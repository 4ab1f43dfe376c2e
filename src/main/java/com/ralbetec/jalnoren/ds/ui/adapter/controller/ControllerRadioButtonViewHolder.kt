/*
 * Binds a ControllerRadio item as a card with a title, a subtitle, a refresh button and a
 * collapsible list of choices. The list has one row per key of getRadioDatas, and the key's value
 * is shown as that row's description. A nested TagAdapter, cached in the tagList tag, draws the
 * rows and highlights the row whose position equals getCurrentIndex. Tapping a row reports its
 * position, key and value through onChange, and the whole list is then redrawn. Refresh calls
 * onReset and redraws. Tapping the card flips isUnfold on the data, so the expand state survives
 * rebinding.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadio
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerRadioButtonBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class ControllerRadioButtonViewHolder(private val binding: DsAdapterControllerRadioButtonBinding) :
    BaseViewHolder(binding.root) {
    /**
     * This is lateinit and is assigned at the start of each bind that receives ControllerRadio
     * data. Reading it before then throws.
     */
    lateinit var radioDatas: Map<String, String>
    var adapter: TagAdapter? = null

    /**
     * 点击展开收起
     */
    private fun onToggleClick(data: Any, holder: ControllerRadioButtonViewHolder, it: View) {
        val controllerRadio = data as ControllerRadio
        controllerRadio.isUnfold = !controllerRadio.isUnfold
        holder.setExpanded(controllerRadio.isUnfold)
    }

    /**
     * 点击刷新
     */
    private fun onRefreshClick(data: Any, holder: ControllerRadioButtonViewHolder, it: View) {
        // onReset acts on the data. notifyDataSetChanged then runs convert again for every row, so
        // the highlight is recomputed from getCurrentIndex.
        val controllerRadio = data as ControllerRadio
        controllerRadio.onReset()
        holder.adapter?.notifyDataSetChanged()
    }

    fun setExpanded(isExpand: Boolean) {
        binding.expandLayout.visibility = if (isExpand) View.VISIBLE else View.GONE
    }

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is ControllerRadio) {
            radioDatas = data.getRadioDatas()
            binding.titleView.text = data.name
            binding.subtitleView.text = data.describe
            // Reuse the adapter cached on the RecyclerView, if any
            if (binding.tagList.tag != null && binding.tagList.tag is BaseAdapter<*>) {
                adapter = binding.tagList.tag as TagAdapter
            }
            // The first bind creates the adapter with both the map and the data item. Later binds
            // give both to updateData, so row clicks report to the item that is bound now.
            if (adapter == null) {
                adapter = TagAdapter(radioDatas)
                adapter?.controllerRadioButton = data
                binding.tagList.layoutManager =
                    LinearLayoutManager(binding.tagList.context, RecyclerView.VERTICAL, false)
                binding.tagList.adapter = adapter
                binding.tagList.tag = adapter
            } else {
                adapter?.updateData(radioDatas, data)
            }
            // Both listeners are replaced on every bind so they act on this item and this holder.
            binding.refreshButton.setOnClickListener {
                onRefreshClick(data, this, it)
            }
            itemView.setOnClickListener {
                onToggleClick(data, this, it)
            }
            setExpanded(data.isUnfold)
        }
    }

    /**
     * The rows are the map's keys in iteration order, and values are looked up by key when a row
     * is drawn. For example, the map {"A" to "x", "B" to "y"} gives row 0 "A" with description "x"
     * and row 1 "B" with description "y".
     */
    class TagAdapter(var radioDatas: Map<String, String>) : BaseAdapter<String>(
        R.layout.ds_adapter_controller_radio_button_item,
        radioDatas.keys.toMutableList()
    ) {

        /**
         * This receives the click callbacks and provides the selected index. While it is null, no
         * row is highlighted and clicks report nothing.
         */
        var controllerRadioButton: ControllerRadio? = null

        private fun onItemClick(
            adapter: TagAdapter,
            holder: com.ralbetec.jalnoren.ds.base.BaseViewHolder,
            item: String,
            view: View
        ) {
            // layoutPosition is sent as the index. A key that is missing from the map sends "" as
            // the value.
            adapter.controllerRadioButton?.onChange(
                holder.layoutPosition,
                item,
                radioDatas[item] ?: ""
            )
            // A full redraw makes every row check itself against getCurrentIndex again, so the old
            // highlight and the new highlight are both updated.
            notifyDataSetChanged()
        }

        fun updateData(
            radioDatas: Map<String, String>,
            controllerRadioButton: ControllerRadio
        ) {
            // radioDatas must be replaced before setData, because convert reads it for the
            // descriptions.
            this.radioDatas = radioDatas
            setData(radioDatas.keys.toMutableList())
            this.controllerRadioButton = controllerRadioButton
        }

        override fun convert(holder: com.ralbetec.jalnoren.ds.base.BaseViewHolder, item: String) {
            // Each row's listener captures this row's key when the row is bound.
            holder.itemView.setOnClickListener {
                onItemClick(this, holder, item, it)
            }
            holder.itemView.findViewById<TextView>(R.id.tvItemName).text = item
            holder.itemView.findViewById<TextView>(R.id.tvItemDes).text = radioDatas[item]
            // Highlight the currently selected entry
            if (controllerRadioButton != null && holder.layoutPosition == controllerRadioButton?.getCurrentIndex()) {
                holder.itemView.findViewById<TextView>(R.id.tvItemName)
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text_custom1))
                holder.itemView.findViewById<TextView>(R.id.tvItemDes)
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text_custom2))
            } else {
                // Row views are reused, so unselected rows must reset both colors explicitly.
                // Otherwise a leftover highlight would remain.
                holder.itemView.findViewById<TextView>(R.id.tvItemName)
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text1))
                holder.itemView.findViewById<TextView>(R.id.tvItemDes)
                    .setTextColor(holder.itemView.resources.getColor(R.color.ds_color_text2))
            }
        }
    }
}
