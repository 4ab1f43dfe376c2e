package com.jalnoren.managers;

/**
 * The state of the running game, reset on the home page.
 */
public class GameStateManager {
    private static final GameStateManager INSTANCE = new GameStateManager();

    public static GameStateManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        StateManager.setState("gameState", "home");
    }
}
