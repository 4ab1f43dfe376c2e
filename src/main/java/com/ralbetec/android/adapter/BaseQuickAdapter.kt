/*
 * Keeps the rows in mData, which setNewData replaces as a whole, and asks subclasses to fill each
 * row in convert. onCreateViewHolder inflates the single layout, wraps it in a plain
 * BaseViewHolder cast to K, and wires a click listener that reports the holder's current position
 * to the listener.
 */
package com.ralbetec.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter over a list of T, each row inflated from one layout and bound by convert;
 * a row click goes to the OnItemClickListener with the row's position.
 */
abstract class BaseQuickAdapter<T, K : BaseViewHolder> @JvmOverloads constructor(
    private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<K>() {

    /**
     * Null data becomes an empty list. A given list is held as is, not copied, so changes made to
     * it elsewhere show once a notify follows.
     */
    protected var mData: MutableList<T> = data ?: mutableListOf()
    /**
     * Set from the parent when the first row is created; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mContext: Context
    private var onItemClickListener: OnItemClickListener? = null
    private var enableLoadMore = false
    private var loadMoreView: View? = null

    fun interface OnItemClickListener {
        fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int)
    }

    val data: MutableList<T>
        get() = mData

    protected abstract fun convert(helper: K, item: T)

    /**
     * Replaces the whole list and redraws every row; null empties the adapter.
     */
    open fun setNewData(data: MutableList<T>?) {
        mData = data ?: mutableListOf()
        notifyDataSetChanged()
    }

    /**
     * An out-of-range position gives null instead of throwing.
     */
    open fun getItem(position: Int): T? = mData.getOrNull(position)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    /** This adapter loads no further pages: the flag and view are kept only. */
    fun setEnableLoadMore(enable: Boolean) {
        enableLoadMore = enable
    }

    fun setLoadMoreView(view: View?) {
        loadMoreView = view
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false)
        val holder = BaseViewHolder(view) as K
        // The position is read at click time, so a row that moved after binding reports where it
        // is now; NO_POSITION, for example during a removal, is ignored.
        view.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(this, v, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: K, position: Int) {
        // Indexes mData directly, which stays in range only if every change to mData is followed
        // by a notify.
        convert(holder, mData[position])
    }

    override fun getItemCount(): Int = mData.size
}
