/*
 * Logs ExoPlayer events and forwards a subset of them to the callback held by the owning
 * ExoPlayControl. Loading changes, playing changes, player errors and playback-state changes reach
 * `playCallback`; every other event is only logged through VideoLog. The listener reads and writes
 * the controller's `playCallback`, `idleState` and `mediaUri` fields directly, so those fields are
 * state shared with that class. Each forwarding path checks `playCallback` for null first, so
 * events before a callback is set are dropped rather than queued.
 */
package com.ralbetec.jalnoren.videoplayer.core;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.ralbetec.jalnoren.videoplayer.core.util.VideoLog;
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;

/**
 * Package-private, so only classes in the core package can create it and attach it to a player.
 */
class PlayerListener implements Player.Listener {
    /**
     * Final reference to the controller whose fields this listener reads and updates on each
     * event.
     */
    final ExoPlayControl playControl;

    PlayerListener(ExoPlayControl playerControl){
        this.playControl=playerControl;
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

        VideoLog.info("onLoadingChanged:"+isLoading);
        // With no callback registered the event is logged and then discarded.
        if(playControl.playCallback!=null){
            playControl.playCallback.onLoadingChanged(isLoading);
        }

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        VideoLog.info("onIsPlayingChanged "+isPlaying);
        if(playControl.playCallback!=null){
            playControl.playCallback.onIsPlayingChanged(isPlaying);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        VideoLog.info("onPlaybackParametersChanged playbackParameters:"+playbackParameters.toString());
    }


    @Override
    public void onPlaybackStateChanged(int playbackState) {
        VideoLog.info("onPlaybackStateChanged playbackState:"+playControl.resumeOnForeground);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        VideoLog.info("onPlaybackSuppressionReasonChanged playbackSuppressionReason:"+playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(PlaybackException error) {

        // Both branches build the same kind of VideoException; this one has no cause text to
        // append, so the message is only the fixed prefix.
        if(error==null){
            VideoLog.info("onPlayerError PlaybackException: PlaybackException 为空");
            if(playControl.playCallback!=null){
                VideoException videoException=new VideoException("播放资源出现问题：视频未知播放错误-");
                // Every player error reaches the callback with error code 2009 and subCode 0, so
                // callers cannot tell error kinds apart by code.
                videoException.setErrorCode(2009);
                playControl.playCallback.onPlayFailed(0,videoException);
            }
        }else{
            VideoLog.info("onPlayerError PlaybackException:"+error.toString());
            if(playControl.playCallback!=null){
                // The player's message is appended to the fixed prefix; a null message is appended
                // as the text "null".
                VideoException videoException=new VideoException("播放资源出现问题：视频未知播放错误-"+error.getMessage());
                videoException.setErrorCode(2009);
                playControl.playCallback.onPlayFailed(0,videoException);
            }
        }

    }

    public void onPlayerErrorChanged(PlaybackException error){

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        VideoLog.info("onPlayStateChanged playWhenReady:"+playWhenReady +" playbackState:"+playbackState);
        // Reaching the ended state while play-when-ready is set clears the controller's media URI,
        // and this happens even when the state is unchanged.
        if(playWhenReady&&   playbackState==Player.STATE_ENDED){
            playControl.mediaUri=null;

        }

        // `idleState` holds the last reported state, so repeats are suppressed; for example READY
        // followed by READY sends one callback, and a change of play-when-ready alone sends none.
        if(playControl.idleState!=playbackState){//仅状态发送改变时通知
            playControl.idleState=playbackState;

            if( playControl.playCallback!=null){
                playControl.playCallback.onPlayStateChanged(playWhenReady,playControl.idleState);
            }

        }
    }


    @Override
    public void onPositionDiscontinuity(int reason) {
        VideoLog.info("onPositionDiscontinuity reason:"+reason);

    }


    @Override
    public void onRenderedFirstFrame() {
        VideoLog.info("onRenderedFirstFrame");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        VideoLog.info("onRepeatModeChanged repeatMode:"+repeatMode);
    }

    public void onSeekProcessed() {
        VideoLog.info("onSeekProcessed");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        VideoLog.info("onShuffleModeEnabledChanged shuffleModeEnabled:"+shuffleModeEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoLog.info("onSurfaceSizeChanged width = " +width+" height = " +height);
    }


    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        VideoLog.info("onTimelineChanged reason:"+reason);
    }

    public void onTracksChanged(Tracks tracks){
        VideoLog.info("onTracksChanged:");
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // The null check guards the field reads in the log line; nothing is forwarded either way.
        if(videoSize!=null){
            VideoLog.info("onVideoSizeChanged width = "+videoSize.width+" height = "+videoSize.height+" unappliedRotationDegrees = "+videoSize.unappliedRotationDegrees+" pixelWidthHeightRatio = "+videoSize.pixelWidthHeightRatio);
        }
    }
}
