package com.jalnoren.managers;

/**
 * The home page's state: set up when the home page is shown, started when the game is entered.
 */
public class HomeManager {
    private static boolean inited;
    private static boolean started;

    public static void init() {
        inited = true;
        started = false;
        StateManager.setState("home", "init");
    }

    public static void start() {
        started = true;
        StateManager.setState("home", "start");
    }

    public static void resume() {
        StateManager.setState("home", inited ? (started ? "game" : "home") : "none");
    }

    public static boolean isStarted() {
        return started;
    }
}
