/*
 * Player progress callbacks, fired when the player is ready and when frames begin rendering.
 */
package com.jalnoren.interfaces;

public interface IBoxVideoStateListener {

    /**
     * 播放器渲染已经开始播放
     */
    void onRenderingStart();

    /**
     * 播放器已经准备好可以播放
     */
    void onPrepared();
}
