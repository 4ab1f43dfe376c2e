package com.jalnoren.managers;

import com.jalnoren.utils.MediaPlayerUtil;

/**
 * What the app shows and plays while it is in front: paused in the background.
 */
public class DisplayManager {
    private static final DisplayManager INSTANCE = new DisplayManager();
    private boolean paused;

    public static DisplayManager getInstance() {
        return INSTANCE;
    }

    public void pause() {
        paused = true;
        MediaPlayerUtil.getInstance().onPause();
    }

    public void resume() {
        if (paused) {
            paused = false;
            MediaPlayerUtil.getInstance().onResume();
        }
    }

    public boolean isPaused() {
        return paused;
    }
}
