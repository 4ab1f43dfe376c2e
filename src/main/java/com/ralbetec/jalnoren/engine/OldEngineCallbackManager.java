/*
 * Forwards game callbacks to the engines that EngineFactory returns for ids 1 and 2. The overloads
 * without an id send to both engines. The overloads with an id look up one engine, skip it when it
 * is absent, and swallow any exception, so a failing engine never affects the caller.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.engine.template.IEngine;

/**
 *
 * <p>
 * 旧版引擎回调方式
 */
@SuppressWarnings("unused")
public class OldEngineCallbackManager {

    public static void gameCallback(String method) {
        // Engine 1 receives the one-argument callback, while engine 2 receives the two-argument
        // form with "callback" as its params. The two engines therefore get different calls for
        // the same method.
        gameCallback(1, method);
        gameCallback(2, method, "callback");
    }

    public static void gameCallback(String method, String params) {
        gameCallback(1, method, params);
        gameCallback(2, method, params);
    }

    public static void gameCallback(String method, String action, String params) {
        gameCallback(1, method, action, params);
        gameCallback(2, method, action, params);
    }

    public static void gameCallback(int engine, String method) {
        // Any exception is discarded without logging, including one thrown by the factory lookup.
        try {
            IEngine iEngine = EngineFactory.getEngine(engine);
            if (iEngine == null) {
                return;
            }
            iEngine.gameCallback(method);
        } catch (Exception e) {

        }
    }

    public static void gameCallback(int engine, String method, String params) {
        try {
            IEngine iEngine = EngineFactory.getEngine(engine);
            if (iEngine == null) {
                return;
            }
            iEngine.gameCallback(method, params);
        } catch (Exception ignored) {

        }
    }

    public static void gameCallback(int engine, String method, String action, String params) {
        try {
            IEngine iEngine = EngineFactory.getEngine(engine);
            if (iEngine == null) {
                return;
            }
            iEngine.gameCallback(method, action, params);
        } catch (Exception ignored) {

        }
    }

}
