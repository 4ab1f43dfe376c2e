/*
 * One method; the implementing module decides which game a tag opens.
 */
package com.jalnoren.plugins.interfaces;

/**
 * 描述：游戏合集模块（"Cocos2dxPack"）：按游戏标识打开合集中的游戏
 */
public interface ICocosPack {

    void openGame(String gameTag);
}
