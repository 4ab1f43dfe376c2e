package com.ralbetec.jalnoren.pc.fragment.appsetting

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.jalnoren.utils.SpUtils
import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.ParentCenterMgr
import com.ralbetec.jalnoren.pc.fragment.appsetting.common.Keychain
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.AppSettingInitCallback
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.AppSettingFragment
import java.lang.ref.WeakReference

/**
 * The app-settings menu of the parent centre: its page lists the rows of CustomViewManager.
 * Also keeps the eye-care mode, a warm filter over the screen that is saved and put back on the
 * home page.
 */
class AppSettingUnit private constructor(private val config: AppSettingConfig) : BaseMenuUnit("应用设置") {

    override val menuID: Int
        get() = EnterInfo.MenuId.APP_SETTING

    override val titleResID: Int
        get() = config.menuNameResId

    override val iconResID: Int
        get() = config.menuIconResId

    init {
        addTabInfo(TabFragmentInfo(0, "appSetting", AppSettingFragment::class.java))
    }

    override fun onHomePageCreate(activity: Activity?) {
        if (SpUtils.getString(Keychain.PC_EYECAREREST, "0") == "1" && activity != null) {
            showEyeCareModel("1", activity)
        }
    }

    companion object {
        private var callback: AppSettingInitCallback? = null
        private var eyeCareView: WeakReference<View>? = null

        /** A second init replaces the menu (same menu id). */
        fun init(config: AppSettingConfig, callback: AppSettingInitCallback) {
            this.callback = callback
            ParentCenterMgr.addFragment(AppSettingUnit(config))
        }

        val initCallback: AppSettingInitCallback?
            get() = callback

        /**
         * Saves the eye-care state and lays the filter over the activity's window (once).
         */
        fun showEyeCareModel(state: String, activity: Activity?) {
            SpUtils.putString(Keychain.PC_EYECAREREST, state)
            if (activity == null || state != "1") {
                return
            }
            val decor = activity.window.decorView as ViewGroup
            if (eyeCareView?.get()?.parent === decor) {
                return
            }
            removeEyeCareView()
            val filter = View(activity)
            filter.setBackgroundColor(ContextCompat.getColor(activity, R.color.pc_eye_care_filter))
            filter.isClickable = false
            filter.isFocusable = false
            decor.addView(
                filter,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            eyeCareView = WeakReference(filter)
        }

        /** The switch turned eye care off: saved off, filter removed. */
        fun hideEyeCareModelWithSwitch() {
            SpUtils.putString(Keychain.PC_EYECAREREST, "0")
            removeEyeCareView()
        }

        private fun removeEyeCareView() {
            val view = eyeCareView?.get()
            (view?.parent as? ViewGroup)?.removeView(view)
            eyeCareView = null
        }
    }
}
