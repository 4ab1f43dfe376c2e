/*
 * Status codes delivered as strings to game status handlers; EngineHelper dispatches EngineStart,
 * GameStart and GameExit.
 */
package com.ralbetec.jalnoren.engine.constants;

/**
 * 游戏的状态
 */
public interface GameStatus {

     String EngineStart = "0";

     String GameLoaded = "1";

     String GameStart = "2";

     String IntoGame = "3";

     String LeaveWelcomeScene = "4";

     String BackToWelcomeScene = "5";

     String GoBackToHomePage = "6";

     String GameExit = "10";

     String GameCompleted = "11";

}
