/*
 * Status handler that keeps a game config string and drives the load and start sequence itself.
 * register stores the config and adds this handler to EngineMessageManager. On EngineStart it
 * passes the config to EngineHelper and then either dispatches GameLoaded or loads the game.
 * GameLoaded then starts the game. Subclasses only supply the start and exit reactions.
 */
package com.ralbetec.jalnoren.engine.template;

import com.ralbetec.jalnoren.engine.EngineCallbackManager;
import com.ralbetec.jalnoren.engine.EngineHelper;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.constants.GameStatus;

/**
 * 游戏状态处理类，提供自定义异步，自定义串行处理方式，继承此类处理自定义串行
 */
public abstract class SimpleGameStatusHandler extends GameStatusHandler {

    /**
     * Set by register and cleared by unRegister. reload loads the game only while this flag is
     * true.
     */
    boolean hasRegister = false;
    String mGameConfig;

    public void register(String gameConfig) {
        mGameConfig = gameConfig;
        EngineMessageManager.addGameStatusHandler(this);
        hasRegister = true;
    }

    public void unRegister() {
        hasRegister = false;
        EngineMessageManager.removeGameStatusHandler(this);
    }

    public void reload(String gameConfig) {
        // The config is stored even when unregistered, so a later engineStart uses the newest
        // value.
        mGameConfig = gameConfig;
        if (!hasRegister) {
            return;
        }
        EngineCallbackManager.loadGame(gameConfig);
    }

    @Override
    public void engineStart() {
        EngineHelper.setGameConfig(mGameConfig);
        if (EngineHelper.needEndSplash()) {
            EngineMessageManager.dispatchGameStatus(GameStatus.GameLoaded);
        } else {
            EngineCallbackManager.loadGame(mGameConfig);
        }
    }

    @Override
    public void gameLoaded() {
        EngineCallbackManager.startGame();
    }

    @Override
    public void gameStart() {
        onGameStart();
    }

    @Override
    public void gameExit() {
        onGameExit();
    }

    @Override
    public void gameCompleted() {
        onGameCompleted();
    }

    protected abstract void onGameStart();

    protected abstract void onGameExit();

    /**
     * Completion falls back to the exit reaction unless a subclass overrides this method.
     */
    protected void onGameCompleted() {
        onGameExit();
    }
}
