package com.jalnoren.listeners;

/**
 * Told once when making a video's cached first frame has ended, made or not.
 */
public interface CreateCacheFrameListener {
    void onCreateComplete();
}
