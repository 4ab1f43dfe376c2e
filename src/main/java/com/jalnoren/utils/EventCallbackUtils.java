/*
 * Thin named entry points that forward callbacks to GameCallbackManager, which logs them and
 * passes them on to the engine. sendCallback, sendEvent and the three-string sendGameCallback make
 * the identical call, so choosing among them changes nothing.
 */
package com.jalnoren.utils;

/**
 * Named callbacks and events sent to the game (through GameCallbackManager).
 */
public class EventCallbackUtils {

    public static void sendEmptyCallback(String name) {
        GameCallbackManager.gameCallback(name);
    }

    public static void sendCallback(String name, String key, String value) {
        GameCallbackManager.gameCallback(name, key, value);
    }

    public static void sendEvent(String name, String key, String value) {
        GameCallbackManager.gameCallback(name, key, value);
    }

    public static void sendGameCallback(String name, String params) {
        GameCallbackManager.gameCallback(name, params);
    }

    public static void sendGameCallback(String name, String key, String value) {
        GameCallbackManager.gameCallback(name, key, value);
    }
}
