/*
 * Sends platform events to the game side. postNetStateToGame sends the current network type to the
 * engine's CommonCallback as a NetState event and can register a listener that repeats this on
 * each network change. postWeMediaInfo posts a string on the RxBus WEMEDIA_CALLBACK topic.
 */
package com.jalnoren.managers;

import android.content.Context;
import android.content.Intent;

import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.engine.EngineCallbackManager;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.utils.RxBus;

/**
 * 用来将全局需要触发的回调都统一放到这里
 * 比如说就包括网络变化时发送给游戏
 */
public class GlobalPlatformCallbackManager {
    private static GlobalPlatformCallbackManager INSTANCE;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static GlobalPlatformCallbackManager get() {
        if (INSTANCE == null) {
            INSTANCE = new GlobalPlatformCallbackManager();
        }
        return INSTANCE;
    }

    private static final String TAG = "GlobalPlatformCallbackManager";

    /**
     * 当网络发生变化的时候，通知游戏侧
     *
     * @param shouldAddListener 是否需要注册网络监听
     */
    public void postNetStateToGame(boolean shouldAddListener) {
        LogUtil.i("EngineManager", "postNetStateToGame：" + shouldAddListener);
        // 通知游戏侧当前网络类型
        EngineCallbackManager.gameCallback("CommonCallback", "NetState", NetUtil.getNetworkType());
        // Each call with true registers a new listener object, in addition to the immediate
        // NetState event sent above.
        if (shouldAddListener) {
            NetChangeManager.getInstance().addListener(new NetChangeManager.NetWorkChangeListener() {
                @Override
                public void onNetChange(Context context, Intent intent, int state) {
                    LogUtil.i("EngineManager", "onNetChange");
                    // 通知游戏侧当前网络类型
                    EngineCallbackManager.gameCallback("CommonCallback", "NetState", NetUtil.getNetworkType());
                }
            });
        }
    }

    /**
     * 传递自媒体信息给游戏侧
     * @param params 自媒体信息
     */
    public void postWeMediaInfo(String params){
        //发送供游戏和H5接收
        RxBus.get().post("WEMEDIA_CALLBACK",params);
    }
}
