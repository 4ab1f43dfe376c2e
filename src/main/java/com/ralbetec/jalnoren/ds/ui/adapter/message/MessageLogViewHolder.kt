/*
 * Shows one MessageLog entry as a row. Its msgs are turned into text by
 * LogFormatter.object2String, and its tags go to TagManager. As in the other log row, a failure in
 * either step leaves a red warning in the message view instead of ending the bind. A message
 * failure also logs the entry's stack as JSON. Unlike the other log row, no click action is set.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.text.Html
import android.util.Log
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.MessageLog
import com.ralbetec.jalnoren.ds.manager.LogFormatter
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView

class MessageLogViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.ds_adapter_log) {

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is MessageLog) {
            try {
                // The formatting happens inside the try, so an exception from object2String lands
                // in the catch below.
                itemView.findViewById<RedTextView>(R.id.tvMsg).text = LogFormatter.object2String(data.msgs)
            } catch (e: Exception) {
                e.printStackTrace()
                itemView.findViewById<RedTextView>(R.id.tvMsg).text =
                    Html.fromHtml("<font color=#FF0000>警告:Msg解析异常 " + e.message + "</font>")
                // Logs the entry's stack, serialized with JsonUtil, so the source of the bad
                // message can be traced.
                Log.e("MessageLogViewHolder", "MessageLogViewHolder" + JsonUtil.toJson(data.stack))
            }
            try {
                TagManager.initTagRv(itemView.findViewById<RecyclerView>(R.id.rvTag), null, data.tags)
            } catch (e: Exception) {
                e.printStackTrace()
                // The tag warning is appended to whatever the message view holds by now, which may
                // be the formatted text or the message warning.
                itemView.findViewById<RedTextView>(R.id.tvMsg).text =
                    Html.fromHtml(itemView.findViewById<RedTextView>(R.id.tvMsg).text.toString() + "<font color=#FF0000>\n" + "警告:Tag解析异常 " + e.message + "</font>")

            }


        }


    }

}
