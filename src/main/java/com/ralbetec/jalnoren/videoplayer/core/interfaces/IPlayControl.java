/*
 * Contract for a player controller: lifecycle hooks, binding to a PlayerView, preparing media from
 * a String or a Uri, transport controls such as start, pause, stop and seek, resize mode, and
 * queries for position, duration and state.
 */
package com.ralbetec.jalnoren.videoplayer.core.interfaces;

import android.net.Uri;

import com.google.android.exoplayer2.ui.PlayerView;

public interface IPlayControl {

    void onStart();

    boolean isPlaying();
    boolean isBuffer();
    boolean isIdle();

    boolean isInitialized();
    boolean isPause();
    /**
     * 初始化播放器*/
    void initPlayer(PlayerView playerView);


    /**
     * Two overloads accept the media source either as a string or as an already parsed Uri.
     */
    void playPrepare( String url);

    void playPrepare( Uri uri) ;

    void playStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * 暂停播放
     * */
    void playPause();
    /**
     * 释放资源
     * */
    void releasePlayer();

    void playStop();

    /**
     * 跳转到
     * */
    void seekTo(long position);


    void setResizeModeZoom(boolean isResizeZoom);


    /**
     * 视频总时长
     * */
    long getDuration();
    /**
     * 视频当前播放时长
     * */
    long getCurrentPosition();


    /**
     * Raw playback state value, as opposed to the boolean queries above.
     */
    int getPlaybackState();


}
