/*
 * Plays asset sounds with one MediaPlayer per sound, keyed by increasing ids handed back to the
 * caller. Non-looping sounds remove and release themselves when they finish; looping ones live
 * until stopSound or stopAllSound. onPause and onResume pause and restart the tracked players.
 */
package com.jalnoren.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays short sounds from the assets; they pause with the screen and stop when it goes.
 */
public class MediaPlayerUtil {
    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();
    private final Map<Integer, MediaPlayer> players = new HashMap<>();
    /**
     * Ids start at 1, so -1 can signal failure.
     */
    private int nextId = 1;

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Plays the asset; returns its sound id, or -1 when it can't be played.
     */
    public synchronized int playSound(String assetPath, boolean loop) {
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = BBHelper.getAppContext().getAssets().openFd(assetPath)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(loop);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // The player is released on any setup failure so no native player is left open.
            player.release();
            return -1;
        }
        final int id = nextId++;
        players.put(id, player);
        if (!loop) {
            // Completion routes through stopSound, so a finished sound leaves the map and is
            // released.
            player.setOnCompletionListener(mp -> stopSound(id));
        }
        return id;
    }

    public synchronized void stopSound(int id) {
        MediaPlayer player = players.remove(id);
        if (player != null) {
            try {
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
        }
    }

    public synchronized void stopAllSound() {
        // Iterates a snapshot of the ids because stopSound removes entries from the map while
        // looping.
        for (Integer id : players.keySet().toArray(new Integer[0])) {
            stopSound(id);
        }
    }

    public synchronized void onPause() {
        for (MediaPlayer player : players.values()) {
            try {
                if (player.isPlaying()) {
                    player.pause();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public synchronized void onResume() {
        for (MediaPlayer player : players.values()) {
            try {
                // An error from one player is ignored so the remaining players still start.
                player.start();
            } catch (Exception ignored) {
            }
        }
    }

    public void onDestory() {
        stopAllSound();
    }
}
