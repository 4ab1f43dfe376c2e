/*
 * Lets the surrounding UI set the game's padding, read its left padding and get its SurfaceView.
 */
package com.jalnoren.interfaces;

import android.view.SurfaceView;

/**
 * peripheralUI 对游戏进行回调的接口
 */
public interface IGameCallback {

    /**
     * 需要在游戏中心里设置的padding
     */
    void setGamePadding(int top, int bottom, int left, int right);

    int getLeftPadding();

    /**
     * 获得游戏的view
     */
    SurfaceView getGameSurfaceView();
}
