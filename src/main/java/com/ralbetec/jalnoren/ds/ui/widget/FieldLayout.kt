/*
 * Shows one editable key/value pair: the key is the text input's hint and the value is its text.
 * The content property reads or replaces the pair as a quoted "key":"value" string. Editor actions
 * on the input call funChange, and tapping the close icon passes this view to funClose.
 */
package com.ralbetec.jalnoren.ds.ui.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralbetec.jalnoren.ds.R

class FieldLayout(
    context: Context,
    var key: String,
    value: String,
    funChange: () -> Unit,
    funClose: (View) -> Unit
) : LinearLayout(context) {

    init {
        inflate(context, R.layout.ds_layout_field, this)

        findViewById<TextInputLayout>(R.id.tilView).hint = key
        findViewById<TextInputEditText>(R.id.tieView).setText(value)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            funClose(this)
        }
        findViewById<TextInputEditText>(R.id.tieView).setOnEditorActionListener { v, actionId, event ->
            funChange()
            // Returning false leaves the editor action unconsumed, so the default handling for
            // that action still runs after funChange.
            false
        }
    }

    /**
     * The getter reads the input's text at call time, so it includes the user's edits. The key and
     * value are wrapped in quotes as they stand.
     */
    var content: String
        get() = "\"$key\":\"${findViewById<TextInputEditText>(R.id.tieView).text}\""
        set(content) {
            if (content.isEmpty()) {
                return
            }
            // The split is on every colon. "\"a\":\"b\"" gives two parts, which become a and b
            // once all quotes are stripped. A key or value that contains a colon gives more than
            // two parts, and the setter then changes nothing.
            val list = content.split(":")
            if (list.size != 2) {
                return
            }

            val key = list[0].replace("\"", "")
            val value = list[1].replace("\"", "")
            this.key = key
            findViewById<TextInputLayout>(R.id.tilView).hint = key
            findViewById<TextInputEditText>(R.id.tieView).setText(value)
        }
}
