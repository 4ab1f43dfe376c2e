package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On the unpaid store nothing is owned: no check passes. (Paying through the store purchases
 * plugin is PluginGooglePlayPurchasesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayPurchasesPaoTest {

    @Test
    public void onUnpaidStoreNothingIsOwned() {
        assertFalse(GooglePlayPurchasesPao.isAllow());
        assertFalse(AgreementLauncher.instance.isSubscribed());
        assertFalse(AgreementLauncher.instance.isUnlockAll());
    }
}
