/*
 * Single-method contract for receiving a game status string.
 */
package com.ralbetec.jalnoren.engine.template;

public interface IGameStatusHandler {
    /**
     * 游戏状态
     */
    void gameStatus(String extra);
}
