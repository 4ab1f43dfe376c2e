/*
 * Singleton that turns lifecycle calls into StateManager "lifecycle" states and sums foreground
 * time. foregroundSince marks the start of the current foreground stretch, or is 0 when none is
 * open. onBackground folds that stretch into foregroundMillis.
 */
package com.jalnoren.managers;

/**
 * Records the app's life: home page, background, foreground, exit; and the time spent in front.
 */
public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();
    private long foregroundSince;
    private long foregroundMillis;

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public void onHomePageCreate() {
        foregroundSince = System.currentTimeMillis();
        StateManager.setState("lifecycle", "homePage");
    }

    public void onBackground() {
        // Keeps a repeated background call from adding time twice. For example, foreground at 1000
        // and background at 4000 adds 3000, then zeroes the start.
        if (foregroundSince > 0) {
            foregroundMillis += System.currentTimeMillis() - foregroundSince;
            foregroundSince = 0;
        }
        StateManager.setState("lifecycle", "background");
    }

    public void onForeground() {
        foregroundSince = System.currentTimeMillis();
        StateManager.setState("lifecycle", "foreground");
    }

    public void onExit() {
        // Closes any open stretch first so the time up to exit is counted.
        onBackground();
        StateManager.setState("lifecycle", "exit");
    }

    public long getForegroundMillis() {
        // Adds the open stretch, if any, so the total is current without changing any field.
        return foregroundMillis + (foregroundSince > 0 ? System.currentTimeMillis() - foregroundSince : 0);
    }
}
