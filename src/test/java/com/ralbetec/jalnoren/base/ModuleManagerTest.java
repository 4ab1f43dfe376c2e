/*
 * Registers two throwaway modules in debug mode and checks the registry's existence answer for
 * each. A counter confirms that asking builds neither module.
 */
package com.ralbetec.jalnoren.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The existence check of the module registry answers in debug mode as in release, and builds no
 * module implementation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ModuleManagerTest {

    @Test
    public void existenceCheckInDebugModeNeitherThrowsNorBuildsTheModule() throws Exception {
        ModuleManager.init(RuntimeEnvironment.getApplication(), true);
        // A one-element array lets the supplier lambda increment a count that the test can read
        // afterwards.
        int[] built = {0};
        ModuleManager.addModule("needsAbsent", module(built, "absentModule"));
        ModuleManager.addModule("plain", module(built));

        // needsAbsent depends on absentModule, which is never registered, so it is reported as
        // missing.
        assertFalse(ModuleManager.contain("needsAbsent"));
        assertTrue(ModuleManager.contain("plain"));
        // Zero means neither supplier ran during the two contain calls.
        assertEquals(0, built[0]);
    }

    private static BBModule<Object> module(int[] built, String... dependencies) {
        // Both modules carry the inner name "test". contain looks them up by the key passed to
        // addModule.
        return TestModule.of("test", () -> {
            built[0]++;
            return new Object();
        }, dependencies);
    }
}
