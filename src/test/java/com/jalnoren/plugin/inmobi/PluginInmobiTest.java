package com.jalnoren.plugin.inmobi;

import static org.junit.Assert.assertTrue;

import com.jalnoren.base.constants.AppModuleName;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's start registers the InMobi module named in the manifest (plugin_inmobi). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginInmobiTest {

    @Test
    public void appStartRegistersInmobiModule() {
        assertTrue(AppModuleManager.get().getModule(AppModuleName.AD_Inmobi) instanceof PluginInmobi);
    }
}
