/*
 * Plays one audio resource at a time through a single MediaPlayer held by a lazily created shared
 * instance. play releases any existing player before creating and starting a new one, except when
 * the same resource id is still playing. release and releaseInternal stop and free the player and
 * clear the field, and releaseAsync does the same on another thread. play, release and
 * releaseInternal all lock on the instance, so they do not interleave on the mediaPlayer field.
 */
package com.ralbetec.jalnoren.verify.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;

/**
 * 功能描述： 声音播放器
 */
public class SoundPlayer {

    public MediaPlayer mediaPlayer;// 播放音频
    public int resId;// 音频id


    /**
     * The JVM initialises the nested holder on its first use, so INSTANCE is built lazily and only
     * once without explicit locking.
     */
    public static class InstanceHolder {
        public static final SoundPlayer INSTANCE = new SoundPlayer();

        public static SoundPlayer getInstance() {
            return INSTANCE;
        }
    }

    public static SoundPlayer getInstance() {
        return InstanceHolder.getInstance();
    }

    public SoundPlayer() {

    }

    public void play(int resId) {
        play(resId, null);
    }

    /**
     * 播放音频
     * <p>
     * 如果上传播放音频id一样，并且正在播放，则直接返回，不重复播放
     *
     * @param resId
     * @param context
     */
    public synchronized void play(int resId, Context context) {
        // Ids of zero or below are ignored without touching the current player.
        if (resId <= 0) {
            return;
        }
        try {
            if (this.resId == resId && isPlaying()) {
                //一样到音效正在播放，则不重复播放
                return;
            }
            //不一样，或者没有在播放，则重新播放
            release();
            // resId is recorded before creation, so it names the last requested sound even if
            // creating the player fails. Calling release from inside play re-enters the same
            // monitor, which Java allows for the owning thread.
            this.resId = resId;
            mediaPlayer = MediaPlayer.create(context, resId);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPlayback(Context context) {
        play(-1, context.getApplicationContext());
    }


    /**
     * 恢复启动
     *
     * @param context
     */
    public void resumePlayback(Context context) {
        play(-1, context.getApplicationContext());
    }


    /**
     * False when no player exists, as after any release.
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void restartPlayback(Context context) {
        play(-1, context.getApplicationContext());
    }

    public void releaseAsync() {
        // This runs on another thread and takes the same lock as play and release on the caller
        // thread, which change the same field.
        ThreadManager.run(() -> releaseInternal());
    }

    /**
     * 回放
     *
     * @param context
     */
    public void replayPlayback(Context context) {
        play(-1, context.getApplicationContext());
    }

    /**
     * 暂停
     */
    public void pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 释放资源
     */
    public synchronized void release() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                // Clearing the field makes isPlaying false and lets the next play create a fresh
                // player.
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 内部释放
     */
    private synchronized void releaseInternal() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
