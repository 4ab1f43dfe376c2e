/*
 * Lets some games show their own loading display, mark the game as loaded, then remove it.
 */
package com.jalnoren.plugins.interfaces;

/**
 * Describe: 某些游戏使用来展示自己载入时的信息
 */
public interface IGameLoading {
    void showLoading();

    void gameLoaded();

    void removeLoading();
}
