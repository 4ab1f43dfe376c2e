/*
 * Binds one LogData row of the network log list. It shows the request URL without its query string
 * and colours it by request state. It builds a tag strip from the duration and the parsed request
 * parameters. Tapping the row opens DsNetLogInfoFragment with the same LogData. Tags are appended
 * to the LogData's own subTagList before that list is handed to TagManager.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.text.TextUtils

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.manager.NetLogManager
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterNetLogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView
import com.ralbetec.jalnoren.ds.ui.fragment.DsNetLogInfoFragment

/**
 * 描述：网络数据条目ViewHolder
 *
 */
class NetLogViewHolder(binding: DsAdapterNetLogBinding) :
    BaseViewHolder(binding.root) {

    override fun bindData(data: Any?) {
        super.bindData(data)
        // Items that are not LogData leave the row's views untouched.
        if (data is LogData) {
            val netLogging = data.netLogging
            itemView.findViewById<RedTextView>(R.id.tvMsg).apply {
                text=filterUrl(netLogging.url)
            }
            initState(netLogging.state)
            setTag(data)
            itemView.setOnClickListener { v -> DsNetLogInfoFragment.toFragment(v, data) }
        }
    }

    private fun setUrl(isFilter:Boolean,url:String?){
        if (isFilter){
        }else{
            itemView.findViewById<RedTextView>(R.id.tvMsg).apply {
                text=url
            }
        }
    }

    /**
     * State 1 takes the success colour, 2 the error colour, and every other value the loading
     * colour.
     */
    private fun initState(state: Int) {
        when (state) {
            //请求完成
            1 -> itemView.findViewById<RedTextView>(R.id.tvMsg).apply {
                setTextColor(
                    itemView.resources.getColor(R.color.ds_color_http_load_success)
                )
            }
            //请求异常
            2 -> itemView.findViewById<RedTextView>(R.id.tvMsg).apply {
                setTextColor(
                    itemView.resources.getColor(R.color.ds_color_http_load_error)
                )
            }
            else -> itemView.findViewById<RedTextView>(R.id.tvMsg).apply {
                setTextColor(itemView.resources.getColor(R.color.ds_color_http_loading))
            }
        }
    }

    /**
     * A timeConsuming of 0 gives the loading label, while 120 gives 耗时120ms. Request parameters
     * are parsed with the first flag on and the second off, and only a non-null result becomes a
     * tag.
     */
    private fun setTag(data:LogData) {
        val netLogging = data.netLogging;
        val arrayList=data.subTagList
        arrayList.add(
            if (netLogging.timeConsuming == 0L)  "加载中" else "耗时" + netLogging.timeConsuming + "ms"
        )
        if (!TextUtils.isEmpty(netLogging.requestParameters)) {
            NetLogManager.parsingContent(netLogging.requestParameters,true,false)
                ?.let { arrayList.add(it) }
        }
        TagManager.initTagRv(itemView.findViewById(R.id.rvTag), null, arrayList)
    }

    /**
     * Keeps the text before the first '?', so /api/list?page=2 gives /api/list. A URL without '?'
     * comes back whole, a null URL stays null, and any exception yields an empty string.
     */
    private fun filterUrl(url:String?):String?{
        try {
            url?.split("?")?.let {
                return it[0]
            }
        }catch (e:Exception){
            return ""
        }
        return url
    }
}
