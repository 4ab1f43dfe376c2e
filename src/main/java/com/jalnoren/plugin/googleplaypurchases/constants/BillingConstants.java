/*
 * Groups string constants for the billing plugin: a log tag, a manager name, two remove-ads
 * product IDs and the purchase-state codes. Both classes have private constructors and expose one
 * INSTANCE, though every constant is static and can be read without it.
 */
package com.jalnoren.plugin.googleplaypurchases.constants;

/**
 * 内购常量定义。
 */
public final class BillingConstants {

    private BillingConstants() {
    }

    public static final BillingConstants INSTANCE = new BillingConstants();

    public static final String PLUGIN_TAG   = "PLUGIN_GOOGLEPLAYNB0_NOAD";
    public static final String MANAGER_NAME = "BillingManager";

    /**
     * “去广告”SKU
     */
    public static final String REMOVE_ADS_SKU        = "remove_ads";
    public static final String REMOVE_ADS_7DAYS_SKU = "remove_ads_7days";

    public static final class PurchaseState {

        private PurchaseState() {
        }

        public static final PurchaseState INSTANCE = new PurchaseState();

        /**
         * Purchase states are strings, not ints, so compare them with equals rather than ==.
         */
        public static final String INACTIVE = "0";
        public static final String ACTIVE   = "1";
        public static final String PENDING  = "2";
    }
}
