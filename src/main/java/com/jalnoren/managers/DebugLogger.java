/*
 * Singleton that writes debug lines through AppLog only when BBHelper reports a debug build.
 * printState logs StateManager's recorded states under the same check.
 */
package com.jalnoren.managers;

import com.jalnoren.utils.AppLog;
import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Debug lines of debug builds.
 */
public class DebugLogger {
    private static final DebugLogger INSTANCE = new DebugLogger();

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        if (BBHelper.isDebug()) {
            AppLog.d("DebugLogger", msg);
        }
    }

    /**
     * Prints the recorded app state.
     */
    public void printState() {
        log("state " + StateManager.INSTANCE.getStates());
    }
}
