package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.baseservice.template.BaseDialog as AppBaseDialog

/**
 * Dialog of the parent centre: full screen without a title, its main view fades in when shown
 * (when isEnablePendingTransition).
 */
abstract class BaseDialog<P : BasePresenter<*>>(context: Context) : AppBaseDialog(context, R.style.PcBaseDialog) {

    protected var presenter: P? = null

    /** The view that carries the dialog's content (the part that is animated). */
    abstract fun getDialogMainView(): View

    open fun isEnablePendingTransition(): Boolean = false

    override fun show() {
        super.show()
        if (isEnablePendingTransition()) {
            val view = getDialogMainView()
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(200L).start()
        }
    }

    override fun dismiss() {
        presenter?.detached()
        super.dismiss()
    }
}
