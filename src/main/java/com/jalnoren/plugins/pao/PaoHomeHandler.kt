package com.jalnoren.plugins.pao

/**
 * Keeps the home page's state for the welcome insert: the insert itself is shown once, by the
 * start windows (StartWindowsLinksManager), and taken down with the home page.
 */
object PaoHomeHandler {
    var created = false
        private set

    fun create() {
        created = true
    }

    fun destroy() {
        created = false
        WelcomeInsertPao.removeWelcomeInsert()
    }
}
