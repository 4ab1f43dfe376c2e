/*
 * Uses the shadow connectivity manager to report no active network, then calls PayViewPao.toPay
 * with a purchasing item and a listener that writes the callback it receives into a one-element
 * array. The assertion runs right after toPay returns, so the test passes only if the network
 * failure is reported before toPay returns and carries ERROR_CODE_NET.
 */
package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.jalnoren.managers.paymethod.BBPayOrderInfo;
import com.jalnoren.managers.paymethod.BasePayMethodListener;
import com.jalnoren.managers.paymethod.PayMethodData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paying needs the network: offline, the payer hears the network failure and no pay starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PayViewPaoTest {

    @Test
    public void offlinePayFailsWithTheNetworkCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Robolectric's shadow reports the device as offline when the active network info is null.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A one-element array lets the anonymous listener write to a local variable. The value -1
        // stays if no callback fires, and paySuccess overwrites it with 100.
        final int[] failure = {-1};
        PayViewPao.toPay(activity, PayMethodData.createPurchasingData("sku.vip"), new BasePayMethodListener() {
            @Override
            public void paySuccess(BBPayOrderInfo bbPayOrderInfo) {
                failure[0] = 100;
            }

            @Override
            public void payFailure(int code, String msg) {
                failure[0] = code;
            }

            @Override
            public void payClose() {
            }
        });
        assertEquals(BasePayMethodListener.ERROR_CODE_NET, failure[0]);
    }
}
