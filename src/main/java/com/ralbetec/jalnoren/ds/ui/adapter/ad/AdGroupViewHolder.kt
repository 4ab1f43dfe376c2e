/*
 * Binds an AdGroup to a list row: its name, an optional description, a row of buttons built from
 * the group's button map, and a nested vertical list of its ad items shown through a
 * CommonAdapter. Tapping the row flips the group's isUnfold flag and shows or hides the expanded
 * area. The nested adapter is stored in the RecyclerView's tag, so a recycled view reuses that
 * adapter and only receives new data.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterAdListBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class AdGroupViewHolder(binding: DsAdapterAdListBinding) : BaseViewHolder(binding.root) {

    /**
     * The nested adapter, reused from the RecyclerView tag when this view was bound before.
     */
    private var mAdapter: CommonAdapter? = null

    override fun bindData(data: Any?) {
        super.bindData(data)
        // Data of any other type leaves the row unchanged.
        if (data is AdGroup) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            if (data.describe.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvDes).text = data.describe
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
            }

            // Clears the buttons from an earlier bind so a recycled row does not collect
            // duplicates.
            itemView.findViewById<LinearLayout>(R.id.layBtns).removeAllViews()
            // Each map key becomes a button label and its value becomes the click listener. A null
            // map leaves no buttons.
            data.getButtons()?.forEach { (name, callback) ->
                val button = Button(itemView.context)
                button.text = name
                button.setOnClickListener(callback)
                itemView.findViewById<LinearLayout>(R.id.layBtns).addView(
                    button,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                )
            }

            // Picks up the adapter that an earlier bind stored on this RecyclerView.
            if (itemView.findViewById<RecyclerView>(R.id.rvContent).tag != null && itemView.findViewById<RecyclerView>(
                    R.id.rvContent
                ).tag is CommonAdapter
            ) {
                mAdapter = itemView.findViewById<RecyclerView>(R.id.rvContent).tag as CommonAdapter
            }
            // A null item list is shown as an empty list.
            val list = data.getAdItems() ?: mutableListOf()
            if (mAdapter == null) {
                mAdapter = CommonAdapter(list)
                itemView.findViewById<RecyclerView>(R.id.rvContent).layoutManager =
                    LinearLayoutManager(
                        itemView.findViewById<RecyclerView>(R.id.rvContent).context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                itemView.findViewById<RecyclerView>(R.id.rvContent).adapter = mAdapter
                // Stored in the tag so the next bind of this view finds the adapter.
                itemView.findViewById<RecyclerView>(R.id.rvContent).tag = mAdapter
            } else {
                mAdapter?.setData(list)
            }

            // The listener is replaced on each bind, so it always toggles the group currently
            // shown.
            itemView.setOnClickListener {
                data.isUnfold = !data.isUnfold
                unfold(data.isUnfold)
            }
            // Applies the stored state so a recycled row matches this group and not the one shown
            // before.
            unfold(data.isUnfold)
        }
    }

    /**
     * Shows the expanded area when true and hides it otherwise.
     */
    fun unfold(isUnfold: Boolean) {
        itemView.findViewById<LinearLayout>(R.id.llExpand).visibility =
            if (isUnfold) View.VISIBLE else View.GONE
    }
}
