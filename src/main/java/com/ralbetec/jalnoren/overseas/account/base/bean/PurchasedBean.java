/*
 * Holds one receipt's fields. The constructor sets them; afterwards only name and autoRenewing can
 * change. AccountPurchase.getProductDetails builds entries with type 0 and empty token, order id
 * and receipt data, so type 0 means a product detail rather than a real receipt.
 */
package com.ralbetec.jalnoren.overseas.account.base.bean;

/**
 * A store receipt as the account side keeps it: product name and id, type (1 in-app, 2 subscription),
 * purchase token, order id and the receipt's original JSON.
 */
public class PurchasedBean {
    private String name;
    private String sku;
    private int productType;
    private String purchaseToke;
    private String orderId;
    private String receiptData;
    /**
     * This is not a constructor argument, so it stays false until setAutoRenewing is called.
     */
    private boolean autoRenewing;

    public PurchasedBean(String name, String sku, int productType, String purchaseToke, String orderId, String receiptData) {
        this.name = name;
        this.sku = sku;
        this.productType = productType;
        this.purchaseToke = purchaseToke;
        this.orderId = orderId;
        this.receiptData = receiptData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public int getProductType() {
        return productType;
    }

    public String getPurchaseToke() {
        return purchaseToke;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    public void setAutoRenewing(boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }
}
