package com.jalnoren.managers;

/**
 * Whether the game's home page is the active screen.
 */
public class GameModeManager {
    private static final GameModeManager INSTANCE = new GameModeManager();
    private boolean homePageActive;

    public static GameModeManager getInstance() {
        return INSTANCE;
    }

    public void setHomePageActive(boolean active) {
        homePageActive = active;
    }

    public boolean isHomePageActive() {
        return homePageActive;
    }
}
