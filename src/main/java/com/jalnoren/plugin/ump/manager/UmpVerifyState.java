package com.jalnoren.plugin.ump.manager;

/**
 * Whether the age check before the UMP form is on screen (set by launchVerify, cleared when the
 * page is destroyed).
 */
public class UmpVerifyState {
    private static final UmpVerifyState INSTANCE = new UmpVerifyState();
    private volatile boolean showing;

    public static UmpVerifyState getInstance() {
        return INSTANCE;
    }

    public void reset() {
        showing = false;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isShowing() {
        return showing;
    }
}
