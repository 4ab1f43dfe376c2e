package com.jalnoren.plugin.googleadclickcheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugin.googleadclickcheck.manger.GoogleadClickCheckManger;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start registers the ad click check module (plugin_googleadclickcheck); it follows
 * the app going to the background, which is how it tells a click that left the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginGoogleadClickCheckTest {

    @Test
    public void registeredModuleFollowsAppBackground() {
        Object module = AppModuleManager.get().getModule(AppModuleName.GoogleadClickCheck);
        assertTrue(module instanceof PluginGoogleadClickCheck);
        PluginGoogleadClickCheck plugin = (PluginGoogleadClickCheck) module;
        plugin.onAppBackground();
        assertFalse(GoogleadClickCheckManger.get().isAtForeground);
        plugin.onAppForeground();
        assertTrue(GoogleadClickCheckManger.get().isAtForeground);
    }
}
