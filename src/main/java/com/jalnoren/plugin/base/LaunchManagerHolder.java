package com.jalnoren.plugin.base;

import com.jalnoren.managers.AppLaunchManager;

/**
 * Holds the launch steps that start with the home page.
 */
public class LaunchManagerHolder {
    public static final LaunchManagerHolder INSTANCE = new LaunchManagerHolder();
    private boolean started;

    public void start() {
        if (started) {
            return;
        }
        started = true;
        AppLaunchManager.start();
    }
}
