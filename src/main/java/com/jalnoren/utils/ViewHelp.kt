/*
 * Static helpers for views: hiding and showing the soft keyboard, setting EditText text with the
 * caret at the end, a touch listener that shrinks a view while pressed and throttles its click,
 * reading trimmed text, and enabling or disabling views. Every helper lives on the companion
 * object, and the private constructor stops the class from being instantiated.
 */
package com.jalnoren.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.jalnoren.app.App

class ViewHelp private constructor() {
    companion object {
        /**
         * 隐藏键盘
         */
        @JvmStatic
        fun hideSoftInput(view: View?) {
            if (view == null) return
            // The InputMethodManager comes from the App.get() context rather than from the view,
            // so the view only supplies its window token; flags 0 passes no hide options.
            val inputMgr =
                App.get().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMgr.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Setting the selection to the text length puts the caret after the last character, e.g.
         * "abc" leaves it at index 3.
         */
        fun editTextSetText(editText: EditText, charSequence: CharSequence) {
            editText.setText(charSequence)
            editText.setSelection(charSequence.length)
        }

        /**
         * 忽略连续多次点击
         */
        @JvmOverloads
        fun setOnTouchListenerWithScaleView(
            view: View?,
            clickFunction: ((v: View) -> Unit)?,
            intervalMillis: Long = 1000
        ) {
            // Returning true consumes every event except a fast repeat, so the view's own
            // onTouchEvent and any OnClickListener are skipped and clickFunction is the click
            // path.
            view?.setOnTouchListener { v: View, event: MotionEvent ->
                when (event.action) {
                    // The view shrinks to 90% while pressed and is restored to full size on up or
                    // cancel.
                    MotionEvent.ACTION_DOWN -> {
                        v.scaleX = 0.9f
                        v.scaleY = 0.9f
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        v.scaleX = 1f
                        v.scaleY = 1f
                        // A cancelled gesture only restores the scale and never fires the click.
                        // A fast repeat still restores the scale but skips the click.
                        if (event.action == MotionEvent.ACTION_CANCEL) {
                            return@setOnTouchListener true
                        }
                        // The view and intervalMillis (1000 ms by default) go to
                        // ClickUtils.isFastDoubleClick; when it returns true, clickFunction is not
                        // called for this up event.
                        if (ClickUtils.isFastDoubleClick(v, intervalMillis)) {
                            return@setOnTouchListener false
                        }
                        clickFunction?.let {
                            clickFunction(v)
                        }
                    }
                }
                true
            }
        }

        /**
         * A null view or null text yields "".
         */
        fun getText(tv: TextView?): CharSequence {
            var str = tv?.text?.toString()
            if (str != null) {
                // The trim drops leading and trailing characters at or below the space code,
                // including tabs and newlines, e.g. "  ab\n" becomes "ab".
                str = str.trim { it <= ' ' }
                return str
            }
            return ""
        }

        /**
         * 启用或禁用 View，EditText 同时切换可聚焦状态
         *
         * @param view   view
         * @param enable true to enabled
         */
        fun enable(view: View?, enable: Boolean) {
            // Unlike the other helpers here, a null view throws instead of returning quietly.
            if (view == null) {
                throw IllegalStateException("view is null")
            }
            view.isEnabled = enable
            // A disabled EditText also loses focusability, so a tap cannot give it focus.
            if (view is EditText) {
                view.apply {
                    isFocusable = enable
                    isFocusableInTouchMode = enable
                }
            }
        }

        /**
         * 显示键盘
         */
        fun showSoftInput(context: Context?, editText: EditText?) {
            if (context == null || editText == null) return
            // Focusability is switched on first, because an EditText turned off by enable() would
            // otherwise refuse requestFocus and the keyboard would have no target.
            editText.run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
            val inputMgr =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMgr.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        }
    }

}
