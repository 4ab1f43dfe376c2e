/*
 * Reports the result of playing a movie to the game side: the status is turned into a string and
 * passed through GameCallbackManager under fixed callback names.
 */
package com.jalnoren.plugin.videool.ad;

import com.jalnoren.utils.GameCallbackManager;

public class PlayMovieCallback {
    /**
     * 播放成功
     */
    public static final int STATUS_SUCCESS = 0;
    /**
     * 播放失败
     */
    public static final int STATUS_FAILURE = 1;

    /**
     * 发送播放结果回调
     * @param status 播放结果状态,0成功,1失败
     */
    public static void sendPlayMovieCallback(int status) {
        GameCallbackManager.gameCallback("PLAY_MOVIE_CALLBACK", "GLOBAL_PLAY_MOVIE_OK", "" + status);
    }
}
