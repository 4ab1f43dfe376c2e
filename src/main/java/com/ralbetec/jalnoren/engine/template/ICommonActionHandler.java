package com.ralbetec.jalnoren.engine.template;

/**
 * Handles one common action sent by the game, with its parameters and the name of the game-side
 * callback; returns the result handed back to the game.
 */
public interface ICommonActionHandler {
    String action(String action, String params, String callbackName);
}
