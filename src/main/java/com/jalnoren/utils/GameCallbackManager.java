/*
 * Logs each named callback under the GameCallbackManager tag, then hands the same arguments to
 * EngineCallbackManager. The overloads differ only in how many strings follow the callback type:
 * none, one or two, each forwarded in the same order.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.engine.EngineCallbackManager;

/**
 * Sends a named callback (with its parameters) to the game.
 */
public class GameCallbackManager {

    public static void gameCallback(String callbackType) {
        BBLogUtil.d("GameCallbackManager", callbackType);
        EngineCallbackManager.gameCallback(callbackType);
    }

    public static void gameCallback(String callbackType, String params) {
        BBLogUtil.d("GameCallbackManager", callbackType, params);
        EngineCallbackManager.gameCallback(callbackType, params);
    }

    public static void gameCallback(String callbackType, String params, String params1) {
        BBLogUtil.d("GameCallbackManager", callbackType, params, params1);
        EngineCallbackManager.gameCallback(callbackType, params, params1);
    }
}
