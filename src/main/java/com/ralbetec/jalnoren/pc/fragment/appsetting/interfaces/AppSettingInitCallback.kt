package com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces

/**
 * What the host app tells the app-settings menu: the personalised ads/media states and the
 * protocol pages it shows.
 */
interface AppSettingInitCallback {

    /** null when the app offers no personalised-ads choice. */
    fun getAdPersonalizedState(): Boolean?

    fun setAdPersonalizedState(isOpen: Boolean)

    fun getMediaPersonalizedState(): Boolean

    fun setMediaPersonalizedState(isOpen: Boolean)

    fun showUserInfoProtocolView()

    fun showShareInfoProtocolView()

    fun showChildAgreementView()
}
