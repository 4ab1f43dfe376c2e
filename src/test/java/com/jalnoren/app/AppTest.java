/*
 * Starts the application under Robolectric and checks that the manifest meta-data is loaded and
 * that the module registry holds PluginMain under Main and PluginCocos2dx under Cocos2dx.
 */
package com.jalnoren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.plugin.cocos2dx.PluginCocos2dx;
import com.jalnoren.plugin.main.PluginMain;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The application as the manifest declares it: its plugin_* meta-data become modules.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void manifestPluginsBecomeModules() {
        assertTrue(App.get().METADATA.containsKey("plugin_main"));
        assertTrue(AppModuleManager.get().getModule("Main") instanceof PluginMain);
        assertTrue(AppModuleManager.get().getModule("Cocos2dx") instanceof PluginCocos2dx);
        // The app's channel field must equal the UMENG_CHANNEL meta-data value.
        assertEquals(App.get().METADATA.getString("UMENG_CHANNEL"), App.get().channel);
    }
}
