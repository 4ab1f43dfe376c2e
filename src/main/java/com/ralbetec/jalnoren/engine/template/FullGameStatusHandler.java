/*
 * Extends the base status dispatch with four more status strings. gameStatus checks these first
 * and calls the matching abstract hook. Any other string goes to GameStatusHandler.gameStatus,
 * which handles the engine lifecycle statuses. Empty statuses are dropped, and exceptions thrown
 * by a hook are printed and swallowed.
 */
package com.ralbetec.jalnoren.engine.template;

import android.text.TextUtils;

import com.ralbetec.jalnoren.engine.constants.GameStatus;

/**
 * Description: 游戏状态处理类，提供自定义异步，自定义串行处理方式，继承此类处理自定义串行
 */
public abstract class FullGameStatusHandler extends GameStatusHandler {

    @Override
    public void gameStatus(String gameStatus) {
        // Needed because a switch on a null String throws a NullPointerException.
        if (TextUtils.isEmpty(gameStatus)) {
            return;
        }
        try {
            switch (gameStatus) {
                case GameStatus.IntoGame:// 异步-进入游戏
                    intoGame();
                    break;
                case GameStatus.LeaveWelcomeScene:// 异步-离开欢迎场景
                    leaveWelcomeScene();
                    break;
                case GameStatus.BackToWelcomeScene:// 串行-返回欢迎场景
                    backToWelcomeScene();
                    break;
                case GameStatus.GoBackToHomePage:// 串行-返回宝宝巴士首页
                    goBackToHomePage();
                    break;
                default:
                    // Passing unmatched strings to the parent switch lets one call serve both sets
                    // of statuses.
                    super.gameStatus(gameStatus);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入游戏
     */
    public abstract void intoGame();

    /**
     * 离开欢迎场景
     */
    public abstract void leaveWelcomeScene();

    /**
     * 返回欢迎场景
     */
    public abstract void backToWelcomeScene();

    /**
     * 返回宝宝巴士首页
     */
    public abstract void goBackToHomePage();
}
