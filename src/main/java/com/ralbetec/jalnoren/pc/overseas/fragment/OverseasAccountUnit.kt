/*
 * Registers the account menu with the parent center and passes account actions from its companion
 * to an AccountInitCallback supplied by the host. init registers the login provider, stores the
 * callback in a static field and adds a new unit to ParentCenterMgr. Until init has run, the
 * static relay methods do nothing and isSupportInApp returns false. Each instance exposes the
 * account menu id, icon and title, and registers one AccountFragment tab.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment

import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.ParentCenterMgr
import com.ralbetec.jalnoren.pc.overseas.fragment.account.R
import com.ralbetec.jalnoren.pc.overseas.fragment.callback.AccountInitCallback
import com.ralbetec.jalnoren.pc.overseas.fragment.manager.AccountBusinessManager
import com.ralbetec.jalnoren.pc.overseas.fragment.widget.AccountFragment

class OverseasAccountUnit : BaseMenuUnit("我的账号") {

    companion object {
        /**
         * Shared by every caller of the companion methods; a later init call replaces the earlier
         * callback.
         */
        private var mCallback: AccountInitCallback? = null

        fun openShopRecordsView() {
            mCallback?.openShopRecordsView()
        }

        fun openSubsView() {
            mCallback?.openSubsView()
        }

        fun openSubsManager(sku: String?) {
            mCallback?.openSubsManager(sku)
        }

        fun isSupportInApp(): Boolean {
            return mCallback?.isSupportInApp() ?: false
        }

        fun restorePurchases() {
            mCallback?.restorePurchases()
        }

        fun init(callback: AccountInitCallback) {
            AccountBusinessManager.init()
            mCallback = callback
            ParentCenterMgr.addFragment(OverseasAccountUnit())
        }
    }

    override val menuID: Int
        get() = EnterInfo.MenuId.ACCOUNT

    override val iconResID: Int
        get() = R.drawable.pc_overseas_account_rb

    override val titleResID: Int
        get() = R.string.pc_overseas_account_rb

    init {
        addTabInfo(TabFragmentInfo(0, "accountCenter", AccountFragment::class.java))
    }

}
