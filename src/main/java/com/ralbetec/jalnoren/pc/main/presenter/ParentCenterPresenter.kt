package com.ralbetec.jalnoren.pc.main.presenter

import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.main.activity.ParentCenterActivity

/**
 * Presenter of the parent centre screen; the screen asks for no data of its own.
 */
class ParentCenterPresenter(target: ParentCenterActivity?) : BasePresenter<ParentCenterActivity>(target)
