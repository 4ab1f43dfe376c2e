/*
 * Base dispatcher that turns a status string into one of five abstract hooks: engine start, game
 * loaded, game start, completion and exit. Callers pass strings to gameStatus, which compares them
 * with the GameStatus constants and calls at most one hook per call.
 */
package com.ralbetec.jalnoren.engine.template;

import android.text.TextUtils;

import com.ralbetec.jalnoren.engine.constants.GameStatus;

public abstract class GameStatusHandler implements IGameStatusHandler {
    /**
     * 引擎启动，进入游戏的处理
     */
    public abstract void engineStart();

    /**
     * 游戏已加载
     */
    public abstract void gameLoaded();

    /**
     * 游戏开始
     */
    public abstract void gameStart();

    /**
     * 游戏退出
     */
    public abstract void gameExit();

    /**
     * 游戏通关
     */
    public abstract void gameCompleted();

    @Override
    public void gameStatus(String gameStatus) {
        if (TextUtils.isEmpty(gameStatus)) {
            return;
        }
        try {
            // There is no default branch, so unknown strings are ignored. Subclasses that add
            // statuses must match them before delegating here.
            switch (gameStatus) {
                case GameStatus.EngineStart:
                    engineStart();
                    break;
                case GameStatus.GameLoaded:
                    gameLoaded();
                    break;
                case GameStatus.GameStart:
                    gameStart();
                    break;
                case GameStatus.GameCompleted:
                    gameCompleted();
                    break;
                case GameStatus.GameExit:
                    gameExit();
                    break;
            }
        } catch (Exception e) {
            // An exception from a hook is printed and swallowed, so it never reaches the caller.
            e.printStackTrace();
        }
    }
}
