/*
 * Holds one shared MediaPlayer for the recommendation's audio. Callers set the public mediaPlayer
 * field; stop halts playback, and release frees the player and clears the field so a new one can
 * be set.
 */
package com.ralbetec.jalnoren.wmrecommend.core.business;

import android.media.MediaPlayer;

/**
 * The recommendation's audio, played while it shows.
 */
public class AudioManager {

    private static final AudioManager INSTANCE = new AudioManager();

    public MediaPlayer mediaPlayer;

    public static AudioManager getInstance() {
        return INSTANCE;
    }

    public void stop() {
        // Errors from the player, such as isPlaying in a state that does not allow it, are printed
        // and swallowed, so stopping never throws.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
