/*
 * Holds static state shared across the engine classes: the game config string and the splash flag.
 * startSplash sets the flag and announces EngineStart. EngineCallbackManager.startGame then uses
 * the flag to send END_SPLASH once instead of StartGame.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.engine.constants.GameStatus;

/**
 * 辅助类
 */
public class EngineHelper {

    private static String mGameConfig;
    private static boolean needEndSplash = false;

    /**
     * 设置游戏的配置
     */
    public static void setGameConfig(String config) {
        mGameConfig = config;
    }

    /**
     * 检验是否需要Splash结束
     */
    public static void checkEndSplash() {
        if (needEndSplash) {
            needEndSplash = false;
            // The flag is cleared before sending, so repeated calls send END_SPLASH only once per
            // startSplash.
            EngineCallbackManager.gameCallback4Old("END_SPLASH");
        }
    }


    /**
     * 是否需要SplashEnd
     */
    public static boolean needEndSplash() {
        return needEndSplash;
    }

    /**
     * 获取游戏的配置
     */
    public static String getGameConfig() {
        return mGameConfig;
    }


    /**
     * 开启Splash模式
     */
    public static void startSplash() {
        needEndSplash = true;//开启splash模式
        EngineMessageManager.dispatchGameStatus(GameStatus.EngineStart);
    }

    /**
     * 通知游戏状态
     */
    public static void gameStatus(int status) {
        // Only 1 and 2 are mapped. For example, 2 dispatches GameStatus.GameExit, and any other
        // value is ignored.
        if (status == 1) {
            EngineMessageManager.dispatchGameStatus(GameStatus.GameStart);
        } else if (status == 2) {
            EngineMessageManager.dispatchGameStatus(GameStatus.GameExit);
        }
    }


}
