// Stand-in for the Play Store side of Google Play Billing (not served by Maven Central).
// Unpaid by default: no products, nothing owned, no history, every purchase flow canceled.
// Only a test's own call may add products, owned purchases or another flow outcome.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayStoreStandIn {

    static final class Outcome {
        final int code;
        final String message;
        final List<Purchase> purchases;

        Outcome(int code, String message, List<Purchase> purchases) {
            this.code = code;
            this.message = message;
            this.purchases = purchases;
        }
    }

    private static final Map<String, ProductDetails> products = new HashMap<>();
    private static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static final Map<String, List<PurchaseHistoryRecord>> history = new HashMap<>();
    private static Outcome nextFlow;

    private PlayStoreStandIn() {
    }

    /** Test call: the store knows this product. */
    public static synchronized void addProduct(ProductDetails details) {
        products.put(details.getProductId(), details);
    }

    /** Test call: the user owns this purchase (and it is in the history). */
    public static synchronized void addOwned(String productType, Purchase purchase) {
        owned.computeIfAbsent(productType, k -> new ArrayList<>()).add(purchase);
        history.computeIfAbsent(productType, k -> new ArrayList<>())
                .add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
    }

    /** Test call: the next purchase flow ends with this code and these purchases. */
    public static synchronized void setNextFlow(int responseCode, List<Purchase> purchases) {
        nextFlow = new Outcome(responseCode, "", purchases == null ? null : new ArrayList<>(purchases));
    }

    /** Test call: back to unpaid. */
    public static synchronized void reset() {
        products.clear();
        owned.clear();
        history.clear();
        nextFlow = null;
    }

    static synchronized ProductDetails product(String id, String type) {
        ProductDetails d = products.get(id);
        return d != null && d.getProductType().equals(type) ? d : null;
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> list = owned.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static synchronized List<PurchaseHistoryRecord> history(String type) {
        List<PurchaseHistoryRecord> list = history.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static synchronized int acknowledge(String token) {
        for (List<Purchase> list : owned.values()) {
            for (Purchase p : list) {
                if (p.getPurchaseToken().equals(token)) {
                    p.acknowledged = true;
                    return BillingClient.BillingResponseCode.OK;
                }
            }
        }
        return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
    }

    static synchronized int consume(String token) {
        for (List<Purchase> list : owned.values()) {
            if (list.removeIf(p -> p.getPurchaseToken().equals(token))) {
                return BillingClient.BillingResponseCode.OK;
            }
        }
        return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
    }

    static synchronized Outcome flow(BillingFlowParams params) {
        Outcome o = nextFlow;
        nextFlow = null;
        if (o == null) {
            return new Outcome(BillingClient.BillingResponseCode.USER_CANCELED, "purchase canceled", null);
        }
        if (o.code == BillingClient.BillingResponseCode.OK && o.purchases != null) {
            // the listener gets a list of its own, as the store hands one over
            for (Purchase p : o.purchases) {
                String type = params.getProductDetailsParamsList().isEmpty() ? BillingClient.ProductType.INAPP
                        : params.getProductDetailsParamsList().get(0).getProductDetails().getProductType();
                owned.computeIfAbsent(type, k -> new ArrayList<>()).add(p);
            }
            return new Outcome(o.code, o.message, new ArrayList<>(o.purchases));
        }
        return o;
    }
}
