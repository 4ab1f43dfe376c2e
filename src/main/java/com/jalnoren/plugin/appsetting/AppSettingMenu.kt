/*
 * Builds the app settings page. AppSettingUnit is first set up with the menu's name, its icon and
 * a callback for personalization state. The custom widget list is then cleared and refilled in a
 * fixed order: eye saver, consent revocation, remove ads, delete account, then an About group with
 * protocol links and a version row. Several widgets are added only when a condition holds:
 * subscribe route info for remove ads, UMP's privacy button flag for revocation, and an enabled
 * feature with a signed-in account for delete account. protocolAgreed is set from outside through
 * setPersonalizedState and also by the callback's protocol views.
 */
package com.jalnoren.plugin.appsetting

import android.view.View
import com.jalnoren.app.App
import com.jalnoren.managers.MembershipDialogHelper
import com.jalnoren.plugins.pao.PaoAccountBridge
import com.jalnoren.plugins.pao.SubscribeManager2.SubscribeRouter
import com.jalnoren.plugins.pao.UmpPao
import com.jalnoren.utils.ClickUtils2
import com.jalnoren.utils.SpUtils
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingConfig
import com.ralbetec.jalnoren.pc.fragment.appsetting.AppSettingUnit
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.Keychain
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.AppSettingInitCallback
import com.ralbetec.jalnoren.pc.fragment.appsetting.manager.CustomViewManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ButtonWidget
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.SwitchWidget
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil
import java.util.Locale

object AppSettingMenu {

    /**
     * Written by setPersonalizedState; starts as true.
     */
    private var protocolAgreed = true

    fun showSettings() {
        AppSettingConfig.Companion.asSimpleType()
            .setMenuNameResId(R.string.pc_overseas_app_setting_rb)
            .setMenuIconResId(R.drawable.pc_rb_setting)
            .build().also {
                // Each call makes a fresh callback, so its personalization flags start over at
                // false.
                AppSettingUnit.init(it, PersonalizedStateCallback())
            }

        buildWidgets()
    }

    private fun buildWidgets() {
        // Cleared first, so a repeated showSettings rebuilds the list instead of adding a second
        // copy.
        CustomViewManager.clear()

        // The order of these calls is the order in which the widgets are added.
        addEyeSaverWidget()
        addPrivacyRevokeWidget()
        addAdRemoveWidget()
        addDeleteAccountWidget()
        addAboutWidgets()
    }


    @JvmStatic
    fun setPersonalizedState(isAgreed: Boolean) {
        protocolAgreed = isAgreed
    }

    /**
     * Keeps personalization toggles in memory only, for the life of this instance.
     */
    private class PersonalizedStateCallback : AppSettingInitCallback {
        private  var adPersonalized: Boolean = false;
        private  var mediaPersonalized: Boolean = false;

        override fun getAdPersonalizedState(): Boolean? {
            // Returns null whatever setAdPersonalizedState has stored.
            return null
        }

        override fun setAdPersonalizedState(isOpen: Boolean) {
            adPersonalized = isOpen
        }

        override fun getMediaPersonalizedState(): Boolean {
            return mediaPersonalized
        }

        override fun setMediaPersonalizedState(isOpen: Boolean) {
            mediaPersonalized = isOpen
        }


        override fun showUserInfoProtocolView() {
            ToastUtil.showToastShort("showUserInfoProtocolView")
            // The user-info protocol view sets protocolAgreed to false, while the share-info view
            // below sets it to true.
            AppSettingMenu.setPersonalizedState(false)
        }


        override fun showShareInfoProtocolView() {
            ToastUtil.showToastShort("showShareInfoProtocolView")
            AppSettingMenu.setPersonalizedState(true)
        }

        override fun showChildAgreementView() {
            ToastUtil.showToastShort("showChildAgreementView")
        }
    }

    private fun addAdRemoveWidget() {
        // Without route info there is nowhere for onParentCenterClick to open, so the button is
        // left out.
        if (SubscribeRouter.getRouteInfo() == null) {
            return
        }

        CustomViewManager.addWidget(
            ButtonWidget(
                R.drawable.pc_setting_icon_remove_ads,
                R.string.removeads_remove_ads,
                -1,
                ::onParentCenterClick
            ).apply {
                setForVip(true)
            }
        )
    }

