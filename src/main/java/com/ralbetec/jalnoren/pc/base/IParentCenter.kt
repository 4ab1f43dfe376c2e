/*
 * The contract a parent-center module implements: open the center, and report whether it is open
 * and supported.
 */
package com.ralbetec.jalnoren.pc.base

import android.app.Activity

interface IParentCenter {

    fun showParentCenter(activity: Activity, info: EnterInfo)

    fun isInParentCenter(): Boolean

    fun isSupport(): Boolean
}
