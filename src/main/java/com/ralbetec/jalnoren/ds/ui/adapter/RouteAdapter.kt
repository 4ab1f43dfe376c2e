/*
 * Lists RouteData items in a RecyclerView and shows only each item's name. The holder inflates its
 * row layout in its own constructor. setData replaces the list and redraws every row.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.RouteData

class RouteAdapter(var list: List<RouteData>) : RecyclerView.Adapter<RouteAdapter.BaseViewHolder>() {


    fun setData(list: List<RouteData>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent, R.layout.ds_adapter_route)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class BaseViewHolder(parent: ViewGroup, resourceId: Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(resourceId, parent, false)
    ) {
        var data: RouteData? = null
        /**
         * The item is stored before drawing, so data always matches the route the row currently
         * shows.
         */
        fun bindData(data: RouteData) {
            this.data = data
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
        }
    }
}
