/*
 * Starts the splash activity with the given intent through the "Getui" plugin; does nothing when
 * that plugin is absent.
 */
package com.jalnoren.plugins.pao

import android.content.Intent

import com.jalnoren.plugins.interfaces.IGetui

/**
 * 描述：Getui 插件相关 PAO 类
 */
class GetuiPao : BasePao() {

    companion object {

        /**
         * 启动闪屏页
         */
        fun startSplashAct(intent: Intent?) {
            (BasePao.getPlugin("Getui") as IGetui?)?.startSplashAct(intent)
        }
    }
}
