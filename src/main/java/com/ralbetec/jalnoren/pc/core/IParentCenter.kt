/*
 * Contract for a module that opens its screen from an Activity with the given EnterInfo.
 */
package com.ralbetec.jalnoren.pc.core

import android.app.Activity

interface IParentCenter {

    fun showParentCenter(activity: Activity, info: EnterInfo)

}
