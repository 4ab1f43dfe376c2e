/*
 * Declares readiness, show, remove and showing-state calls for the welcome insert ad.
 */
package com.jalnoren.plugins.interfaces

/**
 * 描述：开屏插屏广告
 */
interface IWelcomeInsert {
    fun isReady(): Boolean
    fun showWelcomeInsert()
    fun removeWelcomeInsert()
    fun isShowWelcomeInsert(): Boolean

}
