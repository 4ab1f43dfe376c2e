/*
 * String callback types that EngineCallbackManager passes to engines.
 */
package com.ralbetec.jalnoren.engine.constants;

/**
 * 游戏回调的所有类型
 */
public interface GameCallbackType {

     String LoadGame = "LoadGame";

     String StartGame = "StartGame";

     String ExitGame = "ExitGame";
}
