/*
 * Binds a ControllerMessages item as a card with a title, an optional description and a nested
 * vertical list of key/value messages that can be collapsed. Each bind builds a new MessageItem
 * list from getMessages and gives it to one CommonAdapter, which is held in the adapter field and
 * also stored in the RecyclerView's tag, so a recycled view reuses that adapter instead of making
 * a new one. The fold state lives in isUnfold on the data, not on the holder, so a click flips it
 * there and the next bind restores it through setExpanded.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessages
import com.ralbetec.jalnoren.ds.base.widget.MessageItem
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerMessagesBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class ControllerMessagesViewHolder(private val binding: DsAdapterControllerMessagesBinding) :
    BaseViewHolder(binding.root) {
    /**
     * Stays null until the first bind creates an adapter or finds one in the RecyclerView tag;
     * getAdapter and setAdapter also read and replace it.
     */
    private var adapter: CommonAdapter? = null

    /**
     * 点击展开收起
     */
    private fun onUnfoldClick(data: Any, holder: ControllerMessagesViewHolder, it: View) {
        // The only caller passes the item given to bind, so this cast holds. The flag is stored on
        // the data, so the state survives rebinding.
        val controllerMessages = data as ControllerMessages
        controllerMessages.isUnfold = !controllerMessages.isUnfold
        holder.setExpanded(controllerMessages.isUnfold)
    }

    /**
     * Only listContainer is affected; the title and description stay visible in both states.
     */
    fun setExpanded(isExpand: Boolean) {
        binding.listContainer.visibility = if (isExpand) View.VISIBLE else View.GONE
    }

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is ControllerMessages) {
            binding.titleView.text = data.name
            // A null or empty description hides the content view completely, so no blank line
            // takes up space.
            if (data.describe.isNullOrEmpty()) {
                binding.contentView.visibility = View.GONE
            } else {
                binding.contentView.text = data.describe
                binding.contentView.visibility = View.VISIBLE
            }

            // Reuse the adapter cached on the RecyclerView, if any
            if (binding.recyclerView.tag != null && binding.recyclerView.tag is CommonAdapter) {
                adapter = binding.recyclerView.tag as CommonAdapter
            }
            // Each map entry becomes one MessageItem in the map's iteration order; for example,
            // the entry "a" to "1" becomes MessageItem("a", "1").
            val dataList = mutableListOf<MessageItem>()
            data.getMessages().forEach {
                dataList.add(MessageItem(it.key, it.value))
            }
            // On the first bind for this view, the layout manager, adapter and tag are set once.
            // Later binds only hand the new list to setData.
            if (adapter == null) {
                adapter = CommonAdapter(dataList)
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.tag = adapter
            } else {
                adapter!!.setData(dataList)
            }
            // The listener is replaced on every bind, so a click toggles the item that is bound
            // now.
            itemView.setOnClickListener {
                onUnfoldClick(data, this, it)
            }
            // This runs last, so a recycled view shows this item's saved fold state.
            setExpanded(data.isUnfold)
        }
    }

    fun getAdapter(): CommonAdapter? {
        return adapter
    }

    fun setAdapter(adapter: CommonAdapter?) {
        this.adapter = adapter
    }
}
