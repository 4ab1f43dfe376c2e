/*
 * Error panel: init inflates base_layout_error into this RelativeLayout, showNoNet writes a fixed
 * no-network message into tvDes and makes the panel visible, and hideLayout takes it out of the
 * layout.
 */
package com.jalnoren.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.jalnoren.baseservice.R
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * @desc 通用的错误界面
 */
class BBErrorLayout
/**
 * 创建错误界面 View
 */
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 隐藏错误界面 View
     */
    fun hideLayout() {
        // GONE rather than INVISIBLE, so the hidden panel takes no space.
        visibility = View.GONE
    }

    /**
     * 显示 无网络 错误界面 View
     */
    fun showNoNet() {
        val tv = findViewById<AutoTextView>(R.id.tvDes)
        tv.text = "网络不给力，请检查您的网络配置\n轻触屏幕重新加载"
        visibility = View.VISIBLE
    }

    init {
        inflate(context, R.layout.base_layout_error, this)
    }

}
