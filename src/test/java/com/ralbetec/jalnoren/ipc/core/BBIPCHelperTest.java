/*
 * Sends three reflective calls, each serialised by IPCHelper.toJson, through
 * BBIPCHelper.communicate to the AgreementManager instance reached through its get method. The
 * first sets the user-info flag, the second reads it back as the string "true", and the third
 * names a method that does not exist and gets null. The flag is first set false directly, so a
 * true reading can only come from the reflective call.
 */
package com.ralbetec.jalnoren.ipc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.ralbetec.jalnoren.ipc.IPCHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A call from another process goes through the app's IPC provider (manifest) and runs there by
 * reflection: here the agreement answer that AgreementManager marks for IPC (instance "get").
 */
@RunWith(RobolectricTestRunner.class)
public class BBIPCHelperTest {

    @Test
    public void callRunsInTheProviderAndAnswersItsResult() {
        AgreementManager.get().enableUserInfo(false);

        MethodItem set = new MethodItem(AgreementManager.class.getName(), "enableUserInfo",
                new String[]{"boolean"}, new Object[]{true});
        set.setInstanceName("get");
        BBIPCHelper.getInstance().communicate(IPCHelper.toJson(set));

        MethodItem read = new MethodItem(AgreementManager.class.getName(), "enableUserInfoImpl", new String[0], new Object[0]);
        read.setInstanceName("get");
        assertEquals("true", BBIPCHelper.getInstance().communicate(IPCHelper.toJson(read)));

        MethodItem missing = new MethodItem(AgreementManager.class.getName(), "noSuchMethod", new String[0], new Object[0]);
        missing.setInstanceName("get");
        assertEquals(null, BBIPCHelper.getInstance().communicate(IPCHelper.toJson(missing)));
        assertFalse(BBIPCHelper.getInstance().isAvailable());
    }
}
