package com.jalnoren.plugin.googleidentifier;

import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The App Set identifier module is created from the manifest's plugin_GoogleIdentifier at app
 * start and asks Play services for the id when the SDKs start (none here: nothing is reported).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginGoogleIdentifierTest {

    @Test
    public void moduleIsCreatedFromTheManifestAndStartsItsSdk() {
        Object module = AppModuleManager.get().getModule("GoogleIdentifier");
        assertTrue(module instanceof PluginGoogleIdentifier);
        ((PluginGoogleIdentifier) module).initSDK();
    }
}
