/*
 * Declares the Unity ads app module, registering automatically only when BBHelper.isMainProcess()
 * is true, named AppModuleName.UnityAds, and returning itself as the module implementation.
 */
package com.ralbetec.jalnoren.plugin.adunity

import android.content.Context
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.ralbetec.jalnoren.base.BBHelper

class PluginAdUnity(context: Context) : AppModule<Any>(context) {

    override fun autoRegister() = BBHelper.isMainProcess()

    override fun getModuleName(): String = AppModuleName.UnityAds

    override fun desc() = "Unity广告组件"

    override fun getModuleImpl(): Any {
        return this
    }
}
