package com.ralbetec.jalnoren.ds.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder of BaseAdapter: the inflated item view.
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
