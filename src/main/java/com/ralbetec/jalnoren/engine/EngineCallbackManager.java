/*
 * Static entry points that send game callbacks, such as load, start, exit and custom messages, to
 * engines resolved through EngineFactory. Overloads without an engine type send the same callback
 * to the Cocos2dx engine and then the Unity engine. Overloads with a type send only to that
 * engine, and TYPE_AUTO picks one. When an engine cannot be resolved it is skipped silently.
 * startGame also works with EngineHelper's splash flag.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.engine.constants.EngineType;
import com.ralbetec.jalnoren.engine.constants.GameCallbackType;
import com.ralbetec.jalnoren.engine.template.IEngine;
import com.ralbetec.jalnoren.engine.template.IEngineCallback;

/**
 * 引擎回调
 *
 * 目前只支持到引擎个数为2个的情况（cocos和unity）
 */
public class EngineCallbackManager {

    private static final String GAME_CALLBACK_LOADGAME = "LoadGame";
    private static final String GAME_CALLBACK_STARTGAME = "StartGame";
    private static final String GAME_CALLBACK_EXITGAME = "ExitGame";

    /**
     * 加载游戏
     */
    public static void loadGame() {
        gameCallback(GameCallbackType.LoadGame);
    }

    /**
     * 加载游戏
     */
    public static void loadGame(String gameJson) {
        gameCallback(GameCallbackType.LoadGame, gameJson);
    }

    /**
     * 开始游戏
     */
    public static void startGame() {
        // In splash mode the first start sends END_SPLASH instead of StartGame. checkEndSplash
        // clears the flag, so the next call sends StartGame.
        if (EngineHelper.needEndSplash()) {
            EngineHelper.checkEndSplash();
        } else {
            gameCallback(GameCallbackType.StartGame);
        }
    }

    /**
     * 退出游戏
     */
    public static void existGame() {
        gameCallback(GameCallbackType.ExitGame);
    }

    public static void loadGame(@EngineType int engineType) {
        gameCallback(engineType, GameCallbackType.LoadGame);
    }

    /**
     * 加载游戏
     */
    public static void loadGame(@EngineType int engineType, String gameJson) {
        // Only this overload stores the JSON in EngineHelper, before any engine is notified, so
        // getGameConfig returns it.
        EngineHelper.setGameConfig(gameJson);
        gameCallback(engineType, GameCallbackType.LoadGame, gameJson);
    }

    public static void startGame(@EngineType int engineType) {
        gameCallback(engineType, GameCallbackType.StartGame);
    }

    /**
     * 退出游戏
     */
    public static void existGame(@EngineType int engineType) {
        gameCallback(engineType, GameCallbackType.ExitGame);
    }


    /**
     * Cocos2dx gets only the type, while Unity gets the type with the extra argument "callback",
     * e.g. gameCallback("END_SPLASH", "callback").
     */
    public static void gameCallback4Old(String callbackType) {
        gameCallback(EngineType.TYPE_COCOS_2DX, callbackType);
        gameCallback(EngineType.TYPE_UNITY, callbackType, "callback");
    }


    /**
     * Sends to both engine types in turn; a missing engine does not stop delivery to the other.
     */
    public static void gameCallback(String callbackType) {
        gameCallback(EngineType.TYPE_COCOS_2DX, callbackType);
        gameCallback(EngineType.TYPE_UNITY, callbackType);
    }


    public static void gameCallback(String callbackType, String params) {
        gameCallback(EngineType.TYPE_COCOS_2DX, callbackType, params);
        gameCallback(EngineType.TYPE_UNITY, callbackType, params);
    }

    public static void gameCallback(String callbackType, String params, String params1) {
        gameCallback(EngineType.TYPE_COCOS_2DX, callbackType, params, params1);
        gameCallback(EngineType.TYPE_UNITY, callbackType, params, params1);
    }

    /**
     * 通用回调：以 "CommonCallback" 类型把 key 和数据发给游戏
     */
    public static void commonCallback(String key, String json) {
        gameCallback("CommonCallback", key, json);
    }

    /**
     * The resolved IEngine is returned as its callback interface, so the result is null whenever
     * EngineFactory finds no engine for the type.
     */
    public static IEngineCallback getEngineCallback(@EngineType int engineType) {
        return EngineFactory.getEngine(engineType);
    }


    /**
     * Each per-engine overload resolves the engine on every call and returns without effect if it
     * is absent.
     */
    public static void gameCallback(@EngineType int engineType, String callbackType) {
        IEngine engine = EngineFactory.getEngine(engineType);
        if (engine == null) {
            return;
        }
        engine.gameCallback(callbackType);
    }

    public static void gameCallback(@EngineType int engineType, String callbackType, String params) {
        IEngine engine = EngineFactory.getEngine(engineType);
        if (engine == null) {
            return;
        }
        engine.gameCallback(callbackType, params);
    }

    public static void gameCallback(@EngineType int engineType, String callbackType, String params, String params1) {
        IEngine engine = EngineFactory.getEngine(engineType);
        if (engine == null) {
            return;
        }
        engine.gameCallback(callbackType, params, params1);
    }

}
