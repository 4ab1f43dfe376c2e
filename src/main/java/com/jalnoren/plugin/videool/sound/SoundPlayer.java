/*
 * Plays short prompt sounds through one shared MediaPlayer held by a lazily created singleton.
 * Callers play either a URL or a raw resource, and each new playback first calls stop, which
 * releases the current player and tells any pending state listener that its sound was interrupted.
 * An enabled flag gates playUrl and playResource, and disable also stops whatever is playing. The
 * id of the last resource played is kept, so a request to replay a sound that is still playing is
 * ignored.
 */
package com.jalnoren.plugin.videool.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jalnoren.interfaces.IPlaySoundStateChangeListener;
import com.jalnoren.plugin.videool.R;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.ToastUtil;

import java.io.IOException;

/**
 * Main 【提示音】工具类
 */
public class SoundPlayer {

    /**
     * Current player, or null after stop; replaced on every accepted play request.
     */
    private MediaPlayer                    mediaPlayer;
    /**
     * Id of the last resource played, or 0 after playUrl; used to skip a request to replay a sound
     * that is still playing.
     */
    private int                            soundResId;
    /**
     * Listener of the current resource playback; cleared on completion or interruption, so it is
     * told only once.
     */
    private IPlaySoundStateChangeListener  stateListener;
    private boolean                        enabled = true;

    private SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 启用播放
     */
    public void enable() {
        enabled = true;
    }

    /**
     * 是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 框暂停
     */
    public void onPause(Context context) {
    }

    public void showWifiError(Context context) {
        ToastUtil.toastShort(context.getString(R.string.wifi_error));
    }

    /**
     * 禁用并停止播放
     */
    public void disable() {
        enabled = false;
        stop();
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Releasing before nulling frees the native player; after this isPlaying returns false.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A listener still set here means its sound had not completed, so it is reported as
        // interrupted.
        if (stateListener != null) {
            stateListener.playInterrupt();
            stateListener = null;
        }
    }

    /**
     * 播放指定url音频
     *
     * @param url 音频地址
     */
    public void playUrl(String url) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //开始播放之前停止正在播放
        stop();
        // Reset to 0 so that a later resource request is not taken as a replay of this URL
        // playback.
        soundResId = 0;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // prepare is synchronous, so this blocks the calling thread until the source is ready;
            // on IOException the player stays assigned but never starts.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放本地
     *
     * @param context
     * @param rawId
     */
    public void playResource(Context context, int rawId) {
        if (!enabled) {
            return;
        }
        // The enabled check is done here; playResourceWithCallback does not check it itself.
        playResourceWithCallback(context, rawId, null);
    }

    public void playResourceWithCallback(Context context, final int rawId, final IPlaySoundStateChangeListener listener) {

        try {
            // Example: asking for the same rawId while it still plays returns without stopping,
            // restarting or storing the new listener.
            if (soundResId == rawId && isPlaying()) {
                return;
            }
            //开始播放之前停止正在播放
            stop();

            stateListener = listener;
            this.soundResId = rawId;
            // MediaPlayer.create returns null when it cannot create the player, so start then
            // throws and the catch below reports playError.
            mediaPlayer = MediaPlayer.create(context, soundResId);
            mediaPlayer.start();

            if (listener != null) {
                listener.playStart();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Clears the shared field only if no newer playback has replaced this
                        // listener, so a later stop does not report this finished sound as
                        // interrupted.
                        if (stateListener == listener) {
                            stateListener = null;
                        }
                        listener.playComplete();
                    }
                });
            }

        } catch (Exception e) {
            BBLogUtil.e(e);
            if (listener != null) {
                listener.playError();
            }
        }


    }
    //-------- 内部类 --------

    /**
     * 内部类，延迟加载
     */
    private static class InstanceHolder {
        /**
         * The holder class is initialized on the first getInstance call, and the JVM's class-init
         * locking creates this single instance once.
         */
        private static final SoundPlayer instance = new SoundPlayer();
    }
}
