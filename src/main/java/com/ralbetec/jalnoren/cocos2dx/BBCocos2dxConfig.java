/*
 * Static entry point an app uses to configure the Cocos2d-x engine integration. `init` stores the
 * channel and debug flag in `BBCocos2dxHelper`, then registers the single `BBCocos2dxModule` both
 * under its own name and as the engine module. The remaining setters forward to the helper or to
 * `GameSpUtil`, and `initCocos2dx` reads the stored channel, so the channel must be set before
 * calling it.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.engine.GameSpUtil;

public class BBCocos2dxConfig {
    public static void init(String channel){
        init(channel,false);
    }

    public static void init(String channel, boolean isDebug){
        BBCocos2dxHelper.init(channel,isDebug);
        try {
            BBModuleManager.addModule("SDK_Cocos2dx", BBCocos2dxModule.getInstance());
            BBModuleManager.replaceModule("SDK_Engine", BBCocos2dxModule.getInstance());
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    public static void setCocos2dxSoPath(String path){
        BBCocos2dxHelper.setSoPath(path);
    }

    public static void setSpFileName(String fileName){
        // A null or empty name is ignored, so the current preference file stays in use.
        if(!TextUtils.isEmpty(fileName)) {
            GameSpUtil.setSp(fileName);
        }
    }

    public static void initCocos2dx(){
        BBCocos2dxHelper.initSDK();
    }

    public static void setChannel(String channel){
        BBCocos2dxHelper.setChannel(channel);
    }

    public static void setDebug(boolean isDebug){
        BBCocos2dxHelper.setDebug(isDebug);
    }
}
