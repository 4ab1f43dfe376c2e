/*
 * Both exit calls end the game directly through App.exitGame with no dialog, and the exit analysis
 * call only writes its four arguments to the error log.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 描述：退出游戏（Shutdown 模块）；本应用没有退出挽留页：退出直接结束，退出统计只记日志
 */
public class ShutdownPao {

    public static void exitGameForSuperApp() {
        App.get().exitGame();
    }

    public static void showExitGameDialog() {
        App.get().exitGame();
    }

    public static void setExitGameAnalysis(int type, String firstValue, String secondValue, String thirdValue) {
        LogUtil.e("ShutdownPao", "setExitGameAnalysis", type, firstValue, secondValue, thirdValue);
    }
}
