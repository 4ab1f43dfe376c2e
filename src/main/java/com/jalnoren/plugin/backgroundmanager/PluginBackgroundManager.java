package com.jalnoren.plugin.backgroundmanager;

import android.content.Context;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;

/**
 * <pre>
 * 插件名称:  插件后台管理
 * 插件说明:  检测App进入后台或者进入前台时执行相关操作
 * 依赖插件:  无
 * 实现接口:  无
 * 接口说明:  无
 * </pre>
 */
public class PluginBackgroundManager extends AppModule {

    public PluginBackgroundManager(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.BackgroundManager;
    }

    @Override
    public String desc() {
        return "后台管理";
    }

    /**
     * Starts the timed exit when the app goes to the background; the foreground callback cancels
     * it, so the app exits only after staying in the background throughout.
     */
    @Override
    public void onAppBackground() {
        //后台启动 定时退出app WORK
        ExitAppWork.startWork();
        super.onAppBackground();
    }

    /**
     * Cancels any pending timed exit so that returning to the app stops the countdown.
     */
    @Override
    public void onAppForeground() {
        super.onAppForeground();
        //前台取消 定时退出app WORK
        ExitAppWork.cancelWork();
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }
}
