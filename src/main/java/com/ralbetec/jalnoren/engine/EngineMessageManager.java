/*
 * Routes string messages from the game to registered handlers. sendMessage logs the message, then
 * routes it by key: gameStatus goes to every status handler, openProtocol goes to the protocol
 * handler, and other keys go to the custom handler. Handlers are held in static fields set by the
 * setters. Any status dispatch marks the engine as started, so a status handler added later
 * receives engineStart at once.
 */
package com.ralbetec.jalnoren.engine;

import android.text.TextUtils;

import com.ralbetec.android.base.util.L;
import com.ralbetec.jalnoren.engine.template.GameStatusHandler;
import com.ralbetec.jalnoren.engine.template.ICustomMessageHandler;
import com.ralbetec.jalnoren.engine.template.IGameStatusHandler;
import com.ralbetec.jalnoren.engine.template.IProtocolHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 引擎消息管理
 */
public final class EngineMessageManager {


    /**
     * 开启协议
     */
    public static final String EVENT_OPEN_PROTOCOL = "openProtocol";

    /**
     * 游戏状态
     */
    public static final String EVENT_GAME_STATUS = "gameStatus";


    /**
     * 发送消息
     */
    public static final String sendMessage(String key, String msg) {
        L.d("EngineMessageManager", " 收到消息  key:" + key + " msg:" + msg);
        return dispatchMessage(key, msg);
    }

    private static String dispatchMessage(String key, String msg) {

        // An empty or null key is dropped, and null is returned.
        if (TextUtils.isEmpty(key)) {
            return null;
        }


        // Keys are compared exactly, so "GameStatus" falls through to the custom handler.
        if (TextUtils.equals(EVENT_GAME_STATUS, key)) {
            return dispatchGameStatus(msg);
        }

        if (TextUtils.equals(EVENT_OPEN_PROTOCOL, key)) {
            return dispatchProtocol(msg);
        }

        return dispatchCustomMessage(key, msg);
    }


    public static String dispatchGameStatus(String msg) {
        // This is set before the handler checks, so even a dispatch with no handlers marks the
        // engine started.
        isEngineStarted = true;
        if (gameStatusHandlerList == null) return null;
        if (gameStatusHandlerList.size() == 0) return null;
        // The catch surrounds the whole loop, so an exception from one handler ends delivery of
        // this message to the handlers after it.
        try {
            for (IGameStatusHandler handler : gameStatusHandlerList) {
                if (handler == null) continue;
                handler.gameStatus(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    private static String dispatchProtocol(String msg) {
        try {
            if (protocolHandler != null) {
                // Only the protocol route can return a non-null value to sendMessage.
                return protocolHandler.dispatchProtocol(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    private static String dispatchCustomMessage(String key, String msg) {
        try {
            if (customMessageHandler != null) {
                // The custom handler's result is not used; this route always returns null.
                customMessageHandler.dispatchMessage(key, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 引擎启动
     */
    private static boolean isEngineStarted = false;

    //管理器
    private static ICustomMessageHandler customMessageHandler;
    private static IProtocolHandler protocolHandler;
    /**
     * Being a CopyOnWriteArrayList lets handlers be added or removed while a dispatch is
     * iterating.
     */
    private static List<IGameStatusHandler> gameStatusHandlerList = new CopyOnWriteArrayList<>();

    /**
     * 设置协议处理器
     */
    public static void setProtocolHandler(IProtocolHandler handler) {
        protocolHandler = handler;
    }


    /**
     * 设置自定义消息处理器
     */
    public static void setCustomMessageHandler(ICustomMessageHandler callback) {
        customMessageHandler = callback;
    }


    /**
     * 设置游戏状态管理器
     */
    public static void addGameStatusHandler(GameStatusHandler gameStatusHandler) {
        if (gameStatusHandler == null) return;
        // Adding a handler that is already registered does nothing, and engineStart is not called
        // again.
        if (gameStatusHandlerList.contains(gameStatusHandler)) {
            return;
        }
        gameStatusHandlerList.add(gameStatusHandler);

        //如果已经启动，则调用
        if (isEngineStarted) {
            gameStatusHandler.engineStart();
        }
    }

    /**
     * 移除游戏状态管理器
     */
    public static void removeGameStatusHandler(GameStatusHandler gameStatusHandler) {
        if (gameStatusHandler == null) return;
        gameStatusHandlerList.remove(gameStatusHandler);
    }


}
