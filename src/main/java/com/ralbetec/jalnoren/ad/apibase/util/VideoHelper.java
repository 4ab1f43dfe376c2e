/*
 * Plays one video into a TextureView through a single shared MediaPlayer, with start, pause, mute
 * and release calls limited to the ad place that last called init. init tears down any previous
 * session, builds a player that prepares asynchronously and starts itself from 0 once prepared,
 * and registers this object as the view's surface listener. The surface callbacks attach a Surface
 * when a texture appears and detach it when the texture is destroyed, saving the playback position
 * in milliseconds; a later texture resumes from that position. Progress and the end of playback
 * are reported through MediaInterface in whole seconds, and errors as the player's what and extra
 * codes.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;

import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

/**
 * TextureView播放视频封装，提供外部使用
 *
 */
public class VideoHelper implements TextureView.SurfaceTextureListener {
    private static final String TAG = "Video";

    /**
     * Holder class delays creating the single instance until getDefault first loads it, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private final static VideoHelper instance = new VideoHelper();
    }

    /**
     * Every place shares this one helper and its player, so placeId decides which caller may
     * control it.
     */
    public static VideoHelper getDefault() {
        return SingletonHolder.instance;
    }

    /**
     * Player for the current session; null before the first init and after release.
     */
    private MediaPlayer mediaPlayer;
    private String videoUrl;

    //是否已经准备视频资源
    private volatile boolean isAvailable;

    /**
     * Set when the player reports prepared. setSurface copies it into isAvailable, the gate
     * start() checks; isAvailable goes true after prepare-and-start or surface re-attach and false
     * on completion, surface loss or release.
     */
    private volatile boolean isPrepared;

    private MediaInterface mediaInterface;

    /**
     * Owner of the session; when non-null, public controls called with any other id only log and
     * return.
     */
    private String placeId;

    /**
     * True plays the video once and reports completion; false loops it.
     */
    private boolean isAutoClose;

    private TextureView textureView;

    /**
     * Surface wrapped around the current texture; null means setSurface builds a new one on the
     * next texture callback.
     */
    private Surface surface;

    /**
     * Offset in milliseconds saved by pause or surface loss; start seeks here, and setSurface
     * resumes only when it is above 0.
     */
    private volatile int position;

    /**
     * True after setMute has set volume to 0; init resets it to false.
     */
    private boolean isMute = false;

    /**
     * Limits the per-frame texture callback to one log line per session.
     */
    private boolean printUpdated = false;

    /**
     * When non-empty, this local path replaces videoUrl as the data source.
     */
    private String videoPath;


    /**
     * release() runs first, with the previous placeId and no owner check, so the old player,
     * surface, position and view listener do not carry over. The mute argument is not stored: the
     * field is reset to false and the argument only decides whether onPrepared toggles mute once
     * playback has begun. The listener is set last, so texture callbacks find the new player
     * already created.
     */
    public void init(Context context, String placeId, boolean isAutoClose, TextureView textureView, String videoUrl, String videoPath, MediaInterface mediaInterface, boolean isMute) {
        LogUtil.iP(placeId,TAG,()-> "VideoHelper_init");
        //释放所有
        release();
        this.isMute = false;
        this.placeId = placeId;
        this.isAutoClose = isAutoClose;
        this.textureView = textureView;
        this.videoUrl = videoUrl;
        this.videoPath = videoPath;
        this.mediaInterface = mediaInterface;
        this.printUpdated = false;
        initMediaPlayer(isMute);
        this.textureView.setSurfaceTextureListener(this);
    }

