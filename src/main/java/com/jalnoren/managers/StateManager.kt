package com.jalnoren.managers

import com.jalnoren.utils.AppLog
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's current state by key ("appState" ...), and the module the user is in, kept for
 * logs and crash reports. While paused (app in background) changes are not recorded.
 */
object StateManager {
    private val states = ConcurrentHashMap<String, String>()
    @Volatile
    private var paused = false

    @JvmStatic
    fun setState(key: String, value: String?) {
        if (paused) return
        states[key] = value ?: ""
        AppLog.d("StateManager", key, value)
    }

    @JvmStatic
    fun setValue(key: String, value: String?) = setState(key, value)

    @JvmStatic
    fun put(key: String, value: String?) = setState(key, value)

    @JvmStatic
    fun putState(key: String, value: String?) = setState(key, value)

    @JvmStatic
    fun enterModule(module: String) = setState("module", module)

    @JvmStatic
    fun recordEvent(module: String, event: String) = setState("event", "$module:$event")

    @JvmStatic
    fun getState(key: String): String? = states[key]

    @JvmStatic
    fun getStates(): Map<String, String> = HashMap(states)

    @JvmStatic
    fun pause() {
        paused = true
    }

    @JvmStatic
    fun resume() {
        paused = false
    }
}
