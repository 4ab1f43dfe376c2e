/*
 * Base RecyclerView holder that keeps the last item it was bound to and offers empty open
 * onAttached and onDetached hooks. bind only forwards to bindData, so subclasses may override
 * either one. setRecycler tags the item view with its RecyclerView.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.R

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    constructor(parent: ViewGroup, @LayoutRes resourceId: Int) :
        this(LayoutInflater.from(parent.context).inflate(resourceId, parent, false))

    var data: Any? = null

    open fun bindData(data: Any?) {
        this.data = data
    }

    /** CommonAdapter's bind: the row's data. */
    open fun bind(data: Any?) {
        bindData(data)
    }

    open fun onAttached() {}

    open fun onDetached() {}

    fun setRecycler(recyclerView: RecyclerView) {
        itemView.setTag(R.id.ds_adapter_recyclerView, recyclerView)
    }
}
