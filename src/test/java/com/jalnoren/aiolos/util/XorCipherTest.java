package com.jalnoren.aiolos.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The device register posts only session rows inside the window: newer than 7 days and not dated
 * past the end of today; the others are deleted unsent.
 */
public class XorCipherTest {

    @Test
    public void sessionRowsOutsideTheWindowAreDropped() {
        long now = System.currentTimeMillis();
        long day = 24 * 3600 * 1000L;
        assertTrue(XorCipher.isWithinRange(now));
        assertTrue(XorCipher.isWithinRange(now - 6 * day));
        assertFalse(XorCipher.isWithinRange(now - 8 * day));
        assertFalse(XorCipher.isWithinRange(DateUtils.getInstance().getExpireTimeMillis() + 1000));
    }
}
