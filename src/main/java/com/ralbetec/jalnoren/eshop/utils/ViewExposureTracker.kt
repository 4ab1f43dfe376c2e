/*
 * Calls the callback once each time the view comes onto the screen, but only while listening,
 * while its window has focus and while the owner reports it visible. Every pre-draw pass re-checks
 * the view's on-screen rectangle. The exposed flag stops repeat calls on later frames, and it is
 * cleared when any of these conditions drops, so a later return triggers the callback again.
 * startListening must be called first, and the owner drives setWindowFocused and setVisible.
 */
package com.ralbetec.jalnoren.eshop.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 曝光辅助类 当view在屏幕中的时候，就算曝光一次
 */
class ViewExposureTracker(private val view: View, private val mExposureCallback: () -> Unit) :
    ViewTreeObserver.OnPreDrawListener {

    private val visibleRect: Rect = Rect()
    private var listening: Boolean = false
    private var exposed: Boolean = false
    private var windowFocused: Boolean = true
    private var visible: Boolean = true

    override fun onPreDraw(): Boolean {
        // getLocalVisibleRect is false once no part of the view is on screen, and isShown also
        // needs every ancestor to be visible.
        if (view.getLocalVisibleRect(visibleRect) && view.isShown) {
            beginExposure()
        } else {
            endExposure()
        }
        // Returning true never cancels the frame being drawn.
        return true
    }

    private fun endExposure() {
        // exposed is cleared once listening has stopped, the window is unfocused, the view is
        // hidden or the view is off screen.
        if (!listening || !windowFocused || !visible || !view.isShown || !view.getLocalVisibleRect(visibleRect)) {
            if (exposed) {
                exposed = false
            }
        }
    }

    private fun beginExposure() {
        if (listening && windowFocused && visible && !exposed) {
            exposed = true
            mExposureCallback.invoke()
        }
    }

    /**
     * 开始监听
     */
    fun startListening() {
        listening = true
        view.viewTreeObserver.addOnPreDrawListener(this)
    }

    /**
     * 设置窗口是否有焦点
     */
    fun setWindowFocused(hasWindowFocus: Boolean) {
        this.windowFocused = hasWindowFocus
        endExposure()
    }

    /**
     * 设置view是否可见
     */
    fun setVisible(isVisible: Boolean) {
        this.visible = isVisible
        endExposure()
    }

    /**
     * 停止监听
     */
    fun stopListening() {
        listening = false
        // Clears exposed through endExposure, because listening is now false.
        view.viewTreeObserver.removeOnPreDrawListener(this)
        endExposure()
    }
}
