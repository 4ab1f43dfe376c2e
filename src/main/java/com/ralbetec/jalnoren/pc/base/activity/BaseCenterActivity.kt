/*
 * Creates the presenter lazily through createPresenter on the first getPresenter call and detaches
 * it on destroy.
 */
package com.ralbetec.jalnoren.pc.base.activity

import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.pc.base.presenter.BasePresenter

abstract class BaseCenterActivity<T : BasePresenter> : BaseActivity() {
    private var presenter: T? = null

    protected fun getPresenter(): T? {
        // The default createPresenter returns null, so every call retries creation and onDestroy
        // detaches nothing.
        if (presenter == null) {
            presenter = createPresenter()
        }
        return presenter
    }

    open fun createPresenter(): T? {
        return null
    }


    override fun onDestroy() {
        presenter?.detached()
        super.onDestroy()
    }

}
