/*
 * Callbacks that EngineManager sends to app code as the game moves between welcome page and game;
 * every method defaults to a no-op, so an implementation overrides only the events it needs, and
 * EngineManager catches anything thrown, including the declared SendIntentException, per listener.
 */
package com.ralbetec.jalnoren.baseservice.engine;

import android.content.IntentSender;

public interface EngineListener {

    /**
     * 游戏启动，此时大家可以进行开始的初始化动作
     */
    default void onEngineStart() {
    }

    /**
     * 初始化首页的回调
     *
     * @throws IntentSender.SendIntentException 异常
     */
    default void initHomePage() throws IntentSender.SendIntentException {
    }

    /**
     * 当游戏完成时
     */
    default void onGameCompleted() {
    }

    /**
     * 当游戏退出
     */
    default void onGameExit() {
    }

    /**
     * 当游戏资源加载完成
     */
    default void onGameLoaded() {
    }

    /**
     * 当游戏启动
     */
    default void onGameStart() {
    }

    /**
     * 当从首页进入到游戏的时候
     */
    default void intoGame() {
    }

    /**
     * 当从游戏回到首页的时候
     *
     * @throws IntentSender.SendIntentException 异常
     */
    default void goBackToHomePage() throws IntentSender.SendIntentException {
    }

}
