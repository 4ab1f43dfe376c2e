package com.jalnoren.app;

/**
 * Flags of the app's start that screens read.
 */
public class AppFlags {
    /**
     * Set once Main has been created.
     */
    public static boolean isMainCreated = false;
    /**
     * Whether the engine is loaded ahead of the first screen.
     */
    public static boolean preloadEngine = false;
}
