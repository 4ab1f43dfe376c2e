package com.jalnoren.plugins.pao

/**
 * Shows the welcome insert (when its plugin has one ready) while the home page exists.
 */
object PaoHomeHandler {
    var created = false
        private set

    fun create() {
        created = true
        if (WelcomeInsertPao.isReady() && WelcomeInsertPao.isShowWelcomeInsert()) {
            WelcomeInsertPao.showWelcomeInsert()
        }
    }

    fun destroy() {
        created = false
        WelcomeInsertPao.removeWelcomeInsert()
    }
}
