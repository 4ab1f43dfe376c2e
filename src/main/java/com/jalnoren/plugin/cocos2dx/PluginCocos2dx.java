/*
 * App module for the Cocos2d-x engine. It asks to have its SDK initialized on the UI thread.
 * initSDK runs the base initialization, configures the engine with the app channel and debug flag,
 * then initializes the engine.
 */
package com.jalnoren.plugin.cocos2dx;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.cocos2dx.BBCocos2dxConfig;

/**
 * desc   : cocos2dx 引擎组件
 */
public class PluginCocos2dx extends AppModule {

    public PluginCocos2dx(Context context) {
        super(context);
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }

    @Override
    public String getModuleName() {
        return AppModuleName.Cocos2dx;
    }

    @Override
    public String desc() {
        return "Cocos2dx引擎组件";
    }

    @Override
    public boolean forceInitSDKOnUIThread() {
        return true;
    }

    @Override
    public void initSDK() {
        super.initSDK();
        // The configuration is set before initCocos2dx, so the engine starts with the channel and
        // debug flag already in place.
        BBCocos2dxConfig.init(BBAppHelper.getChannel(), BBHelper.isDebugApp());
        BBCocos2dxConfig.initCocos2dx();
    }
}
