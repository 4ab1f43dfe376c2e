/*
 * Plays one audio URL at a time through a single shared MediaPlayer, with start, pause and release
 * calls gated by a placement id. Call init first: it releases any earlier player, records the
 * owning id and starts asynchronous preparation, and playback begins in the prepared callback. The
 * playing, prepareing and pauseAfterPrepare flags are shared between the public calls and the
 * player callbacks. A pause that arrives while the player is still preparing is remembered, so
 * preparation completes without starting playback. Completion, and errors (which go on to
 * completion), release the player.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

/**
 * @Description 音频播放帮助类
 */
public class AudioHelper {
    private static final String TAG = "Audio";
    /**
     * Null whenever no player exists: set by initMediaPlayer and set back to null by both release
     * methods, so each use checks it first.
     */
    private MediaPlayer mediaPlayer;
    private String audioUrl;
    /**
     * Intended play state rather than the player's own state: set true in initMediaPlayer before
     * preparation finishes, and false by pause and release.
     */
    private boolean playing;
    /**
     * Owner of the current player: start, pause and release with any other non-matching id are
     * ignored; release leaves it set, so other ids stay locked out until the next init.
     */
    private String placeId;
    private MediaInterface mediaInterface;
    /**
     * True from initMediaPlayer until onPrepared runs; volatile because it is read by public calls
     * and written from the player callback.
     */
    private volatile boolean prepareing;
    /**
     * Set by pause while preparing so that onPrepared skips start; start and a fresh
     * initMediaPlayer clear it.
     */
    private volatile boolean pauseAfterPrepare;

    private static class SingletonHolder {
        private static final AudioHelper instance = new AudioHelper();
    }

    public static AudioHelper getDefault() {
        return SingletonHolder.instance;
    }

    /**
     * Needs audioUrl and placeId set by init; this only builds and prepares the player, and sound
     * begins later in onPrepared unless a pause was requested.
     */
    private void initMediaPlayer() {
        LogUtil.iP(placeId, TAG, () -> "AudioHelper_play: " + audioUrl);
        mediaPlayer = new MediaPlayer();
        pauseAfterPrepare = false;
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
            //当prepare完成后，该方法触发
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtil.iP(placeId, TAG, () -> "AudioHelper_onPrepared");

                    try {
                        prepareing = false;
                        // A pause during preparation wins: the flag is consumed here and the
                        // player stays prepared but silent until start is called.
                        if (pauseAfterPrepare) {
                            pauseAfterPrepare = false;
                            LogUtil.iP(placeId, TAG, () -> "AudioHelper_onPrepared pauseAfterPrepare");
                        } else if (mediaPlayer != null) {
                            LogUtil.iP(placeId, TAG, () -> "AudioHelper_onPrepared mediaPlayer.start");
                            mediaPlayer.start();
                        } else {
                            LogUtil.iP(placeId, TAG, () -> "AudioHelper_onPrepared mediaPlayer is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.iP(placeId, TAG, () -> "AudioHelper_onError what:" + what + ",extra：" + extra);
                    if (mediaInterface != null) {
                        mediaInterface.onError(what, extra);
                    }
                    // Returning false means the error is not handled here, so MediaPlayer then
                    // calls the completion listener, which releases the player.
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.iP(placeId, TAG, () -> "AudioHelper_onCompletion");
                    // Uses the current placeId so the ownership check in release(String) always
                    // passes for the player's own completion.
                    release(placeId);
                }
            });
            prepareing = true;
            playing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only by init, so it skips the id check: the new init replaces the owner anyway.
     */
    private void release() {
        LogUtil.iP(placeId, TAG, () -> "AudioHelper_release for init");
        try {
            if (mediaPlayer != null) {
                try {
                    // stop sits in its own try so that release() and the null reset still run when
                    // stop throws in a state that does not allow it.
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                playing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always tears down the previous player first, so a second init for a new id takes over from
     * any earlier owner.
     */
    public void init(Context mContext, String placeId, String audioUrl, MediaInterface mediaInterface) {
        release();
        this.placeId = placeId;
        this.audioUrl = audioUrl;
        this.mediaInterface = mediaInterface;
        initMediaPlayer();
    }

    public void start(String id) {
        // With placeId "a", start("b") only logs and returns; while placeId is null any id passes.
        if (placeId != null && !placeId.equals(id)) {
            LogUtil.iP(id, TAG, () -> "AudioHelper_start placeId:" + id + ",placeId in use:" + placeId);
            return;
        }
        try {
            // Still preparing: clearing pauseAfterPrepare lets onPrepared start playback on its
            // own.
            if (prepareing) {
                pauseAfterPrepare = false;
                playing = true;
            } else if (!playing && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                LogUtil.iP(id, TAG, () -> "AudioHelper_start");
                mediaPlayer.start();
                playing = true;
                pauseAfterPrepare = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause(String id) {
        if (placeId != null && !placeId.equals(id)) {
            LogUtil.iP(id, TAG, () -> "AudioHelper_pause placeId:" + id + ",placeId in use:" + placeId);
            return;
        }
        try {
            // Pauses only when both the flag and the player agree playback is running.
            if (playing && mediaPlayer != null && mediaPlayer.isPlaying()) {
                LogUtil.iP(id, TAG, () -> "AudioHelper_pause, playing:" + playing + ",mediaPlayer isPlaying:" + mediaPlayer.isPlaying());
                mediaPlayer.pause();
                playing = false;
            } else if (prepareing) {
                LogUtil.iP(id, TAG, () -> "AudioHelper_pauseprepareing:" + prepareing);
                pauseAfterPrepare = true;
                playing = false;
            } else {
                LogUtil.iP(id, TAG, () -> "AudioHelper_pause has not excute, playing:" + playing + ",mediaPlayer isPlaying:" + (mediaPlayer != null ? mediaPlayer.isPlaying() : "null"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same teardown as release(), but guarded by the owner id; after it, start and pause do
     * nothing until init creates a new player.
     */
    public void release(String id) {
        if (placeId != null && !placeId.equals(id)) {
            LogUtil.iP(id, TAG, () -> "AudioHelper_release placeId:" + id + ",placeId in use:" + placeId);
            return;
        }
        LogUtil.iP(id, TAG, () -> "AudioHelper_release");
        try {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                playing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
