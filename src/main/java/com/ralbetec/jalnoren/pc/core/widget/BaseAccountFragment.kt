/*
 * Relays account-system events to a fragment: one listener object forwards each callback to an
 * open no-op method that subclasses override. The listener is registered in onCreate and removed
 * in onDestroy, so callbacks can arrive before onCreateView or after the view is torn down, and
 * overrides must not assume a view exists.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.os.Bundle
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter

/**
 * <pre>
 *     desc  : 继承自该类体的Fragment可以直接监听到基座帐号体系内的一些变化。
 * </pre>
 */
abstract class BaseAccountFragment<T : BasePresenter<*>> : BaseFragment<T>() {
    /**
     * One instance per fragment, so the same reference can be removed later; each override passes
     * its arguments unchanged to the fragment method of the same name.
     */
    private val accountListener = object : IAccountListener() {
        override fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean) {
            this@BaseAccountFragment.loginStateChange(isLogin, isLoginStatusChange)
        }

        override fun onChangeConfig() {
            this@BaseAccountFragment.onChangeConfig()
        }

        override fun onChangeUserData(userData: BaseUserData<*>?) {
            this@BaseAccountFragment.onChangeUserData(userData)
        }

        override fun onChangeThirdAccount() {
            this@BaseAccountFragment.onChangeThirdAccount()
        }

        override fun onChangeBabyInfo(babyInfoBean: BabyInfoBean?) {
            this@BaseAccountFragment.onChangeBabyInfo(babyInfoBean)
        }

        override fun onInitAccountData() {
            this@BaseAccountFragment.onInitAccountData()
        }

        override fun onChangeInAppOrder() {
            this@BaseAccountFragment.onChangeInAppOrder()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removing first means a repeated onCreate on this instance leaves one registration rather
        // than two.
        AccountCallback.removeAccountListener(accountListener)
        AccountCallback.addAccountListener(accountListener)
    }

    open fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean) {}

    open fun onChangeBabyInfo(babyInfoBean: BabyInfoBean?) {}

    open fun onChangeConfig() {}

    open fun onChangeInAppOrder() {}

    open fun onChangeThirdAccount() {}

    open fun onChangeUserData(userData: BaseUserData<*>?) {}

    open fun onInitAccountData() {}

    override fun onDestroy() {
        super.onDestroy()
        AccountCallback.removeAccountListener(accountListener)
    }
}
