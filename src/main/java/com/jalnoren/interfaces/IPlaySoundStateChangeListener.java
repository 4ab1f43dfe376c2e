/*
 * Callbacks a sound player uses to report playback start, normal end, error and interruption.
 */
package com.jalnoren.interfaces;

/**
 * 音效播放状态
 */
public interface IPlaySoundStateChangeListener {
    void playStart();

    void playComplete();

    void playError();

    /**
     * 被另一个音效打断
     */
    void playInterrupt();
}