    private void initMediaPlayer(boolean isMute) {
        LogUtil.iP(placeId,TAG,()-> "VideoHelper_play: " + videoUrl);
        if (!TextUtils.isEmpty(videoPath)) {
            this.videoUrl = videoPath;
        }
        LogUtil.iP(placeId,TAG,()-> "VideoHelper_play_local: " + videoUrl);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoUrl);
            // prepareAsync returns at once; the result arrives through the prepared or error
            // listener set below.
            mediaPlayer.prepareAsync();
            // A looping player does not call the completion listener, so onComplete fires only for
            // auto-close videos.
            mediaPlayer.setLooping(!isAutoClose);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Duration is truncated to seconds and one is added for the countdown: a
                    // 15,500 ms video gives duration 15 and remainTime 16.
                    int duration = mediaPlayer.getDuration() / 1000;
                    int remainTime = duration + 1;
                    LogUtil.iP(placeId,TAG,()-> "VideoHelper_onPrepared: " + remainTime);
                    if (mediaInterface != null) {
                        mediaInterface.onPrepared(duration,remainTime);
                    }
                    try {
                        if (mediaPlayer != null) {
                            // Set before start so a surface attached later can mark the player
                            // available.
                            isPrepared = true;
                            // SEEK_CLOSEST exists from API 26; older devices use the plain seek.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                mediaPlayer.seekTo(0, MediaPlayer.SEEK_CLOSEST);
                            } else {
                                mediaPlayer.seekTo(0);
                            }
                            mediaPlayer.start();
                            isAvailable = true;
                            // setMute toggles and acts only while playing, so it runs after
                            // start(); isMute is false from init, so the toggle mutes.
                            if (isMute){
                                setMute(placeId);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.eP(placeId,TAG,()-> "VideoHelper_onPrepared start:", e);
                        e.printStackTrace();
                    }

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.eP(placeId,TAG,()-> "VideoHelper_onError what:" + what + ",extra：" + extra);
                    if (mediaInterface != null) {
                        mediaInterface.onError(what, extra);
                    }
                    // Returning false makes MediaPlayer also call the completion listener after
                    // this error.
                    return false;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (null != mediaPlayer) {
                        int duration = mediaPlayer.getDuration() / 1000;
                        LogUtil.iP(placeId,TAG,()-> "VideoHelper_onCompletion: " + duration);
                        if (mediaInterface != null) {
                            mediaInterface.onComplete(duration);
                        }
                        // Clearing availability keeps start() from replaying a finished video.
                        isAvailable = false;
                    }
                }
            });


        } catch (Exception e) {
            // setDataSource failures land here and are reported as an unknown error with an I/O
            // extra code; the player object stays set until the next init or release.
            LogUtil.eP(placeId,TAG,()-> "VideoHelper_initMediaPlayer:", e);
            e.printStackTrace();
            if (mediaInterface != null) {
                mediaInterface.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * 获取当前播放位置（秒）
     */
    public int getCurrentPosition() {
        try {
            if (null != mediaPlayer) {
                // Milliseconds truncated to whole seconds: 4,999 ms reads as 4.
                int sec = mediaPlayer.getCurrentPosition() / 1000;
                LogUtil.iP(placeId,TAG,()-> "VideoHelper_getCurrentPosition: " + sec);
                return sec;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No player, or a player whose position query throws, yields 0.
        return 0;
    }

    public boolean isMute(){
        return isMute;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtil.iP(placeId,TAG,()-> "VideoHelper_onSurfaceTextureAvailable");
        setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false below tells TextureView not to release the texture itself, so it is
        // released here.
        surface.release();
        //释放曾经的显示
        try {
            isAvailable = false;
            if (null != mediaPlayer) {
                // Saved so setSurface can seek back and restart once a new texture arrives.
                position = mediaPlayer.getCurrentPosition();
                mediaPlayer.setSurface(null);
            }
        } catch (Exception e) {
            LogUtil.eP(placeId,TAG,()-> "VideoHelper_onSurfaceTextureDestroyed:", e);
            e.printStackTrace();
        }
        // Dropping the wrapper lets setSurface build a fresh one for the next texture.
        if (null != this.surface) {
            this.surface.release();
            this.surface = null;
        }
        LogUtil.iP(placeId,TAG,()-> "VideoHelper_onDestroyed: " + position);
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Called for every frame; the flag keeps the log to the first one.
        if (!printUpdated) {
            printUpdated = true;
            LogUtil.iP(placeId,TAG,()-> "VideoHelper_onSurfaceTextureUpdated");
        }
        setSurface(surfaceTexture);
    }

    private void setSurface(SurfaceTexture surface) {
        // The cached Surface is cleared in onSurfaceTextureDestroyed, so after a destroy the
        // new texture is attached here.
        if (this.surface == null) {
            this.surface = new Surface(surface);
            try {
                if (null != mediaPlayer && this.surface.isValid()) {
                    // Before onPrepared this stays false and onPrepared starts playback later;
                    // after it, start() below may run.
                    isAvailable = isPrepared;
                    mediaPlayer.setSurface(this.surface);
                    // A positive offset means a pause or destroyed texture mid-play: e.g. 4,000 ms
                    // seeks there and starts, then is reset to 0 so later textures do not restart
                    // again.
                    if (position > 0) {
                        LogUtil.iP(placeId,TAG,()-> "VideoHelper_setSurface start: " + position);
                        start(placeId);
                        position = 0;
                    }
                }
            } catch (Exception e) {
                LogUtil.eP(placeId,TAG,()-> "VideoHelper_setSurface:", e);
                e.printStackTrace();
            }
        }

    }

    /**
     * 暂停
     */
    public void pause(String placeId) {
        // A null owner lets any caller through; otherwise only the place that last called init can
        // pause.
        if (this.placeId != null && !this.placeId.equals(placeId)){
            LogUtil.iP(placeId,TAG,()->"VideoHelper_pause placeId:" + placeId + ",placeId in use:" + this.placeId);
            return;
        }
        try {
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                LogUtil.iP(placeId,TAG,()-> "VideoHelper_pause, mediaPlayer isPlaying:" + mediaPlayer.isPlaying());
                mediaPlayer.pause();
                // Saved in milliseconds so start() seeks back here.
                position = mediaPlayer.getCurrentPosition();
            } else {
                LogUtil.iP(placeId,TAG,()-> "VideoHelper_pause has not excute, mediaPlayer isPlaying:" + (mediaPlayer != null ? mediaPlayer.isPlaying() : "null"));
            }
        } catch (Exception e) {
            LogUtil.eP(placeId,TAG,()-> "VideoHelper_pause:", e);
            e.printStackTrace();
        }
    }

    /**
     * 播放
     */
    public void start(String placeId) {
        if (this.placeId != null && !this.placeId.equals(placeId)){
            LogUtil.iP(placeId,TAG,()->"VideoHelper_start placeId:" + placeId + ",placeId in use:" + this.placeId);
            return;
        }
        try {
            // Runs only when prepared and attached (isAvailable) and not already playing;
            // otherwise it only logs.
            if (null != mediaPlayer && !mediaPlayer.isPlaying() && isAvailable) {
                LogUtil.iP(placeId,TAG,()-> "VideoHelper_start: " + mediaPlayer.getDuration() / 1000 + "_" + mediaPlayer.getCurrentPosition() / 1000);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Seeks to the saved offset, which is 0 when nothing was saved.
                    mediaPlayer.seekTo((long) position, MediaPlayer.SEEK_CLOSEST);
                } else {
                    mediaPlayer.seekTo(position);
                }
                // The countdown computed next rounds up: a 15,000 ms video at 4,000 ms reports
                // 11,000 / 1000 + 1 = 12 seconds.
                mediaPlayer.start();
                //剩余播放时间（秒）
                int remainTime = (mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 1000 + 1;
                if (mediaInterface != null) {
                    mediaInterface.onUpdated(remainTime);
                }
            } else {
                LogUtil.iP(placeId,TAG,()-> "VideoHelper_start has not excute");
            }
        } catch (Exception e) {
            LogUtil.eP(placeId,TAG,()-> "VideoHelper_start:", e);
            e.printStackTrace();
        }
    }

    /**
     * 切换静音状态
     */
    public void setMute(String placeId) {
        if (this.placeId != null && !this.placeId.equals(placeId)){
            LogUtil.iP(placeId,TAG,()->"VideoHelper_setMute placeId:" + placeId + ",placeId in use:" + this.placeId);
            return;
        }
        try {
            // Volume changes only while playing; when paused or unprepared nothing happens and
            // isMute keeps its value.
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                LogUtil.iP(placeId,TAG,()-> "VideoHelper_mute");
                if (isMute) {
                    mediaPlayer.setVolume(1, 1);
                } else {
                    mediaPlayer.setVolume(0, 0);
                }
                // The flag flips only after setVolume has returned.
                isMute = !isMute;
            }
        } catch (Exception e) {
            LogUtil.eP(placeId,TAG,()-> "VideoHelper_setMute:", e);
            e.printStackTrace();
        }
    }


    /**
     * 释放所有播放器资源
     */
    private void release() {
        // Called from init, so it tears down the previous session without the owner check used by
        // release(String).
        LogUtil.iP(placeId,TAG,()-> "VideoHelper_release");
        isAvailable = false;
        isPrepared = false;
        position = 0;
        if (null != surface) {
            surface.release();
            surface = null;
        }
        try {
            if (null != mediaPlayer) {
                // stop() throws when the player is not yet prepared; release() still runs and
                // the player reference is cleared.
                try {
                    mediaPlayer.stop();
                } finally {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } catch (Exception e) {
            LogUtil.eP(placeId,TAG,()-> "VideoHelper_release:", e);
            e.printStackTrace();
        }
        //释放对显示控件的引用
        if (null != textureView) {
            // Unhooks this helper so the old view's texture callbacks no longer reach the shared
            // player.
            textureView.setSurfaceTextureListener(null);
        }
        textureView = null;
    }

    /**
     * 释放所有播放器资源
     */
    public void release(String placeId) {
        // Same teardown as the private release, but only for the owning place; placeId is kept, so
        // calls with other ids stay blocked until the next init.
        if (this.placeId != null && !this.placeId.equals(placeId)){
            LogUtil.iP(placeId,TAG,()->"VideoHelper_release placeId:" + placeId + ",placeId in use:" + this.placeId);
            return;
        }
        LogUtil.iP(placeId,TAG,()-> "VideoHelper_release");
        isAvailable = false;
        isPrepared = false;
        position = 0;
        if (null != surface) {
            surface.release();
            surface = null;
        }
        try {
            if (null != mediaPlayer) {
                try {
                    mediaPlayer.stop();
                } finally {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } catch (Exception e) {
            LogUtil.eP(placeId,TAG,()-> "VideoHelper_release:", e);
            e.printStackTrace();
        }
        //释放对显示控件的引用
        if (null != textureView) {
            textureView.setSurfaceTextureListener(null);
        }
        textureView = null;
    }


}
