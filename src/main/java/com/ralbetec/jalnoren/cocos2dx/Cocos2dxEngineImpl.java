/*
 * Singleton `IEngine` that creates `Cocos2dxContentView` instances and forwards game callbacks, as
 * JSON strings, to native code through `CallNative`.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.content.Context;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.jalnoren.engine.template.BaseEngineView;
import com.ralbetec.jalnoren.engine.template.IEngine;

public class Cocos2dxEngineImpl implements IEngine {
    private static Cocos2dxEngineImpl instance = new Cocos2dxEngineImpl();

    public static Cocos2dxEngineImpl getInstance(){
        return instance;
    }

    @Override
    public BaseEngineView createEngineView(Context context){
        return new Cocos2dxContentView(context);
    }

    @Override
    public void gameCallback(String jsonStr) {
        CallNative.cocos2dCallback(jsonStr);
    }

    @Override
    public void gameCallback(String key, String jsonStr) {
        // The two-argument form passes an empty content string, so it matches the three-argument
        // form called with "".
        CallNative.cocos2dCallback(key,"",jsonStr);
    }

    @Override
    public void gameCallback(String key, String content, String jsonStr) {
        CallNative.cocos2dCallback(key, content, jsonStr);
    }

    public void commonGameCallback(String jsonStr) {
        // Always sent under the fixed key `CommonCallback`.
        CallNative.commonCallback("CommonCallback",jsonStr);
    }
}
