// Stand-in for Google Play Billing's ConsumeResponseListener (billing library not served by Maven Central).
package com.android.billingclient.api;

import java.util.List;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
