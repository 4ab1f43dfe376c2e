/*
 * A RelativeLayout that shows one name and content pair, used for every panel and header row of an
 * expanded network card.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView

class NetworkContentView : RelativeLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        init(context)
    }

    /**
     * Every constructor inflates the row layout into this view. As a result, setData finds tvName
     * and tvContent whether the view comes from XML or is built in code like the header rows.
     */
    private fun init(context: Context) {
        View.inflate(context, R.layout.ds_adapter_network_content, this)
    }

    fun setData(name:String?,content:String?){
        findViewById<RedTextView>(R.id.tvName).text=name

        findViewById<RedTextView>(R.id.tvContent).text=content
    }
}
