package com.ralbetec.jalnoren.bbnetwork.logging;

/**
 * How much a Logger prints; the same steps as Logger.Level.
 */
public enum LogLevel {
    NONE(Logger.Level.LEVEL_NONE), BASIC(Logger.Level.LEVEL_BASIC), FULL(Logger.Level.LEVEL_FULL);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int level() {
        return level;
    }
}
