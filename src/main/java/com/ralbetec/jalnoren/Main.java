/*
 * Hosts the plugin as an Activity, choosing the Unity or automatic engine from App's flag and
 * recording in AppFlags that it was created. When either destroy-timeout callback fires, it ends
 * the whole process.
 */
package com.ralbetec.jalnoren;

import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.app.AppFlags;
import com.jalnoren.plugin.main.activity.PluginActivity;
import com.ralbetec.jalnoren.engine.constants.EngineType;

/**
 * 应用内承载插件的主Activity
 */
public class Main extends PluginActivity {

    @Override
    protected int getEngineType() {
        // Chooses the engine type from App's isUnity flag.
        return App.get().isUnity ? EngineType.TYPE_UNITY : EngineType.TYPE_AUTO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFlags.isMainCreated = true;

    }

    @Override
    protected void onDestroyTimeOut() {
        super.onDestroyTimeOut();
        // System.exit(0) after the base handling stops the process outright, so nothing else in it
        // continues.
        System.exit(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSurfaceViewDestroyTimeOut() {
        super.onSurfaceViewDestroyTimeOut();
        System.exit(0);
    }
}
