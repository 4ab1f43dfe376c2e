/*
 * Shows one LogData entry as a row: its message text, its tag list and a click that opens
 * DsLogInfoFragment for that entry. The message step and the tag step each have their own
 * try/catch. A failure in either writes a red warning with the exception message into the message
 * view, so the row still shows up instead of breaking the bind.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.text.Html
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterLogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.fragment.DsLogInfoFragment
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView

class AppLogViewHolder(binding: DsAdapterLogBinding) : BaseViewHolder(binding.root) {

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is LogData) {
            try {
                itemView.findViewById<RedTextView>(R.id.tvMsg).text = data.msgs
            } catch (e: Exception) {
                e.printStackTrace()
                // The message is replaced by an HTML-styled red warning that carries the
                // exception's message.
                itemView.findViewById<RedTextView>(R.id.tvMsg).text =
                    Html.fromHtml("<font color=#FF0000>警告:Msg解析异常 " + e.message + "</font>")
            }
            try {
                // A tag failure is handled after the message is set. Its warning is appended to
                // the message view's current text rather than replacing it.
                TagManager.initTagRv(itemView.findViewById<RecyclerView>(R.id.rvTag), null, data.subTagList)
            } catch (e: Exception) {
                e.printStackTrace()
                itemView.findViewById<RedTextView>(R.id.tvMsg).text = Html.fromHtml(itemView.findViewById<RedTextView>(R.id.tvMsg).text.toString() + "<font color=#FF0000>\n" + "警告:Tag解析异常 " + e.message + "</font>")
            }

            // The listener is replaced on every bind, so a recycled row always opens the entry it
            // currently shows. The clicked view passed in is what toFragment is given.
            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(it: View?) {
                    DsLogInfoFragment.toFragment(it!!,data)
                }
            })
        }


    }

}
