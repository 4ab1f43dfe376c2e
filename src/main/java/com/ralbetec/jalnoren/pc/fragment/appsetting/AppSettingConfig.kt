package com.ralbetec.jalnoren.pc.fragment.appsetting

/**
 * How the app-settings menu of the parent centre looks in the menu bar: its name and icon.
 */
class AppSettingConfig private constructor(val menuNameResId: Int, val menuIconResId: Int) {

    class Builder {
        private var menuNameResId = R.string.pc_overseas_app_setting_rb
        private var menuIconResId = R.drawable.pc_rb_setting

        fun setMenuNameResId(resId: Int): Builder = apply { menuNameResId = resId }

        fun setMenuIconResId(resId: Int): Builder = apply { menuIconResId = resId }

        fun build(): AppSettingConfig = AppSettingConfig(menuNameResId, menuIconResId)
    }

    companion object {
        /**
         * The simple settings menu: a list of the rows the app adds to CustomViewManager.
         */
        fun asSimpleType(): Builder = Builder()
    }
}
