package com.jalnoren.aiolos.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reply that can't be decrypted reaches the callers as "", which their JSON parsing turns down. */
@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void aFailedDecryptionGivesAnEmptyString() {
        assertEquals("", AesCipher.decrypt("not base64!", "0123456789abcdef"));
    }
}
