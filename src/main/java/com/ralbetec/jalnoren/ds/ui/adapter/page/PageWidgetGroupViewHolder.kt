/*
 * Binds a PageWidgetGroup into a card that shows its name and description, plus a horizontal
 * nested list of its widgets that folds open or closed when the item is tapped. The nested
 * CommonAdapter is kept both in widgetAdapter and on the inner RecyclerView's tag. When this view
 * is bound again, that adapter is reused and only its data is replaced. The fold state is stored
 * on the group's isUnfold rather than in the holder, so it is applied again on every bind, even
 * after the view is recycled.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseMapAdapter
import com.ralbetec.jalnoren.ds.base.page.PageWidgetGroup
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterPageWidgetGroupBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class PageWidgetGroupViewHolder(binding: DsAdapterPageWidgetGroupBinding) : BaseViewHolder(binding.root) {

    /**
     * Holds the nested adapter for rvContent; it stays null until the first bind creates it or
     * finds it on the tag.
     */
    var widgetAdapter: CommonAdapter? = null

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is PageWidgetGroup) {
            val cardView = itemView.findViewById<CardView>(R.id.cardView)
            cardView.setCardBackgroundColor(itemView.resources.getColor(R.color.ds_color_card_1dp_super))
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
            itemView.findViewById<TextView>(R.id.tvDes).text = data.describe
            // Reuse the adapter cached on the RecyclerView's tag
            if (itemView.findViewById<RecyclerView>(R.id.rvContent).tag != null
                && itemView.findViewById<RecyclerView>(R.id.rvContent).tag is BaseMapAdapter<*, *>
            ) {
                // A tag left by an earlier bind of this same view is picked up, so the existing
                // adapter is reused instead of being rebuilt.
                widgetAdapter =
                    itemView.findViewById<RecyclerView>(R.id.rvContent).tag as CommonAdapter
            }
            // The run block creates and attaches a new adapter when no adapter is held yet, which
            // happens on the first bind of this view.
            widgetAdapter?.setData(data.widgets) ?: run {
                widgetAdapter = CommonAdapter(data.widgets).apply {
                    this.setWidthWrapContent(true)
                }
                // The layout manager is horizontal so the widgets scroll sideways. The tag is set
                // to the adapter so that later binds can find and reuse it.
                itemView.findViewById<RecyclerView>(R.id.rvContent).run {
                    layoutManager =
                        LinearLayoutManager(itemView.findViewById<RecyclerView>(R.id.rvContent).context,
                            LinearLayoutManager.HORIZONTAL,
                            false)
                    adapter = widgetAdapter
                    tag = widgetAdapter
                }
            }
            // The listener is replaced on every bind so that it always toggles the group that is
            // currently bound. It flips the stored flag first, then shows the result.
            itemView.setOnClickListener {
                data.isUnfold = !data.isUnfold
                unfold(data.isUnfold)
            }
            unfold(data.isUnfold)
        }
    }

    /**
     * True makes llExpand visible. False sets it to GONE, which removes it from the layout so the
     * card shrinks to its header.
     */
    fun unfold(isUnfold: Boolean) {
        itemView.findViewById<LinearLayout>(R.id.llExpand).visibility =
            if (isUnfold) View.VISIBLE else View.GONE
    }
}
