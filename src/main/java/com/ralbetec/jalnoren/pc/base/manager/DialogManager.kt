package com.ralbetec.jalnoren.pc.base.manager

import android.app.Dialog
import android.content.DialogInterface

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.WeakHashMap

/**
 * @Package: com.ralbetec.jalnoren.pc.base.manager
 * @Description: 控制多个弹框的显示顺序（按照入栈顺序）
 */
object DialogManager {

    /**
     * Weak references, so a queued dialog whose owner is gone can be collected; such entries are
     * skipped when reached.
     */
    private val dialogQueue = LinkedList<WeakReference<Dialog>>()
    private var curDialog: WeakReference<Dialog>? = null
    private val dismissListeners = WeakHashMap<Dialog, DialogInterface.OnDismissListener?>()

    fun show(dialog: Dialog?, onDismissListener: DialogInterface.OnDismissListener? = null) {
        if (dialog != null) {
            // Only the current dialog and the head of the queue are checked, so passing the same dialog twice in a row
            // queues it once, but a repeat further back is queued again.
            val dialogReference = if (dialogQueue.isEmpty()) null else dialogQueue.first?.get()
            if (dialogReference != dialog && curDialog?.get() != dialog) {
                dialogQueue.offer(WeakReference(dialog))
                dismissListeners[dialog] = onDismissListener
            }
        }
        if (curDialog?.get() == null && dialogQueue.isNotEmpty()) {
            curDialog = dialogQueue.poll()
            val curDialogTmp = curDialog?.get()
            if (curDialogTmp == null) {
                showNext()
            } else {
                // Replaces any dismiss listener already set on the dialog; the caller's listener
                // is called first, then the next queued dialog is shown.
                val listener = dismissListeners.remove(curDialogTmp)
                curDialogTmp.setOnDismissListener {
                    listener?.onDismiss(it)
                    showNext()
                }
                if (!curDialogTmp.isShowing) curDialogTmp.show()
            }
        }
    }

    /**
     * Clearing the current dialog first is what lets the recursive show(null) poll the next entry.
     */
    private fun showNext() {
        curDialog = null
        show(null)
    }
}
