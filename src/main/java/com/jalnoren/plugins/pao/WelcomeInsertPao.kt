/*
 * Checks readiness and shows or removes the welcome insert through the "WelcomeInsert" plugin,
 * which is looked up on each call.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IWelcomeInsert

/**
 * 描述：WelcomeInsert 插件相关 PAO 类
 */
class WelcomeInsertPao : BasePao() {
    companion object {
        private fun getPlugin(): IWelcomeInsert? {
            return BasePao.getPlugin("WelcomeInsert") as IWelcomeInsert?
        }

        /**
         * 是否准备就绪
         */
        fun isReady(): Boolean {
            // Returns false when the plugin is missing; isShowWelcomeInsert below does the same.
            return getPlugin()?.isReady() == true
        }

        /**
         * 是否显示 welcome insert
         */
        fun isShowWelcomeInsert(): Boolean {
            return getPlugin()?.isShowWelcomeInsert() ?: false
        }

        /**
         * 移除 welcome insert
         */
        fun removeWelcomeInsert() {
            getPlugin()?.removeWelcomeInsert()
        }

        /**
         * 显示 welcome insert
         */
        fun showWelcomeInsert() {
            getPlugin()?.showWelcomeInsert()
        }
    }
}
