// Stand-in for Google Play Billing's BillingClientStateListener (billing library not served by Maven Central).
package com.android.billingclient.api;

import java.util.List;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
