// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (billing library not served by Maven Central).
package com.android.billingclient.api;

import java.util.List;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
