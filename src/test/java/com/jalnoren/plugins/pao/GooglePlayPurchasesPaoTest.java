package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.jalnoren.managers.paymethod.PayPlanInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observer;

/**
 * Without the store purchases plugin nothing is owned and a payment fails as "store not
 * connected" (3); no check passes.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayPurchasesPaoTest {

    @Test
    public void withoutStoreNothingIsOwnedAndPayFails() {
        assertNull(GooglePlayPurchasesPao.getPlugin());
        assertFalse(GooglePlayPurchasesPao.isAllow());
        assertFalse(AgreementLauncher.instance.isSubscribed());
        assertFalse(AgreementLauncher.instance.isUnlockAll());

        final String[] error = {null};
        AgreementLauncher.pay(PayPlanInfo.of("remove_ads"), new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e.getMessage();
            }

            @Override
            public void onNext(String s) {
            }
        });
        assertEquals("3", error[0]);
    }
}
