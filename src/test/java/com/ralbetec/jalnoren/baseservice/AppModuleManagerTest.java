package com.ralbetec.jalnoren.baseservice;

import static org.junit.Assert.assertTrue;

import com.jalnoren.base.constants.AppModuleName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starting the app registers the modules its manifest names in plugin_* meta-data: by short name
 * (plugin_main=Main) and by full class name (plugin_adunity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppModuleManagerTest {

    @Test
    public void manifestPluginsAreRegisteredAtStart() {
        AppModuleManager modules = AppModuleManager.get();
        assertTrue(modules.hasInitModules());
        assertTrue(modules.contain(AppModuleName.Main));
        assertTrue(modules.contain(AppModuleName.UnityAds));
    }
}
