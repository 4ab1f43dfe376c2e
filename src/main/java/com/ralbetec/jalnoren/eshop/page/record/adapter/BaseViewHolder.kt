package com.ralbetec.jalnoren.eshop.page.record.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder of the record list's single-layout adapter.
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
