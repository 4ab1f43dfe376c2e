/*
 * Sends "END_SPLASH" to the game once, after both App's isOpenGame flag and
 * AppGlobal.isSplashProgramOver become true. Each call can set either flag, so the two signals may
 * arrive in either order.
 */
package com.jalnoren.managers;

import com.jalnoren.app.App;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.GameCallbackManager;

/**
 * 游戏启动过程的 回调管理
 * 因为获取各种信息是异步的
 */
public class GameStartProcessManager {
    private static boolean hasSentEvent;

    public static void callGameStart(boolean isOpenGame, boolean isOpenApp) {
        if (isOpenGame) {
            App.get().isOpenGame = true;
        }
        if (isOpenApp) {
            AppGlobal.isSplashProgramOver = true;
        }

        // hasSentEvent limits the callback to one per process, and the flags are never cleared
        // here.
        if (App.get().isOpenGame && AppGlobal.isSplashProgramOver && !hasSentEvent) {
            hasSentEvent = true;
            GameCallbackManager.gameCallback("END_SPLASH");
        }

        BBLogUtil.d("GameCallbackManager",
                "END_SPLASH" +
                        " isOpenGame:" + App.get().isOpenGame +
                        " isSplashProgramOver:" + AppGlobal.isSplashProgramOver);
    }

}
