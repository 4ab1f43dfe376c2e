package com.jalnoren.aiolos.interfaces;

/** Told when the app goes to or comes back from the background (PageTrackingManager's listener). */
public interface BackgroundListener {
    void onBackgroundChanged(boolean inBackground, long delta);

    void onBackground(long delta);
}
