package com.jalnoren.plugins.pao

import com.jalnoren.managers.StateManager

/**
 * Runs once the startup view is gone and the game is shown.
 */
object PaoGameHandler {
    var inited = false
        private set

    fun init() {
        inited = true
        StateManager.setState("appState", "game shown")
    }
}
