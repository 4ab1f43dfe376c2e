/*
 * Shows the account screen: login state, member styling and the current subscription, and sends
 * each tap to an account dialog or purchase screen. onCreateView must run first, because every
 * other method works through the binding it sets. onResume, and any user-data change seen by
 * accountListener, call initUserInfo. initUserInfo picks the logged-in or logged-out layout,
 * styles it through initVip, and then fills the subscription panel. The listener is added in
 * onCreate and removed in onDestroy, so refreshes stop when the fragment is destroyed.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.widget

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.pc.core.helper.CommonHelper
import com.ralbetec.jalnoren.pc.core.helper.LogHelper
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.DataUtil
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment
import com.ralbetec.jalnoren.pc.overseas.fragment.OverseasAccountUnit
import com.ralbetec.jalnoren.pc.overseas.fragment.account.R
import com.ralbetec.jalnoren.pc.overseas.fragment.account.databinding.PcOverseasFragmentAccountBinding
import com.ralbetec.jalnoren.pc.overseas.fragment.helper.AnalyticsHelper
import com.ralbetec.jalnoren.pc.overseas.fragment.helper.OverseasAccountHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.util.b

/**
 * A single onClick handles every tappable view, because the fragment itself is passed as the click
 * listener for each one.
 */
class AccountFragment : BaseFragment<BasePresenter<*>>(), View.OnClickListener {

    private lateinit var binding: PcOverseasFragmentAccountBinding

    companion object {
        /**
         * initVipDetailInfo subtracts this reserved space from layoutSubsInfo's width to find how
         * much room the subscription text has on one line.
         */
        val SIZE_SUBS_INFO_DISABLE_SPACE: Float =
            b.`interface`(190).toFloat()
    }

