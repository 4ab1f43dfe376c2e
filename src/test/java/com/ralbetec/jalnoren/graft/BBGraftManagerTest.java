/*
 * Exercises BBGraftManager's static implementation slot. With no implementation set, the math
 * module reports disabled and openMath has no effect. After setImpl installs an anonymous
 * subclass, openMath asks it for the manager under the math key and calls that manager, which
 * records the key it was opened with.
 */
package com.ralbetec.jalnoren.graft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Bundle;

import com.ralbetec.jalnoren.graft.constants.GraftKeys;
import com.ralbetec.jalnoren.graft.template.GraftModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Without a graft implementation every mini-module is off and opening one does nothing; once one
 * is installed, openMath opens the module registered under the math key.
 */
@RunWith(RobolectricTestRunner.class)
public class BBGraftManagerTest {

    @Test
    public void openGoesToTheInstalledModuleOfItsKey() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> opened = new ArrayList<>();
        assertFalse(BBGraftManager.mathEnable());
        // Runs before any implementation exists, so it only has to return without throwing; the
        // exact list asserted later proves this call added nothing.
        BBGraftManager.openMath(context, new Bundle());

        BBGraftManager.setImpl(new BBGraftManager() {
            @Override
            public GraftModuleManager getManager(String key) {
                return (ctx, bundle) -> opened.add(key);
            }
        });
        try {
            BBGraftManager.openMath(context, new Bundle());
            assertEquals(List.of(GraftKeys.MATH), opened);
        } finally {
            // Clearing the static slot in finally means later tests in the same process again see
            // no implementation, even when the assert fails.
            BBGraftManager.setImpl(null);
        }
    }
}
