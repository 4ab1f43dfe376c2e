/*
 * initSDK registers one start step with the StartProcessManager, tagged NineLogo with priority 10.
 * When the chain reaches it, startProcess hands the activity and saved state to
 * NineLogoActivity.startNineLogo and returns its result unchanged. stopProcess does nothing. The
 * static log sends messages to the startup-flow log under this class's tag, and Java callers can
 * reach it without the companion.
 */
package com.jalnoren.plugin.ninelogo

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugin.ninelogo.activity.NineLogoActivity
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager
import com.ralbetec.jalnoren.baseservice.template.IStartProcess

/**
 * 启动墙（9图标）组件：作为启动流程 "NineLogo" 一步，在进入主页前展示推荐应用墙
 */
class PluginNineLogo(context: Context) : AppModule<PluginNineLogo>(context) {

    override fun getModuleImpl(): PluginNineLogo {
        return this
    }

    override fun getModuleName(): String {
        return AppModuleName.NineLogo
    }

    override fun desc(): String {
        return "启动墙组件"
    }

    override fun initSDK() {
        super.initSDK()
        StartProcessManager.getInstance().addProcess(object : IStartProcess {
            override fun getTag(): String {
                return AppModuleName.NineLogo
            }

            // Runs before the main page (priority 0), which the start chain opens last.
            override fun getPriority(): Int {
                return PRIORITY
            }

            override fun startProcess(activity: Activity, savedInstanceState: Bundle?): Boolean {
                // The Boolean from startNineLogo goes straight back to the start manager; this
                // step adds no check of its own.
                return NineLogoActivity.startNineLogo(activity, savedInstanceState)
            }

            override fun stopProcess() {
            }
        })
    }

    companion object {
        private const val TAG = "PluginNineLogo"
        /**
         * Higher than the main page's 0; changing it moves the wall's place among the other start
         * steps.
         */
        private const val PRIORITY = 10

        @JvmStatic
        fun log(message: String) {
            BBLogUtil.startupFlow(TAG, message)
        }
    }
}
