/*
 * Callback that receives the Dialog on which a click occurred.
 */
package com.ralbetec.jalnoren.pc.base.listener

import android.app.Dialog

/**
 * @Package: com.ralbetec.jalnoren.pc.base.listener
 * @Description: dialog点击
 */
interface OnDialogClickListener {
    fun onClick(dialog: Dialog)
}
