/*
 * Binds a NetWorkLog as an expandable card. Collapsed, the card shows a filtered URL, a state
 * colour, and tags for the method, duration, start time and end time. Tapping the URL line expands
 * the card to show the full URL and panels for the request, response, errors and headers. The
 * fold, decryption and formatting flags live on the NetWorkLog itself, so the buttons flip them
 * and re-render, and a recycled holder restores each item's state on its next bind. Panel text is
 * built only by setContent, which runs on expanding and on each of the first two button presses.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.bbnetwork.logging.NetLogging
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.NetWorkLog
import com.ralbetec.jalnoren.ds.manager.NetLogManager
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.TagManager
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView
import com.ralbetec.jalnoren.ds.utils.DateUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil

/**
 * 描述：网络日志ViewHolder
 *
 */
class NetWorkLogViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.ds_adapter_network) {

    override fun bindData(data: Any?) {
        super.bindData(data)
        if (data is NetWorkLog) {
            val netLogging = data.netLogging
            val url = netLogging.url
            setUrl(true,url)
            initState(netLogging.state)
            setTag(netLogging)
            // Applies the stored fold state after the collapsed URL is set, so an item saved as
            // unfolded is redrawn with its full URL and filled panels.
            setUnfoldCard(data,data.isUnfold)
            // Listeners are replaced on every bind and capture this item, so a recycled view acts
            // only on its current data.
            itemView.findViewById<RedTextView>(R.id.tvMsg).setOnClickListener {
                setUnfoldCard(data,!data.isUnfold)
            }
            itemView.findViewById<Button>(R.id.btn1).setOnClickListener {
                data.isDecryptionDisplay = !data.isDecryptionDisplay
                setContent(data)
            }
            itemView.findViewById<Button>(R.id.btn2).setOnClickListener {
                data.isFormatting = !data.isFormatting
                setContent(data)
            }
            itemView.findViewById<Button>(R.id.btn3).setOnClickListener {
                ToastUtil.showToastShort("未开发")
            }
        }
    }

    /**
     * Expanding fills the panels before showing them and swaps in the unfiltered URL. Collapsing
     * only hides llContent and leaves its views in place. The new state is written back to data
     * last, so the next bind reproduces it.
     */
    private fun setUnfoldCard(data:NetWorkLog, unfold:Boolean){
        if (unfold){
            setContent(data)
            setUrl(false,data.netLogging.url)
            itemView.findViewById<LinearLayout>(R.id.llContent).apply {
                visibility= View.VISIBLE
            }
        }else{
            setUrl(true,data.netLogging.url)
            itemView.findViewById<LinearLayout>(R.id.llContent).apply {
                visibility= View.GONE
            }
        }
        data.isUnfold = unfold
    }

    private fun setUrl(isFilter:Boolean,url:String?){
        if (isFilter){
            itemView.findViewById<RedTextView>(R.id.tvMsg).apply {
                text=NetLogManager.filterUrl(url)
            }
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
            1 -> itemView.findViewById<RedTextView>(R.id.tvMsg).apply {
                setTextColor(
                    itemView.resources.getColor(R.color.ds_color_http_load_success)
                )
            }//请求完成
            2 -> itemView.findViewById<RedTextView>(R.id.tvMsg).apply {
                setTextColor(
                    itemView.resources.getColor(R.color.ds_color_http_load_error)
                )
            }//请求异常
            else -> itemView.findViewById<RedTextView>(R.id.tvMsg).apply {
                setTextColor(itemView.resources.getColor(R.color.ds_color_http_loading))
            }
        }
    }

    /**
     * A zero in timeConsuming, startTime or endTime is replaced by a placeholder label. For
     * example, a timeConsuming of 350 gives 耗时350ms. The method is passed as the first tag,
     * followed by the duration, start time and end time.
     */
    private fun setTag(netLogging: NetLogging) {
        val timeTag = if (netLogging.timeConsuming == 0L) {
            "加载中"
        } else {
            "耗时" + netLogging.timeConsuming + "ms"
        }
        val startTimeTag = if (netLogging.startTime != 0L) {
            DateUtil.formatTime(netLogging.startTime)
        } else {
            "开始时间"
        }
        val endTimeTag = if (netLogging.endTime != 0L) {
            DateUtil.formatTime(netLogging.endTime)
        } else {
            "结束时间"
        }
        TagManager.initTagRv(itemView.findViewById(R.id.rvTag), null,
            netLogging.method,timeTag,startTimeTag,endTimeTag)
    }

    private fun setContent(data: NetWorkLog) {
        val netLogging = data.netLogging
        itemView.findViewById<NetworkContentView>(R.id.viewRequestParameters)
            .setData("请求参数",
                NetLogManager.parsingContent(netLogging.requestParameters, data.isDecryptionDisplay, data.isFormatting))

        // A null or empty response shows 无 instead of being passed to the parser.
        if (netLogging.responseContent == null || netLogging.responseContent.isEmpty()) {
            itemView.findViewById<NetworkContentView>(R.id.viewResponseContent).setData("请求结果", "无")

        } else {
            itemView.findViewById<NetworkContentView>(R.id.viewResponseContent).setData("请求结果",
                NetLogManager.parsingContent(netLogging.responseContent, data.isDecryptionDisplay, data.isFormatting))
        }
        // Errors are serialised to JSON as they are, with neither display flag applied.
        itemView.findViewById<NetworkContentView>(R.id.viewResponseError).setData("请求异常",JsonUtil.toJson(netLogging.errors))
        // Cleared first because setContent runs on every expand and button press, and without this
        // the header views would pile up.
        itemView.findViewById<LinearLayout>(R.id.llHeaders).removeAllViews()
        netLogging.headers?.entries?.forEach {
            val networkContentView = NetworkContentView(itemView.findViewById<LinearLayout>(R.id.llHeaders).context)
            itemView.findViewById<LinearLayout>(R.id.llHeaders).addView(networkContentView)
            // Only the ClientHeaderInfo header follows the decryption toggle, and every other
            // header is parsed with decryption off. All headers follow the formatting toggle.
            if (data.isDecryptionDisplay && "ClientHeaderInfo" == it.key) {
                networkContentView.setData(it.key,
                    NetLogManager.parsingContent(it.value, true, data.isFormatting))
            } else {
                networkContentView.setData(it.key,
                    NetLogManager.parsingContent(it.value, false, data.isFormatting))
            }
        }
        // Each label shows the opposite of its flag's current state: with decryption on, btn1
        // reads 密文 instead of 原文, and with formatting on, btn2 reads 精简 instead of 格式化.
        itemView.findViewById<Button>(R.id.btn1).text = if (data.isDecryptionDisplay) "密文" else "原文"
        itemView.findViewById<Button>(R.id.btn2).text = if (data.isFormatting) "精简" else "格式化"
    }
}
