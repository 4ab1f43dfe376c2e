package com.jalnoren.plugins.pao

import com.jalnoren.managers.StateManager

/**
 * The paos' part of the game's life: set up on the home page, started in the game, released
 * back on the home page.
 */
object PaoManager {
    @Volatile
    var state: String = "none"
        private set

    @JvmStatic
    fun init() {
        state = "init"
        StateManager.setState("pao", state)
    }

    @JvmStatic
    fun start() {
        state = "start"
        StateManager.setState("pao", state)
    }

    @JvmStatic
    fun release() {
        state = "release"
        StateManager.setState("pao", state)
    }
}
