/*
 * Turns the engine's game status messages into EngineListener callbacks and tracks where the game
 * is. Public calls such as initHomePage, intoGame, goBackToHomePage and onGameExit only dispatch a
 * GameStatus through EngineMessageManager; the gameStatusHandler that initGameStatusHandler
 * registers reacts to statuses by updating the shared static flags and notifying listeners. Game
 * start needs two signals in either order: startGame from the app and gameLoaded from the engine.
 * Each listener call is wrapped so one that throws does not stop the others.
 */
package com.ralbetec.jalnoren.baseservice.engine;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.engine.EngineCallbackManager;
import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.GameSpUtil;
import com.ralbetec.jalnoren.engine.constants.GameStatus;
import com.ralbetec.jalnoren.engine.template.FullGameStatusHandler;
import com.ralbetec.jalnoren.engine.template.GameStatusHandler4App;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description：对Engine启动流程进行监听与回调
 */
public class EngineManager {
    private static String TAG = "EngineManager";
    private static EngineManager instance = new EngineManager();
    /**
     * Copy-on-write, so listeners added or removed during a dispatch (from any thread) do not
     * break the loop that is notifying them.
     */
    static final List<EngineListener> engineListenerList = new CopyOnWriteArrayList<>();//EngineListener 游戏生命周期列表
    //1. 游戏生命周期
    static boolean leaveWelcomeScene = false;//1. 游戏生命周期
    /**
     * Either flag true means the game is in front of the welcome page; isHomePageShow is true only
     * when both are false. isHomePageShowed starts true, so the first move off the welcome page
     * fires intoGame, while a goBackToHomePage before any such move fires nothing.
     */
    static boolean intoGame = false;//1. 游戏生命周期
    /**
     * 游戏生命周期回调：
     * 1. 生命周期回调；
     * 2. 直接回调接口。
     */
    static boolean isHomePageShowed = true;
    //2. 直接回调接口
    static boolean isGameLoaded = false;
    /**
     * startGame sets canStartGame and gameLoaded sets isGameLoaded; tryToStartGame needs both, so
     * whichever arrives second starts the game.
     */
    static boolean canStartGame = false;
    /**
     * Reset on every gameLoaded so onGameStart notifies listeners once per load.
     */
    static boolean isGameStart = false;
    /**
     * Set by initHomePage; intoGame is ignored until it is true.
     */
    static boolean isHomePageInit = false;
    private static final FullGameStatusHandler gameStatusHandler = new GameStatusHandler4App() {

        @Override
        public void backToWelcomeScene() {
            LogUtil.e(TAG, "游戏生命周期：backToWelcomeScene");
            leaveWelcomeScene = false;
            checkHomePage();
        }

        @Override
        public void engineStart() {
            // The base handler runs first, then listeners get onEngineStart.
            super.engineStart();
            for (EngineListener listener : engineListenerList) {
                try {
                    listener.onEngineStart();
                } catch (Throwable throwable) {

                }
            }
        }

        @Override
        public void gameCompleted() {
            LogUtil.e(TAG, "游戏生命周期：gameCompleted");
            for (EngineListener listener : engineListenerList) {
                try {
                    listener.onGameCompleted();
                } catch (Throwable throwable) {

                }
            }
        }

        @Override
        public void gameExit() {
            LogUtil.e(TAG, "游戏生命周期：gameExit");
            onGameExitCallback();
        }

        @Override
        public void gameLoaded() {
            LogUtil.e(TAG, "游戏生命周期：gameLoaded");
            // Flags change before listeners are told, and tryToStartGame runs last: if startGame
            // was called earlier, for example while the welcome page showed, the game starts right
            // here.
            isGameLoaded = true;
            isGameStart = false;
            onGameLoadedCallback();
            tryToStartGame();
        }

        @Override
        public void gameStart() {
            LogUtil.e(TAG, "游戏生命周期：gameStart");
            // onGameStart is guarded by isGameStart, so a GameStart status after the first one in
            // a load only repeats initHomePage for listeners.
            onGameStart();
            initHomePageCallback();
        }

        @Override
        public void goBackToHomePage() {
            LogUtil.e(TAG, "游戏生命周期：goBackToHomePage");
            // Only intoGame is cleared; if leaveWelcomeScene is still true, checkHomePage sees the
            // game as still in front and fires no goBackToHomePage.
            intoGame = false;
            checkHomePage();
        }

        @Override
        public void intoGame() {
            LogUtil.e(TAG, "游戏生命周期：intoGame");
            intoGame = true;
            checkHomePage();
        }

        @Override
        public void leaveWelcomeScene() {
            LogUtil.e(TAG, "游戏生命周期：leaveWelcomeScene");
            leaveWelcomeScene = true;
            checkHomePage();
        }
    };


