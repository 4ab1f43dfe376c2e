/*
 * Backs a RecyclerView with a private item list, inflating the one layout given at construction
 * for every row and leaving the binding of each row's views to the subclass's convert.
 */
package com.ralbetec.jalnoren.eshop.page.record.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter that inflates one item layout for every row and lets convert fill it.
 */
abstract class BaseAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<BaseViewHolder>() {
    private val items = mutableListOf<T>()

    abstract fun convert(holder: BaseViewHolder, item: T)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<T>) {
        // Clears and copies rather than keeping the caller's list, so later changes to that list
        // reach the adapter only through another setData.
        items.clear()
        items.addAll(data)
        // Every row is rebound; no per-item diff is made.
        notifyDataSetChanged()
    }

    fun getData(): List<T> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, items[position])
    }

    override fun getItemCount(): Int = items.size
}