    /**
     * Only onChangeUserData redraws the screen; the order and login-state callbacks just call the
     * default implementations.
     */
    private val accountListener = object : AccountCallback {
        override fun onChangeUserData() {
            super.onChangeUserData()
            // initUserInfo changes views, so it is posted through HandlerUtil instead of running
            // inside the callback.
            HandlerUtil.post {
                LogHelper.i("onChangeUserData")
                initUserInfo()
            }
        }

        override fun onChangeInAppOrder() {
            super.onChangeInAppOrder()
        }

        override fun onLoginStateChange(isLogin: Boolean) {
            super.onLoginStateChange(isLogin)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //监听登录状态
        AccountManager.addAccountCallback(accountListener)
        //上报展示
        AnalyticsHelper.reportAccountViewExploreEvent()
        // Auto-login only runs when the stored data already says the user is logged in; a
        // logged-out user has to tap tvLogin.
        if (AccountManager.getData().isLogin()) {
            AccountManager.getAccountBusiness().loginAuto()
        }
    }

    /**
     * Sets binding, which every refresh and click check reads, so no other method may run before
     * this.
     */
    override fun onCreateView(inflater: LayoutInflater): View {
        binding = PcOverseasFragmentAccountBinding.inflate(inflater)
        //登录
        binding.tvLogin.setOnClickListener(this)
        //注册
        binding.tvRegister.setOnClickListener(this)
        //同步
        binding.tvSync.setOnClickListener(this)
        //修改密码
        binding.layoutChangePassword.setOnClickListener(this)
        //退出登录
        binding.layoutSignOut.setOnClickListener(this)
        //订阅管理
        binding.layoutSubsManger.setOnClickListener(this)
        //内购入口
        binding.layoutInApp.visibility =
            (if (OverseasAccountUnit.isSupportInApp()) View.VISIBLE else View.GONE)
        binding.layoutInApp.setOnClickListener(this)
        //订阅
        binding.layoutGoSubs.setOnClickListener(this)
        //订阅信息点击
        binding.layoutSubsInfo.setOnClickListener(this)
        //恢复购买
        binding.layoutRestorePurchases.setOnClickListener(this)
        return binding.root
    }

    override fun onDestroy() {
        // Unregisters first so the manager can no longer call initUserInfo on a destroyed
        // fragment.
        AccountManager.removeAccountCallback(accountListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Draws right away from current data, then redraws once the receipt request ends. Both
        // success and failure redraw because initUserInfo reads the receipts again through
        // activitySubsItem; the data passed in is not used.
        initUserInfo()
        AccountManager.getPurchaseBusiness().getActivityReceipts(object : RequestCallback<MutableList<PurchasedBean>> {
            override fun onSuccess(data: MutableList<PurchasedBean>?) {
                HandlerUtil.runOnUiThread {
                    initUserInfo()
                }
            }

            override fun onFail(msg: String?) {
                HandlerUtil.runOnUiThread {
                    initUserInfo()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before the click sound and analytics run.
        if (CommonHelper.isFastClick()) return
        BBSoundUtil.get().playClickSound()
        //登录
        if (v == binding.tvLogin) {
            loginByClick()
        } else if (v == binding.tvRegister) {// 注册
            register()
        } else if (v == binding.tvSync) {// 同步内购
            syncPurchasedItem()
        } else if (v == binding.layoutChangePassword) {// 修改密码
            changePwd()
        } else if (v == binding.layoutSignOut) {// 退出登录
            logout()
        } else if (v == binding.layoutSubsManger) {  //订阅管理
            AnalyticsHelper.reportAccountViewClickEvent("订阅管理")
            OverseasAccountUnit.openSubsManager(null)
        } else if (v == binding.layoutInApp) {  //内购记录
            AnalyticsHelper.reportAccountViewClickEvent("内购入口")
            OverseasAccountUnit.openShopRecordsView()
        } else if (v == binding.layoutGoSubs || v == binding.layoutSubsInfo) {//去订阅
            AnalyticsHelper.reportAccountViewClickEvent("订阅入口")
            OverseasAccountUnit.openSubsView()
        } else if (v == binding.layoutRestorePurchases) {
            AnalyticsHelper.reportAccountViewClickEvent("恢复购买")
            OverseasAccountUnit.restorePurchases()
            // When logged out, a restore also starts an account lookup by purchase; both callbacks
            // are empty, so the result changes nothing here.
            if (!AccountManager.getData().isLogin()) {
                AccountManager.getPurchaseBusiness().findAccount(null, object : RequestCallback<Any> {
                    override fun onSuccess(data: Any?) {
                    }

                    override fun onFail(msg: String?) {
                    }
                })
            }
        }
    }

    /**
     * 初始化用户信息
     */
    private fun initUserInfo() {
        // The user counts as logged in only when getUserInfo() returns a UserBean; any other
        // value, including null, takes the logged-out branch.
        LogHelper.i("刷新用户信息")
        val userInfo = AccountManager.getData().getUserInfo()
        val subInfoBean = activitySubsItem
        val isVip = AccountManager.getData().isMembers()
        if (userInfo is UserBean) {
            //会员标识
            binding.vVip.setBackgroundResource(R.drawable.pc_overseas_icon_jalnoren_vip)
            //设置用户名
            binding.tvUserInfo.visibility = View.VISIBLE
            binding.tvUserInfo.text = OverseasAccountHelper.confuseMail(userInfo.email)
            //未登录菜单栏（注册，登录）
            binding.layoutUnLoginMenu.visibility = View.GONE
            //同步
            binding.tvSync.visibility = View.VISIBLE
            // 修改密码
            binding.layoutChangePassword.visibility = View.VISIBLE
            //退出登录
            binding.layoutSignOut.visibility = View.VISIBLE
            initVip(isVip, subInfoBean)
        } else {
            binding.layoutAccount.setStyle(0)
            binding.vUserInfoBg.setImageResource(R.drawable.pc_overseas_userinfo_bg)
            binding.ivBabyHead.setBackgroundResource(R.drawable.pc_overseas_icon_no_login_head)
            //未登录用户头像，非会员标识不显示
            binding.layoutVip.visibility = View.GONE
            //设置为 未登录
            binding.tvUserInfo.visibility = View.GONE
            //未登录菜单栏（注册，登录）
            binding.layoutUnLoginMenu.visibility = View.VISIBLE
            //同步
            binding.tvSync.visibility = View.GONE
            // 修改密码
            binding.layoutChangePassword.visibility = View.GONE
            //退出登录
            binding.layoutSignOut.visibility = View.GONE
        }
        // The empty subscription view shows only when the user is neither a member nor holds an
        // active subscription. For example, a non-member with a type-2 receipt still gets the
        // panel, filled with the subscription name.
        if (!isVip && subInfoBean == null) {
            showSubsEmptyView()
        } else {
            binding.layoutNoItem.visibility = View.GONE
            binding.layoutSubsInfo.visibility = View.VISIBLE
            // Posted so it runs after layoutSubsInfo, just made visible, has been measured;
            // initVipDetailInfo reads its width to decide wrapping.
            binding.layoutSubsInfo.post { initVipDetailInfo(isVip, subInfoBean) }
        }
    }

    /**
     * Chooses between two looks: plain grey (style 0) when there is no membership and no
     * subscription, and the orange/brown style 2 when either one exists.
     */
    private fun initVip(isVip: Boolean, subInfoBean: PurchasedBean?) {
        binding.layoutVip.visibility = View.VISIBLE
        if (!isVip && subInfoBean == null) {
            binding.layoutAccount.setStyle(0)
            binding.vUserInfoBg.setImageResource(R.drawable.pc_overseas_userinfo_bg)
            binding.ivBabyHead.setBackgroundResource(R.drawable.pc_overseas_icon_def_head)
            binding.vVip.setBackgroundResource(R.drawable.pc_overseas_icon_jalnoren_not_vip)
            //VIP标识
            binding.tvVip.setTextColor(Color.parseColor("#FF666666"))
            //用户名
            binding.tvUserInfo.setTextColor(Color.parseColor("#FF666666"))

            //修改密码
            binding.vModifyPwd.setBackgroundResource(R.drawable.pc_overseas_account_icon_modify_pwd)
            //修改密码、退出登录箭头
            binding.vModifyPwdArrow.setBackgroundResource(R.drawable.pc_overseas_arrow_gray)
            binding.vSignOutArrow.setBackgroundResource(R.drawable.pc_overseas_arrow_gray)
            //字体颜色
            binding.tvModifyPwd.setTextColor(Color.parseColor("#FF999999"))
            binding.tvSignOut.setTextColor(Color.parseColor("#FF999999"))
            //同步
            binding.tvSync.setBackgroundColor(Color.parseColor("#FF3FBCF6"))
        } else {
            binding.layoutAccount.setStyle(2)
            binding.vUserInfoBg.setImageResource(R.drawable.pc_overseas_userinfo_bg_vip)
            binding.ivBabyHead.setBackgroundResource(R.drawable.pc_overseas_icon_head_vip)
            binding.vVip.setBackgroundResource(R.drawable.pc_overseas_icon_jalnoren_vip)
            //VIP标识
            binding.tvVip.setTextColor(Color.parseColor("#FFBF4818"))
            //用户名
            binding.tvUserInfo.setTextColor(Color.parseColor("#FFB7701B"))

            //修改密码
            binding.vModifyPwd.setBackgroundResource(R.drawable.pc_overseas_account_icon_modify_pwd_vip)
            //修改密码、退出登录箭头
            binding.vModifyPwdArrow.setBackgroundResource(R.drawable.pc_overseas_arrow_brow)
            binding.vSignOutArrow.setBackgroundResource(R.drawable.pc_overseas_arrow_brow)
            //字体颜色
            binding.tvModifyPwd.setTextColor(Color.parseColor("#FFB7701B"))
            binding.tvSignOut.setTextColor(Color.parseColor("#FFB7701B"))
            //同步
            binding.tvSync.setBackgroundColor(Color.parseColor("#FFF19A28"))
        }
    }

    /**
     * 初始化vip信息
     */
    private fun initVipDetailInfo(isVip: Boolean, subsItemInfo: PurchasedBean?) {
        // Members see the expiry label and end date. If the active subscription auto-renews, a
        // blue auto-renewal label is added after the date.
        if (isVip) {
            val endTime = DataUtil.getDateStr(AccountManager.getData().getVipEndTime())
            var str = context?.getString(R.string.pc_overseas_account_expiration_date)
            var builder = SpannableStringBuilder((if (str != null) str else "") + "： ")
            if (subsItemInfo == null || !subsItemInfo.isAutoRenewing()) {
                builder.append(endTime)
            } else {
                str = context?.getString(R.string.pc_overseas_account_auto_renewal)
                val autoRenewal = SpannableStringBuilder(if (str != null) str else "")
                autoRenewal.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF10ADF7")),
                    0,
                    autoRenewal.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Room for one line is the panel width minus the reserved space. For example, a
                // 500-pixel panel with 200 reserved leaves 300, so a measured text width of 320
                // wraps onto a second line.
                val textMeasureLength =
                    binding.layoutSubsInfo.width - SIZE_SUBS_INFO_DISABLE_SPACE
                val tvLength =
                    binding.tvSubsInfo.paint.measureText("" + builder.toString() + endTime + autoRenewal)
                // A width of zero means the panel has not been laid out yet, so it stays on one
                // line instead of wrapping against a negative room value.
                if (binding.layoutSubsInfo.width != 0 && textMeasureLength < tvLength) {
                    builder.append("\n")
                    // Extra spacing is set only when wrapping, and reset to zero otherwise,
                    // because the same TextView is reused on every refresh.
                    binding.tvSubsInfo.setAutoLineSpacing(18f, 1f)
                } else {
                    binding.tvSubsInfo.setAutoLineSpacing(0f, 1f)
                }
                builder.append(endTime)
                builder.append(autoRenewal)
            }
            binding.tvSubsInfo.setText(builder)
        } else {
            // Non-members see the subscription name if they have one, or else the empty view.
            if (subsItemInfo != null) {
                initSubsInfo(subsItemInfo)
            } else {
                showSubsEmptyView()
            }
        }
        // The subscription manager entry shows only when there is an active subscription item,
        // whatever the membership state.
        binding.layoutSubsManger.visibility =
            if (subsItemInfo == null) View.GONE else View.VISIBLE
    }

    /**
     * 初始化订阅信息
     */
    private fun initSubsInfo(subsItemInfo: PurchasedBean) {
        val activityStr = context?.getString(R.string.pc_overseas_account_activity)
        binding.tvSubsInfo.setAutoLineSpacing(0f, 1f)
        val subsName = subsItemInfo.name
        // When the receipt has no name, the product details are fetched for its sku, and the first
        // returned item with a matching sku sets the name.
        if (subsName.isEmpty()) {
            //没有数据从商品列表获取
            val skus: MutableList<String> = java.util.ArrayList<String>()
            skus.add(subsItemInfo.sku)
            AccountManager.getPurchaseBusiness()
                .getProductDetails(skus, object : RequestCallback<List<PurchasedBean>> {
                    override fun onSuccess(itemBeans: List<PurchasedBean>?) {
                        if (itemBeans == null) {
                            return
                        }
                        for (itemBean in itemBeans) {
                            if (itemBean.sku == subsItemInfo.sku) {
                                setSubsName(activityStr, itemBean.name)
                                break
                            }
                        }
                    }

                    override fun onFail(msg: String?) {
                    }
                })
        }
        // Runs whether or not the lookup above started, so the text is filled at once with the
        // current name, possibly empty.
        setSubsName(activityStr, subsName)
    }

    /**
     * Runs on the UI thread because it is also called from the product-details callback.
     */
    private fun setSubsName(activityStr: String?, subsName: String) {
        HandlerUtil.runOnUiThread {
            val builder = SpannableStringBuilder("" + subsName + activityStr)
            // The blue span stops one character short of the end. For example, a 7-character name
            // plus a 2-character suffix has length 9, so characters 0–7 are coloured and the last
            // one is not.
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF10ADF7")),
                0,
                builder.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvSubsInfo.setText(builder)
        }
    }

    /**
     * 显示订阅内容视图 空View
     */
    private fun showSubsEmptyView() {
        binding.layoutNoItem.visibility = View.VISIBLE
        binding.layoutSubsManger.visibility = View.GONE
        binding.layoutSubsInfo.visibility = View.GONE
    }

    //获取活动订阅信息
    private val activitySubsItem: PurchasedBean?
        private get() {
            // Returns no subscription when the purchase order is bound to another account, so the
            // screen treats the user as unsubscribed.
            if (AccountManager.getPurchaseBusiness().isOrderBindOtherAccount()) {
                return null
            }
            val purchasedItems: List<PurchasedBean>? =
                AccountManager.getPurchaseBusiness().getActivityReceipts()
            var activitySubs: PurchasedBean? = null
            // Computed again on every read. Among the receipts with productType 2, the last one in
            // the list wins because each match overwrites the one before.
            if (purchasedItems != null && !purchasedItems.isEmpty()) {
                for (purchasedItem in purchasedItems) {
                    if (purchasedItem.productType == 2) {
                        activitySubs = purchasedItem
                    }
                }
            }
            return activitySubs
        }

    /**
     * Each of the dialog openers below reports the click first and then returns quietly if the
     * fragment is not attached to an activity.
     */
    private fun register() {
        AnalyticsHelper.reportAccountViewClickEvent("注册按钮")
        val activity = activity ?: return
        AccountManager.getUi().register(activity).show()
    }

    private fun loginByClick() {
        AnalyticsHelper.reportAccountViewClickEvent("登录按钮")
        val activity = activity ?: return
        //跳转登录界面
        AccountManager.getUi().login(activity).show()
    }

    /**
     * 同步订单
     */
    private fun syncPurchasedItem() {
        AnalyticsHelper.reportAccountViewClickEvent("同步按钮")
        // Opens the order sync dialog; the sync button is only visible while logged in.
        val activity = activity ?: return
        //跳转同步界面
        AccountManager.getUi().syncOrder(activity).show()
    }

    private fun changePwd() {
        AnalyticsHelper.reportAccountViewClickEvent("修改密码按钮")
        // The change-password entry is only visible while logged in, so this normally runs for a
        // UserBean user.
        val activity = activity ?: return
        AccountManager.getUi().modifyPassword(activity).show()
    }

    private fun logout() {
        AnalyticsHelper.reportAccountViewClickEvent("退出登录按钮")
        //跳转退出登录界面
        val activity = activity ?: return
        // The dialog handles the actual logout; any user-data change it causes redraws this screen
        // through accountListener.
        AccountManager.getUi().logout(activity).show()
    }
}