    public static void addListener(EngineListener listener) {
        if (engineListenerList.contains(listener)) {
            return;
        }
        engineListenerList.add(listener);
    }

    private static void checkHomePage() {
        // Fires callbacks only on a change of side, tracked by isHomePageShowed. Example:
        // leaveWelcomeScene sets its flag, isHomePageShowed goes from true to false and intoGame
        // fires once; a later intoGame status finds it false and fires nothing; goBackToHomePage
        // fires only after both leaveWelcomeScene and intoGame are false again.
        onGameStart();
        if (leaveWelcomeScene || intoGame) {
            if (isHomePageShowed) {
                isHomePageShowed = false;
                intoGameCallback();
            }
        } else {
            if (!isHomePageShowed) {
                isHomePageShowed = true;
                goBackToHomePageCallback();
            }
        }
    }

    /**
     * 启动游戏中，返回到首页
     */
    public static void goBackToHomePage() {
        LogUtil.e(TAG, "欢迎页生命周期：goBackToHomePage");
        // Only dispatches; the handler's goBackToHomePage then clears intoGame and lets
        // checkHomePage decide whether listeners are told.
        EngineMessageManager.dispatchGameStatus(GameStatus.GoBackToHomePage);
    }

    /**
     * 通知监听者goBackToHomePage
     */
    private static void goBackToHomePageCallback() {
        for (EngineListener listener : engineListenerList) {
            try {
                listener.goBackToHomePage();
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * 添加游戏生命周期监听（和 NSNotificationCenter 类似）
     */
    public static void initGameStatusHandler() {
        EngineMessageManager.addGameStatusHandler(gameStatusHandler);
    }

    /**
     * 初始化首页，只执行一次
     */
    public static void initHomePage() {
        if (isHomePageInit) {
            return;
        }
        try {
            LogUtil.e(TAG, "欢迎页生命周期：initHomePage");
            // Set before dispatching, so even if dispatch throws the next call returns early and
            // this method never sends GameStart twice.
            isHomePageInit = true;
            EngineMessageManager.dispatchGameStatus(GameStatus.GameStart);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 通知监听者initHomePage
     */
    private static void initHomePageCallback() {
        for (EngineListener listener : engineListenerList) {
            try {
                listener.initHomePage();
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * 从欢迎页进入到游戏，需先调用initHomePage
     */
    public static void intoGame() {
        if (isHomePageInit) {
            LogUtil.e(TAG, "欢迎页生命周期：intoGame");
            EngineMessageManager.dispatchGameStatus(GameStatus.IntoGame);
        } else {
            LogUtil.e(TAG, "欢迎页生命周期：intoGame  未调用initHomePage 不响应");
        }
    }

    /**
     * 通知监听者intoGame
     */
    private static void intoGameCallback() {
        for (EngineListener listener : engineListenerList) {
            try {
                listener.intoGame();
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * 判断游戏资源是否加载
     *
     * @return 加载
     */
    public static boolean isGameLoaded() {
        return isGameLoaded;
    }

    /**
     * 判断欢迎页是否已经显示
     *
     * @return 已显示
     */
    public static boolean isHomePageShow() {
        // Derived from the two flags directly, not from isHomePageShowed.
        return !leaveWelcomeScene && !intoGame;
    }

    /**
     * 通知游戏退出
     */
    public static void onGameExit() {
        EngineMessageManager.dispatchGameStatus(GameStatus.GameExit);
    }

    /**
     * 通知监听者onGameExit
     */
    private static void onGameExitCallback() {
        for (EngineListener listener : engineListenerList) {
            try {
                listener.onGameExit();
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * 通知监听者onGameLoaded
     */
    private static void onGameLoadedCallback() {
        for (EngineListener listener : engineListenerList) {
            try {
                listener.onGameLoaded();
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * 通知监听者游戏开始，直到下次游戏加载前只通知一次
     */
    public static void onGameStart() {
        if (isGameStart) {
            return;
        }
        isGameStart = true;
        for (EngineListener listener : engineListenerList) {
            try {
                listener.onGameStart();
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * 移除游戏生命周期监听
     *
     * @param listener 游戏生命周期监听（和 NSNotificationCenter 类似）
     */
    public static void removeListener(EngineListener listener) {
        engineListenerList.remove(listener);
    }

    /**
     * 设置游戏 SharedPreferences 文件名
     *
     * @param spFileName 文件名
     */
    public static void setSpFileName(String spFileName) {
        GameSpUtil.setSp(spFileName);
    }


    /**
     * 准备开始游戏，游戏资源加载完成后即启动
     */
    public static void startGame() {
        // canStartGame stays true afterwards, so every later gameLoaded also calls
        // EngineCallbackManager.startGame.
        canStartGame = true;
        tryToStartGame();
    }

    private static void tryToStartGame() {
        if (isGameLoaded && canStartGame) {
            EngineCallbackManager.startGame();
        }
    }
}
