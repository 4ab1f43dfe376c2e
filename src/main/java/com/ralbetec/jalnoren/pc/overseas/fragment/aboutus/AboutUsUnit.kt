package com.ralbetec.jalnoren.pc.overseas.fragment.aboutus

import com.ralbetec.jalnoren.pc.fragment.aboutus.callback.IAboutUsInitCallback
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ContactBean
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.callback.AboutUsInitCallback
import com.ralbetec.jalnoren.pc.fragment.aboutus.AboutUsUnit as AboutUsMenu

/**
 * The about-us menu as the app starts it (PluginAboutUs): keeps the app's callback and adds the
 * about-us menu (fragment.aboutus.AboutUsUnit) to the parent centre.
 */
object AboutUsUnit {

    private var callback: AboutUsInitCallback? = null

    @JvmStatic
    fun init(callback: AboutUsInitCallback) {
        this.callback = callback
        AboutUsMenu.init(IAboutUsInitCallback { callback.getBannerData() })
    }

    @JvmStatic
    fun getContactInfo(): List<ContactBean>? = callback?.getContactInfo()

    @JvmStatic
    fun getLogoResId(): Int = callback?.getLogoResId() ?: 0
}
