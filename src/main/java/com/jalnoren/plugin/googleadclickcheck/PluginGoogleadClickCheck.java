/*
 * App module that feeds lifecycle events into the GoogleadClickCheckManger singleton. Foreground
 * and background callbacks flip its isAtForeground flag. Each created activity goes to
 * hookActivity, which starts tracking a known ad screen, and each stopped activity goes to
 * cleanHook, which may trigger the delayed click check. The module's name and description are the
 * same AppModuleName constant, and the module returns itself as its implementation.
 */
package com.jalnoren.plugin.googleadclickcheck;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.base.AppModule;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugin.googleadclickcheck.manger.GoogleadClickCheckManger;

/**
 * @Description: pAd广告点击检测模块
 */
public class PluginGoogleadClickCheck extends AppModule {

    public PluginGoogleadClickCheck(Context context) {
        super(context);
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        GoogleadClickCheckManger.get().isAtForeground = false;
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        GoogleadClickCheckManger.get().isAtForeground = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        GoogleadClickCheckManger.get().hookActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        GoogleadClickCheckManger.get().cleanHook(activity);
    }

    @Override
    public String getModuleName() {
        return AppModuleName.GoogleadClickCheck;
    }

    @Override
    public String desc() {
        return AppModuleName.GoogleadClickCheck;
    }

    @Override
    protected Object getModuleImpl() {
        return this;
    }
}
