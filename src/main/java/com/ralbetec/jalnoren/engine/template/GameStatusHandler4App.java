/*
 * Implements engineStart for the app case. If EngineHelper reports that the splash must end, it
 * dispatches GameLoaded; otherwise it loads the game without a config argument.
 */
package com.ralbetec.jalnoren.engine.template;

import com.ralbetec.jalnoren.engine.EngineCallbackManager;
import com.ralbetec.jalnoren.engine.EngineHelper;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.constants.GameStatus;

/**
 * <p>
 * Description      : 引擎启动时按需结束闪屏，否则直接加载游戏
 */
public abstract class GameStatusHandler4App extends FullGameStatusHandler {
    @Override
    public void engineStart() {
        if (EngineHelper.needEndSplash()) {
            EngineMessageManager.dispatchGameStatus(GameStatus.GameLoaded);
        } else {
            EngineCallbackManager.loadGame();
        }
    }
}
