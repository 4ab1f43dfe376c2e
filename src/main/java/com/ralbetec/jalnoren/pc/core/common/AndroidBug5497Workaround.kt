/*
 * Keeps the focused view above the soft keyboard by shifting a FrameLayout with its margins.
 * assist picks the layout and registers a global layout listener: the content frame's first child
 * if that is a FrameLayout, otherwise the given view. On each layout pass the listener compares
 * the visible height with the one last handled, and if it changed it recomputes the top and bottom
 * margins from the focused view's screen position. clear unregisters the listener and resets the
 * stored height and layout.
 */
package com.ralbetec.jalnoren.pc.core.common

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * 解决安卓中 activity 使用windowSoftInputMode =adjustResize时底部出现一部分空白的bug的正解
 */
class AndroidBug5497Workaround {
    private var contentLayout: FrameLayout? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Starts at 0, so the first layout pass with any visible height runs the adjustment.
     */
    private var lastVisibleHeight = 0

    private val visibleHeight: Int
        get() {
            // Visible height of the layout on screen. With contentLayout null the empty Rect
            // yields 0.
            val ret = Rect()
            contentLayout?.getGlobalVisibleRect(ret)
            return ret.bottom - ret.top
        }

    private fun adjustForKeyboard(layout: FrameLayout) {
        val visibleHeight = this.visibleHeight
        if (visibleHeight != lastVisibleHeight) {//键盘状态有变化
            val rootView = layout.rootView
            val displayHeight = rootView.height
            // The keyboard height is taken as the root view height minus the visible height.
            val keyboardHeight = displayHeight - visibleHeight
            // With no focused view nothing changes and lastVisibleHeight is not updated, so the
            // next layout pass tries again.
            val focusView = layout.findFocus() ?: return
            val focusViewRect = IntArray(2)
            focusView.getLocationOnScreen(focusViewRect)//获取当前焦点View的坐标
            val layoutParams = layout.layoutParams
            if (layoutParams is FrameLayout.LayoutParams) {
                // 键盘弹出时， keyboardHeight - (displayHeight - focusViewRect[1] - focusView.height)> 0
                // 键盘隐藏时， keyboardHeight - (displayHeight - focusViewRect[1] - focusView.height)< 0
                val modifyHeight = keyboardHeight - (displayHeight - focusViewRect[1] - focusView.height)
                if (modifyHeight > 0) {
                    layoutParams.bottomMargin = modifyHeight
                    layoutParams.topMargin = -modifyHeight
                } else {
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                }
                layout.requestLayout()
                // Stored only after margins were applied, so a layout whose params are not
                // FrameLayout.LayoutParams is re-examined on every pass.
                lastVisibleHeight = visibleHeight
            }
        }
    }

    private fun onGlobalLayout() {
        // 监听decorView可视区域变化
        contentLayout?.let { adjustForKeyboard(it) }
    }

    /**
     * activity界面的根view
     */
    fun assist(view: View) {
        try {
            var decorView = view
                .findViewById<FrameLayout?>(android.R.id.content)?.getChildAt(0)
            // Falls back to the given view when the content frame's first child is missing or is
            // not a FrameLayout.
            if (decorView !is FrameLayout) {
                decorView = view
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                decorView?.clipToOutline = false//关闭剪裁效果,否则控件有圆角效果
            }
            if (decorView is FrameLayout) {
                contentLayout = decorView//取mContentLayout作为监听对象，获取可视区域高度变化
            }
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }
            decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)//视图树观察者，添加一个全局可视区域监听器
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the listener from contentLayout's observer and resets all state, so assist can
     * register afresh.
     */
    fun clear() {
        contentLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        globalLayoutListener = null
        lastVisibleHeight = 0
        contentLayout = null
    }
}
