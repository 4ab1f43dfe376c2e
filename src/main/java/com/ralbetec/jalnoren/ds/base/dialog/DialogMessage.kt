/*
 * A base for named debug dialogs that show text supplied as a map of string pairs.
 */
package com.ralbetec.jalnoren.ds.base.dialog

import com.ralbetec.jalnoren.ds.base.base.BaseDsDialog

/**
 * 展示文字的窗口
 */
abstract class DialogMessage(name: String) : BaseDsDialog(name) {
    abstract val messages: Map<String, String>
}
