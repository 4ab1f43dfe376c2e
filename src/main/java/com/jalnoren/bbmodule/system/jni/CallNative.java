package com.jalnoren.bbmodule.system.jni;

import android.os.Handler;
import android.os.Looper;

import com.ralbetec.jalnoren.engine.EngineMessageManager;
import com.ralbetec.jalnoren.engine.constants.GameCallbackType;
import com.ralbetec.jalnoren.engine.constants.GameStatus;

import org.cocos2dx.lib.Cocos2dxHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Java side of the calls into the cocos2dx game. The game's native library is not part of this
 * build, so this class plays the game's part: it keeps the user defaults the app writes, records
 * every call it receives (what the game was told), and answers the engine's status sequence
 * through EngineMessageManager as the game would: "0" (engine started) when a new engine view has
 * first started, "1" (loaded) after LoadGame, "2" (started) after StartGame, "10" (exit) after
 * ExitGame. Answers are posted on the main thread, as the engine's answers arrive after the call.
 */
public final class CallNative {
    private static final String APP_ON_START = "APP_ON_START";

    private static final Map<String, String> USER_DEFAULTS = new HashMap<>();
    private static final List<String> CALLS = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The engine view (the helper listener it registers) the game last started in.
     */
    private static WeakReference<Object> startedView = new WeakReference<>(null);

    private CallNative() {
    }

    public static void cocos2dCallback(String callbackType) {
        record("cocos2dCallback", callbackType);
        answer(callbackType);
    }

    public static void cocos2dCallback(String callbackType, String content, String json) {
        record("cocos2dCallback", callbackType, content, json);
        answer(callbackType);
    }

    public static void commonCallback(String key, String json) {
        record("commonCallback", key, json);
    }

    public static void postNotification(String name) {
        record("postNotification", name);
        // The engine announces itself once per engine view, when that view first starts.
        Object view = Cocos2dxHelper.getCocos2dxHelperListener();
        if (APP_ON_START.equals(name) && view != null && view != startedView.get()) {
            startedView = new WeakReference<>(view);
            sendGameStatus(GameStatus.EngineStart);
        }
    }

    public static void setUserDefault(String key, String value) {
        record("setUserDefault", key, value);
        synchronized (USER_DEFAULTS) {
            USER_DEFAULTS.put(key, value);
        }
    }

    public static void setUserDefaultWithoutVertify(String key, String value) {
        record("setUserDefaultWithoutVertify", key, value);
        synchronized (USER_DEFAULTS) {
            USER_DEFAULTS.put(key, value);
        }
    }

    /**
     * A user default as the game reads it, or null.
     */
    public static String getUserDefault(String key) {
        synchronized (USER_DEFAULTS) {
            return USER_DEFAULTS.get(key);
        }
    }

    /**
     * Every call the game received so far, oldest first, as "name(arg, ...)".
     */
    public static List<String> getCalls() {
        synchronized (CALLS) {
            return Collections.unmodifiableList(new ArrayList<>(CALLS));
        }
    }

    private static void answer(String callbackType) {
        if (GameCallbackType.LoadGame.equals(callbackType)) {
            sendGameStatus(GameStatus.GameLoaded);
        } else if (GameCallbackType.StartGame.equals(callbackType)) {
            sendGameStatus(GameStatus.GameStart);
        } else if (GameCallbackType.ExitGame.equals(callbackType)) {
            sendGameStatus(GameStatus.GameExit);
        }
    }

    private static void sendGameStatus(final String status) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                EngineMessageManager.sendMessage(EngineMessageManager.EVENT_GAME_STATUS, status);
            }
        });
    }

    private static void record(String name, String... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(args[i]);
        }
        synchronized (CALLS) {
            CALLS.add(sb.append(')').toString());
        }
    }
}
