package com.ralbetec.jalnoren.ds.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that inflates one layout per row and lets the subclass fill it in convert; a row
 * click goes to the item-data listener with the row's item and position.
 */
abstract class BaseAdapter<T>(@LayoutRes private val layoutResId: Int, list: List<T>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    var list: List<T> = list
        private set

    private var itemDataClickListener: OnRecyclerViewItemDataClickListener<T>? = null

    protected abstract fun convert(holder: BaseViewHolder, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.setOnClickListener { itemDataClickListener?.onItemClick(item, holder.layoutPosition) }
        convert(holder, item)
    }

    override fun getItemCount(): Int = list.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setItemDataClickListner(listener: OnRecyclerViewItemDataClickListener<T>?) {
        itemDataClickListener = listener
    }

    fun interface OnRecyclerViewItemDataClickListener<T> {
        fun onItemClick(data: T, position: Int)
    }
}
