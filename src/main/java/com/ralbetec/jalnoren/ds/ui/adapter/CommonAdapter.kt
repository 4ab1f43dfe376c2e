/*
 * Shows a list of arbitrary objects in a RecyclerView, letting DebugType pick each item's view
 * type and build its holder, then passing the item to the holder's bind. RecyclerView calls
 * getItemViewType, then onCreateViewHolder with that int, then onBindViewHolder, so the type
 * chosen for an item decides which holder receives it. Window attach and detach events are
 * forwarded to the holder.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetDownloadViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetPairViewHolder
import com.ralbetec.jalnoren.ds.utils.ViewHelper

/**
 * 展示公用的Adapter
 */
class CommonAdapter(list: List<Any>) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Replaced only as a whole and read by position for the count, the view types and binding;
     * assigning it directly does not notify RecyclerView, unlike setData.
     */
    var items: List<Any> = list

    val list: List<Any> get() = items

    var enabled = false

    private var recyclerView: RecyclerView? = null

    /**
     * Read only in onCreateViewHolder, so a change affects holders created afterwards, while
     * holders already built or pooled keep their params.
     */
    private var widthWrapContent = false

    /** Rows as wide as their content (for a horizontal list), instead of the list's width. */
    fun setWidthWrapContent(wrap: Boolean) {
        widthWrapContent = wrap
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetached()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // These tags are cleared here as well as on create and bind, so a pooled holder keeps no
        // tag value from the item it last showed.
        holder.itemView.setTag(R.id.ds_adapter, null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView, null)
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Holders of the seven listed types pass without action; any other holder's view goes to
        // ViewHelper.reportUnknownView, and binding still goes ahead for it.
        when (holder) {
            is ControllerMessagesViewHolder,
            is ControllerRadioButtonViewHolder,
            is ControllerSwitchViewHolder,
            is PageWidgetGroupViewHolder,
            is WidgetJsonViewHolder,
            is WidgetDownloadViewHolder,
            is WidgetPairViewHolder -> {

            }

            else -> ViewHelper.reportUnknownView(holder.itemView)
        }
        holder.itemView.setTag(R.id.ds_adapter, null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView, null)

        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return DebugType.getViewType(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return DebugType.createViewHolder(parent, viewType).also {
            it.itemView.setTag(R.id.ds_adapter, null)
            it.itemView.setTag(R.id.ds_adapter_recyclerView, null)
            if (widthWrapContent) {
                // A fresh RecyclerView.LayoutParams replaces the one inflated from the row XML, so
                // that XML's width, height and margins are dropped in this mode.
                it.itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Any>) {
        // Every row is rebound and its view type is asked for again, because no diff between the
        // old and new lists is made.
        this.items = list
        notifyDataSetChanged()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }
}
