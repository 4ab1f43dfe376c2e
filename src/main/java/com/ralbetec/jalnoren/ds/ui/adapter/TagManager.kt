/*
 * Shared helpers for tag lists and keyword display. A tag RecyclerView gets a horizontal adapter
 * that is built once and cached in the view's tag, and later calls only swap its data. Each click
 * goes to the listener from the first call, then to every globally registered listener. mKeyWord
 * drives the red highlighting, and isContains does a separate case-insensitive match.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView
import java.util.Locale

object TagManager {
    /**
     * Global listeners, notified on every tag click from any adapter built here, after that
     * adapter's own listener.
     */
    var listeners: MutableList<BaseAdapter.OnRecyclerViewItemDataClickListener<String>> =
        mutableListOf()
    var mKeyWord: String? = null

    /**
     * Tag values come first, then the array's items, and a null array adds nothing. For example,
     * mergeTag(arrayOf("b"), "a") gives [a, b].
     */
    fun mergeTag(array: Array<String>?, vararg tag: String): Array<String> {
        return arrayOf(*tag, *(array ?: emptyArray()))
    }

    @JvmStatic
    fun initTagRv(
        rv: RecyclerView,
        listener: BaseAdapter.OnRecyclerViewItemDataClickListener<String>?,
        vararg tag: String
    ) {
        initTagRv(rv, listener, tag.toList())
    }

    @JvmStatic
    fun initTagRv(
        rv: RecyclerView,
        listener: BaseAdapter.OnRecyclerViewItemDataClickListener<String>?,
        list: List<String>
    ) {
        // Reuses an adapter cached in rv.tag. Any other tag value, or none, leads to a new adapter
        // and overwrites the tag.
        var adapter = if (rv.tag == null || rv.tag !is BaseAdapter<*>
        ) {
            null
        } else rv.tag as BaseAdapter<String>
        if (adapter == null) {
            adapter = object : BaseAdapter<String>(R.layout.ds_adapter_tag, list) {
                protected override fun convert(holder: BaseViewHolder, item: String) {
                    holder.itemView.findViewById<RedTextView>(R.id.tv_tag).text = item
                }
            }
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = adapter
            rv.tag = adapter
            // The listener captured here is the one from the first call. Later calls only reach
            // setData, so a listener passed then is not used.
            adapter!!.setItemDataClickListner(object : BaseAdapter.OnRecyclerViewItemDataClickListener<String> {
                override fun onItemClick(s: String, i: Int) {
                    listener?.onItemClick(s, i)
                    listeners?.forEach { item -> item.onItemClick(s, i) }
                }
            })
        } else adapter.setData(list)
    }

    /** Shows [content] with the first occurrence of the keyword highlighted in red. */
    @JvmStatic
    fun initKeyword(tvContent: TextView, content: String?) {
        // With no content, no keyword, or no case-insensitive occurrence of the keyword, the plain
        // content is shown unchanged.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(mKeyWord) || !content!!.lowercase(Locale.getDefault())
                .contains(mKeyWord!!.lowercase(Locale.getDefault()))
        ) {
            tvContent.text = content
            return
        }
        // For example, content "Hello World" with keyword "world" gives index 6 and len 5, so
        // "World" is wrapped in red between "Hello " and an empty rest.
        val index = content.indexOf(mKeyWord!!, ignoreCase = true)
        if (index == -1) return
        val len = mKeyWord!!.length
        // Content is HTML-encoded and its line breaks become <br>, so fromHtml shows it as plain
        // text.
        tvContent.text = Html.fromHtml(("${encodeHtml(content.substring(0, index))}" + "<font color=#FF0000>" + encodeHtml(content.substring(index, index + len))
                + "</font>") + encodeHtml(content.substring(index + len)))
    }

    private fun encodeHtml(text: String): String = TextUtils.htmlEncode(text).replace("\n", "<br>")

    fun transformStackTrace(stackTraceElements: Array<StackTraceElement>?): Array<String?>? {
        // Null or empty input returns null rather than an empty array.
        if (stackTraceElements == null || stackTraceElements.isEmpty()) return null
        val result = arrayOfNulls<String>(stackTraceElements.size)
        for ((index, element) in stackTraceElements.withIndex()) {
            result[index] = element.toString()
        }
        return result
    }


    fun showStackTrace(
        drawerLayout: DrawerLayout?,
        rvStackTrace: RecyclerView?,
        stackTraceElements: Array<StackTraceElement>?
    ) {
    }

    /**
     * msg[0] is the key, and an empty key matches everything. Otherwise the result is true if any
     * later non-empty string contains the key, ignoring case. With no arguments, the index access
     * throws inside the try and the result is false.
     */
    fun isContains(vararg msg: String?): Boolean {
        try {
            val key = msg[0]
            if (TextUtils.isEmpty(key)) return true
            for (i in 1 until msg.size) {
                if (TextUtils.isEmpty(msg[i])) continue
                if (msg[i]!!.lowercase(Locale.getDefault()).contains(key!!.lowercase(Locale.getDefault()))) return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Unknown priorities fall back to "v", the same as VERBOSE.
     */
    fun getLogType(type: Int): String {
        return when (type) {
            Log.VERBOSE -> "v"
            Log.DEBUG -> "d"
            Log.INFO -> "i"
            Log.WARN -> "w"
            Log.ERROR -> "e"
            Log.ASSERT -> "a"
            else -> "v"
        }
    }
}
