// Stand-in for Google Play Billing's PurchaseHistoryResponseListener (billing library not served by Maven Central).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> records);
}
