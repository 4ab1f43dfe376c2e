/*
 * Callback through which the player core reports failures, state, playing and loading changes, and
 * connectivity broadcasts.
 */
package com.ralbetec.jalnoren.videoplayer.core.interfaces;

import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;

public interface IVideoPlayCallback {
    /**
     * PlayerListener always passes subCode 0 and carries the real code inside the exception.
     */
    void onPlayFailed(int subCode, VideoException e);

    /**
     * 播放器状态变化回调
     * playbackState
     *
     * Player.STATE_BUFFERING
     * Player.STATE_READY
     * Player.STATE_ENDED
     *
     * */
    void onPlayStateChanged(boolean playWhenReady,int playbackState);

    /**
     * Forwarded on every change, with no deduplication.
     */
    void onIsPlayingChanged(boolean isPlaying);
    /**
     * 加载状态变化 如 loading
     * */
    void onLoadingChanged(boolean isLoading);

    /**
     * 网络监听回调*/
    void onConnectStateChanged();
}
