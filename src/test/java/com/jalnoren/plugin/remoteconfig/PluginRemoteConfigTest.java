package com.jalnoren.plugin.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoren.bean.CommonConfig;
import com.jalnoren.managers.FirebaseRemoteConfigManager;
import com.jalnoren.managers.PrivacyManager;
import com.jalnoren.plugins.interfaces.IFireBaseRemoteConfig;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Remote config from the start (manifest plugin_remoteconfig): once the user agreed, the fetched
 * values (jalnoren_common_ keys) are synced into CommonConfig, answered through
 * FirebaseRemoteConfigManager, and a callback added later still hears the success.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginRemoteConfigTest {

    @Test
    public void fetchedValuesReachCommonConfigAndLateCallbacks() throws Exception {
        // The project's remote template, as a run gives it (-Dfirebase_remote_config=FILE).
        File template = File.createTempFile("remote", ".properties");
        StringBuilder remote = new StringBuilder();
        for (String suffix : new String[]{"", "_test"}) {
            remote.append("jalnoren_common_switch_rate").append(suffix).append("=true\n");
            remote.append("jalnoren_common_interstitial_interval_seconds_show").append(suffix).append("=60\n");
        }
        Files.write(template.toPath(), remote.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase_remote_config", template.getPath());
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        // The fetched values are synced on a worker thread: wait for them, not only for SDK init.
        for (int i = 0; i < 300 && !CommonConfig.get().switch_rate; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        assertTrue(CommonConfig.get().switch_rate);
        assertEquals(60, CommonConfig.get().interstitial_interval_seconds_show);
        IFireBaseRemoteConfig config = FirebaseRemoteConfigManager.getInstance();
        assertEquals(Boolean.TRUE, config.getBooleanConfig("switch_rate"));
        AtomicBoolean heard = new AtomicBoolean();
        config.addRemoteConfigCallback("test", heard::set);
        for (int i = 0; i < 300 && !heard.get(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(heard.get());
        System.clearProperty("firebase_remote_config");
    }
}
