/*
 * Highlights the selected labels from DebugSystemConfig.labelList in red inside the text it
 * displays, but only while ConfigManager.isTheRed is on. Any other text passes through unchanged.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.manager.ConfigManager

class RedTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // When the switch is off or the text is empty, the text is set as given, with no HTML
        // work.
        if(!ConfigManager.isTheRed||text.isEmpty()){
            super.setText(text, type)
            return
        }
        // The text is encoded first so its own characters, such as < or &, are not read as markup
        // by Html.fromHtml. For example, "a<b error" becomes "a&lt;b error".
        val escaped= TextUtils.htmlEncode(text.toString())
        var finalStr= escaped
        // 将选中的标签名高亮为红色
        DebugSystemConfig.labelList.forEach {
            if(it.isSelected){
                it.name?.apply {
                    val name= TextUtils.htmlEncode(this)
                    // The label name is encoded the same way so it matches the encoded text.
                    // Matching ignores case, and every match is written back in the label's own
                    // casing. With label "error", "a&lt;b error" becomes "a&lt;b <font
                    // color=#FF0000>error</font>".
                    finalStr=finalStr.replace(name,"<font color=#FF0000>$name</font>",true)
                }
            }
        }
        // If no label matched, the original text is set instead of the parsed HTML.
        if(finalStr!=escaped) {
            super.setText(Html.fromHtml(finalStr), type)
        } else {
            super.setText(text, type)
        }
    }

}
