/*
 * Shows dialogs one at a time in queue order, holding them only weakly. show enqueues a dialog
 * with its caller's dismiss listener and, when nothing is current, takes the next one. Its
 * dismissal calls that listener and then shows the next queued dialog. destroy drops the queue
 * without dismissing the current dialog.
 */
package com.ralbetec.jalnoren.pc.core.manager

import android.app.Dialog
import android.content.DialogInterface

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.WeakHashMap

object DialogMgr {

    private val dialogQueue: LinkedList<WeakReference<Dialog>> = LinkedList()
    private var currentDialog: WeakReference<Dialog>? = null
    private val dismissListeners: WeakHashMap<Dialog, DialogInterface.OnDismissListener?> = WeakHashMap()

    private fun showNextDialog() {
        currentDialog = null
        show(null)
    }

    private fun onDialogDismiss(listener: DialogInterface.OnDismissListener?, dialogInterface: DialogInterface?) {
        listener?.onDismiss(dialogInterface)
        showNextDialog()
    }

    fun destroy() {
        currentDialog = null
        dialogQueue.clear()
        dismissListeners.clear()
    }

    fun dismissCurrentDialog() {
        currentDialog?.get()?.dismiss()
    }

    fun show(dialog: Dialog?, onDismissListener: DialogInterface.OnDismissListener? = null) {
        dialog?.let {
            val dialogFromQueue = dialogQueue.firstOrNull()?.get()
            // Only the queue head is checked, so a dialog already deeper in the queue can be added
            // again.
            if (dialogFromQueue != dialog) {
                dialogQueue.offer(WeakReference(it))
                dismissListeners[it] = onDismissListener
            }
        }

        // While the current dialog is still alive, new dialogs wait in the queue.
        if (currentDialog?.get() != null) {
            return
        }

        if (dialogQueue.isNotEmpty()) {
            currentDialog = dialogQueue.poll()
            val dialogInQueue = currentDialog?.get()
            if (dialogInQueue == null) {
                // A collected dialog is skipped; showNextDialog re-enters show until a live dialog
                // is found or the queue is empty.
                showNextDialog()
                return
            }
            val queuedListener = dismissListeners.remove(dialogInQueue)
            // Replaces any dismiss listener set directly on the dialog; the caller's listener runs
            // inside this wrapper.
            dialogInQueue.setOnDismissListener { onDialogDismiss(queuedListener, it) }
            if (!dialogInQueue.isShowing) {
                dialogInQueue.show()
            }
        }
    }
}
