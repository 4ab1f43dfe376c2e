package com.jalnoren.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The paid gate: nothing is paid without membership, a store purchase or the union VIP flag; the
 * union VIP flag alone makes the user paid (isPaid runs through its IPC around-advice).
 */
@RunWith(RobolectricTestRunner.class)
public class BBPayHelperTest {

    @Test
    public void unionVipMakesPaidAndNothingElseDoes() {
        assertFalse(BBPayHelper.INSTANCE.isPaid());
        assertFalse(BBPayHelper.isMembers());
        assertFalse(BBPayHelper.isNoAd());

        BBPayHelper.setIsUnionVip(true);
        assertTrue(BBPayHelper.isUnionVip());
        assertTrue(BBPayHelper.INSTANCE.isPaid());
        assertFalse(BBPayHelper.isUnlockAll());

        BBPayHelper.setIsUnionVip(false);
        assertFalse(BBPayHelper.isPaid());
    }
}
