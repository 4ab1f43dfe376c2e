// Stand-in for Google Play Billing (com.android.billingclient:billing, not served by Maven Central).
// A plain billing service that answers unpaid: it connects, owns nothing, knows no product and ends
// every purchase flow canceled. Only a test's own call to PlayStoreStandIn may set it otherwise.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            ProductDetails d = PlayStoreStandIn.product(p.getProductId(), p.getProductType());
            if (d != null) found.add(d);
        }
        main.post(() -> l.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> owned = PlayStoreStandIn.owned(params.getProductType());
        main.post(() -> l.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), owned));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        List<PurchaseHistoryRecord> history = PlayStoreStandIn.history(params.getProductType());
        main.post(() -> l.onPurchaseHistoryResponse(BillingResult.of(BillingResponseCode.OK, ""), history));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        int code = PlayStoreStandIn.acknowledge(params.getPurchaseToken());
        main.post(() -> l.onAcknowledgePurchaseResponse(BillingResult.of(code, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        int code = PlayStoreStandIn.consume(params.getPurchaseToken());
        main.post(() -> l.onConsumeResponse(BillingResult.of(code, ""), params.getPurchaseToken()));
    }

    /** The flow's outcome reaches the PurchasesUpdatedListener: canceled, unless a test set another. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        PlayStoreStandIn.Outcome outcome = PlayStoreStandIn.flow(params);
        main.post(() -> listener.onPurchasesUpdated(BillingResult.of(outcome.code, outcome.message), outcome.purchases));
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }
}
