/*
 * Initialises BBModuleManager with the Robolectric application and gets a BBSignature. It then
 * checks that the main secret key and a custom key under a name with no meta-data entry both come
 * back as empty strings rather than null.
 */
package com.ralbetec.android.sign;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralbetec.android.base.BBModuleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The signature module reads its keys from the manifest's meta-data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BBSignatureTest {

    @Test
    public void keyWithoutMetaDataEntryIsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        BBModuleManager.init(app);
        BBSignature signature = BBSignature.getInstance(app, false);

        assertEquals("", signature.getSecretKey(app));
        assertEquals("", signature.getCustomSecretKey(app, "absent_key"));
    }
}
