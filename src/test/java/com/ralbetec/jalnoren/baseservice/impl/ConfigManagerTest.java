/*
 * Checks that ConfigManager answers with the caller's default while no config module is registered
 * and forwards reads once one is. With nothing registered, getConfig returns the passed default 7,
 * containKey is false, and a request callback is answered with false at once. Then a
 * java.lang.reflect.Proxy stands in for IConfigManager, answering by method name, and is
 * registered through ModuleManager under ConfigManager.MODULE_NAME. Reads must now return the
 * proxy's typed values. The module is released in finally, so the registration does not outlive
 * the test.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.TestModule;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * Config reads answer the caller's default until a config module is registered under
 * ConfigManager.MODULE_NAME; then its values come back through the closures, typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ConfigManagerTest {

    @Test
    public void readsGoToTheRegisteredModuleOrAnswerDefaults() throws Exception {
        ModuleManager.init(RuntimeEnvironment.getApplication(), false);
        ConfigManager config = ConfigManager.getInstance();
        assertEquals(7, config.getConfig("Matrix_Show_Rate_Dialog", "times", 7));
        assertFalse(config.containKey("Matrix_Show_Rate_Dialog"));
        // The flag starts at true, so the next assertion proves the callback ran and passed false
        // rather than never running.
        final boolean[] answered = {true};
        config.addRequestCallback(isSuccess -> answered[0] = isSuccess);
        assertFalse(answered[0]);

        final IConfigManager server = (IConfigManager) Proxy.newProxyInstance(
                IConfigManager.class.getClassLoader(), new Class[]{IConfigManager.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "containKey":
                            // Only this key is reported present; any other key gives false.
                            return "Matrix_Show_Rate_Dialog".equals(args[0]);
                        case "getConfig":
                            // The third argument is the caller's default, and its type picks the
                            // answer. An Integer default such as 7 yields 3, and a String default
                            // such as "local" yields "remote".
                            return args[2] instanceof Integer ? 3 : "remote";
                        case "getEndTime":
                            return 1700000000000L;
                        default:
                            // Any other method name gets null from the proxy.
                            return null;
                    }
                });
        // TestModule.of wraps the proxy under the same name that ConfigManager reads,
        // ConfigManager.MODULE_NAME.
        ModuleManager.addModule(ConfigManager.MODULE_NAME, TestModule.of(ConfigManager.MODULE_NAME, () -> server));
        try {
            assertTrue(config.containKey("Matrix_Show_Rate_Dialog"));
            // With the module present, the default 7 is ignored and the proxy's 3 comes back as an
            // int.
            assertEquals(3, config.getConfig("Matrix_Show_Rate_Dialog", "times", 7));
            assertEquals("remote", config.getConfig("Matrix_Show_Rate_Dialog", "title", "local"));
            // The long from the proxy's getEndTime comes back unchanged.
            assertEquals(1700000000000L, config.getEndTime("Matrix_Show_Rate_Dialog"));
        } finally {
            // Released in finally, so a later test again sees no config module.
            ModuleManager.releaseModule(ConfigManager.MODULE_NAME);
        }
    }
}
