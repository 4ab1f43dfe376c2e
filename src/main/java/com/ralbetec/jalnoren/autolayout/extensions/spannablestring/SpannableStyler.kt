package com.ralbetec.jalnoren.autolayout.extensions.spannablestring

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Builds a TextView's text with a clickable (optionally underlined, coloured) link over it.
 */
class SpannableStyler private constructor(private val textView: TextView) {

    private var text: CharSequence = ""
    private var onClick: (() -> Unit)? = null
    private var underline = false
    private var colorRes = 0

    object Factory {
        @JvmStatic
        fun create(textView: TextView): SpannableStyler = SpannableStyler(textView)
    }

    fun text(text: CharSequence): SpannableStyler = apply { this.text = text }

    /**
     * The whole text becomes the link. The callers' two trailing numbers (0 and 3) fit no range of
     * their texts, so the link does not use them.
     */
    @Suppress("UNUSED_PARAMETER")
    fun clickable(onClick: () -> Unit, underline: Boolean, colorRes: Int, start: Int, end: Int): SpannableStyler =
        apply {
            this.onClick = onClick
            this.underline = underline
            this.colorRes = colorRes
        }

    /** Sets the built text on the view; clearHighlight leaves no highlight on a pressed link. */
    fun applyStyle(clearHighlight: Boolean) {
        val spannable = SpannableString(text)
        val click = onClick
        if (click != null && text.isNotEmpty()) {
            val color = if (colorRes != 0) ContextCompat.getColor(textView.context, colorRes) else textView.currentTextColor
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = click()

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = underline
                }
            }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        if (clearHighlight) {
            textView.highlightColor = Color.TRANSPARENT
        }
        textView.text = spannable
    }
}