    private fun addPrivacyRevokeWidget() {
        if (!UmpPao.isPrivacySettingsButtonEnabled()) {
            return
        }
        CustomViewManager.addWidget(
            PrivacyRevokeWidget(
                R.drawable.pc_setting_icon_revert,
                R.string.pc_overseas_setting_consent_revocation,
                ::onPrivacyOptionsClick
            ).apply {
                setForVip(false)
            }
        )
    }

    private fun onPrivacyOptionsClick(view: View) {
        // Rapid repeat taps return early, before the analytics event, so each accepted tap records
        // one event and opens the form once.
        if (ClickUtils2.isFastClick()) {
            return
        }
        AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A5")
        UmpPao.showPrivacyOptionsForm()
    }

    private fun addDeleteAccountWidget() {
        if (!PaoAccountBridge.isEnabled()) {
            return
        }

        //没有登陆不展示
        if (PaoAccountBridge.getAccount() == null) {
            return
        }

        CustomViewManager.addWidget(
            DeleteAccountWidget(
                R.drawable.pc_setting_icon_delete_account,
                R.string.pc_delete_account,
                ::onDeleteAccountClick
            )
        )
    }

    private fun onDeleteAccountClick(view: View) {
        // Local data is cleared before the account deletion call is made.
        LocalDataCleaner.clearLocalData()
        PaoAccountBridge.deleteAccount()
    }


    private fun addAboutWidgets() {
        val about = AboutUsGroupWidget(
            R.drawable.pc_setting_icon_aboutus,
            R.string.about_us_txt_tab
        )

        CustomViewManager.addWidget(about)

        about.addWidget(
            ButtonWidget(-1, R.string.subs_privacy_protocol, -1, ::onPrivacyProtocolClick)
        )
        about.addWidget(
            ButtonWidget(-1, R.string.subs_usage_protocol, -1, ::onUsageProtocolClick)
        )
        // The version row reads label + "V" + version + space + upper-cased language, so version
        // 2.1.0 under an English locale ends in "V2.1.0 EN". Locale.ROOT keeps the upper-casing
        // the same in every locale. The click handler is null.
        about.addWidget(
            ButtonWidget(
                -1,
                App.get()
                    .getString(R.string.pc_common_version) + "V${AppContext.getVersionName()} ${
                    Locale.getDefault().language.uppercase(Locale.ROOT)
                }",
                "",
                null
            )
        )
    }


    private fun onUsageProtocolClick(view: View) {
        MembershipDialogHelper.showUsageProtocol(App.get().curAct)
    }

    private fun onPrivacyProtocolClick(view: View) {
        MembershipDialogHelper.showPrivacyProtocol(App.get().curAct)
    }

    private fun onParentCenterClick(view: View) {
        // Opens the subscribe route from the current activity, with fixed source labels for
        // analytics.
        SubscribeRouter.open(
            App.get().curAct,
            SubscribeSourceRouteBean(
                "家长中心",
                "家长中心-立即开通"
            ),
            false
        )
    }


    /**
     * 护眼开关
     */
    class EyeCareSwitchWidget(
        iconRes: Int,
        titleRes: Int
    ) : SwitchWidget(iconRes, titleRes, -1) {

        /**
         * Read once when the widget is built: stored "1" means on, and a missing key falls back to
         * "0", which means off.
         */
        private var selected: Boolean =
            SpUtils.getString(Keychain.PC_EYECAREREST, "0") == "1"

        /**
         * Plays a click sound, keeps the new state in memory, then shows or hides eye care. It
         * returns true in both cases.
         */
        override fun onSelectedChange(isSelected: Boolean): Boolean {
            BBSoundUtil.get().playClickSound()
            selected = isSelected
            if (isSelected) {
                AppSettingUnit.showEyeCareModel(
                    "1",
                    App.get().curAct
                )
            } else {
                AppSettingUnit.hideEyeCareModelWithSwitch()
            }

            return true
        }

        /**
         * Reports the in-memory value set at construction or by onSelectedChange; SpUtils is not
         * read again.
         */
        override fun isSelected(): Boolean {
            return selected
        }
    }

    private fun addEyeSaverWidget() {
        CustomViewManager.addWidget(
            EyeCareSwitchWidget(R.drawable.pc_icon_eye_protect, R.string.pc_eye_saver)
        )
    }


}
