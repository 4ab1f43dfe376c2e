package com.jalnoren.managers;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;

/**
 * Runs when the home page (Main) is created: it retries the SDK start that needs the agreement.
 */
public class HomePageManager {
    private static final HomePageManager INSTANCE = new HomePageManager();

    public static HomePageManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        AppModuleManager.get().initSDK();
    }
}
