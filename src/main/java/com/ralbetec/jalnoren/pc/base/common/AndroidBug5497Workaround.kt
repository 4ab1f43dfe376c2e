/*
 * Shifts a FrameLayout up when the soft keyboard would cover its focused view, by changing the
 * layout's margins. assist picks the first child of android.R.id.content if that child is a
 * FrameLayout, and otherwise the given view. It then registers a global layout listener on that
 * target. The listener reruns the offset calculation on each layout pass. clear removes the
 * listener and resets the stored height and target, and it should be called before the target view
 * goes away.
 */
package com.ralbetec.jalnoren.pc.base.common

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * 解决软键盘遮挡输入框的问题工具类
 */
class AndroidBug5497Workaround {

    private var mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var mUsableHeightPrevious: Int = 0
    private var mTarget: FrameLayout? = null

    fun assist(view: View) {
        val content = view.findViewById<FrameLayout>(android.R.id.content)
        var target: View = view
        val child = content?.getChildAt(0)
        if (child is FrameLayout) {
            target = child
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            target.clipToOutline = false
        }
        // If neither the content child nor the given view is a FrameLayout, mTarget stays null and
        // no listener is attached.
        if (target is FrameLayout) {
            mTarget = target
        }
        this.mOnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            mTarget?.let {
                possiblyResizeChildOfContent(it)
            }
        }
        mTarget?.viewTreeObserver?.addOnGlobalLayoutListener(mOnGlobalLayoutListener)
    }

    fun clear(){
        mTarget?.viewTreeObserver?.removeOnGlobalLayoutListener(mOnGlobalLayoutListener)
        mOnGlobalLayoutListener = null
        mUsableHeightPrevious = 0
        mTarget = null
    }

    private fun possiblyResizeChildOfContent(target: FrameLayout) {
        val usableHeightNow = computeUsableHeight()
        // The stored height makes later layout passes do nothing until the visible height changes
        // again.
        if (usableHeightNow != mUsableHeightPrevious) {
            val rootViewHeight = target.rootView.height
            val heightDifference = rootViewHeight - usableHeightNow
            // With no focused view it returns before saving the height, so the next layout pass
            // tries again.
            val focusView = target.findFocus() ?: return
            val locationArray = IntArray(2)
            focusView.getLocationOnScreen(locationArray)
            val focusTop = locationArray[1]
            val totalBottom = rootViewHeight - focusTop - focusView.height
            // Example: root height 2000 and visible height 1200 give a difference of 800. A
            // focused view at top 1500 with height 100 has 400 below it, so the offset is 400,
            // which moves its bottom from 1600 to 1200.
            val offset = heightDifference - totalBottom
            val params = target.layoutParams as FrameLayout.LayoutParams
            if (offset > 0) {
                params.bottomMargin = offset
                params.topMargin = -offset
            } else {
                params.bottomMargin = 0
                params.topMargin = 0
            }
            target.requestLayout()
            mUsableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        // With no target the Rect stays empty and the height is 0.
        mTarget?.getGlobalVisibleRect(r)
        return r.bottom - r.top
    }
}
