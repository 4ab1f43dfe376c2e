/*
 * Describes an input dialog by its name, an optional description, a list of input fields and a
 * list of buttons. Each field holds its current text and can react to text changes, and each
 * button supplies its own click action.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * 输入框
 */
class WidgetEditTextDialog(
    var name: String,
    var describe: String?,
    var editTextList: List<EditText>?,
    var buttonList: List<Button>?,
) : BaseWidget() {

    open class EditText(var name: String) {
        var text: String? = null

        open fun onTextChange(text: String?) {
        }
    }

    abstract class Button(var name: String) {
        abstract fun onClick()
    }

    /**
     * A shorter form for dialogs without a description, which passes null for it.
     */
    constructor(
        name: String,
        editTextList: List<EditText>?,
        buttonList: List<Button>?,
    ) : this(name, null, editTextList, buttonList) {
    }
}
