package com.jalnoren.managers.paymethod;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One thing to buy: the store's product (sku), how it is sold (in-app or subscription), and the
 * plan's id, name, price and success text as the game gave them. Plans made with an id can be
 * found again by it.
 */
public class PayPlanInfo {
    /**
     * Product types: 1 in-app product, 2 subscription.
     */
    public static final int PRODUCT_TYPE_INAPP = 1;
    public static final int PRODUCT_TYPE_SUBS = 2;

    private static final Map<String, PayPlanInfo> PLANS = new ConcurrentHashMap<>();

    private String id;
    private String name;
    private String desc;
    private String sku;
    private String price;
    private int priceType;
    private String successTip;
    private int productType = PRODUCT_TYPE_INAPP;
    private int payType;
    private boolean nativePay;
    private List<String> offerTags = new ArrayList<>();
    private List<String> payModuleIdList;
    private String oldSku;
    private String oldPurchaseToken;
    private boolean autoRenew;
    private boolean processing;

    public static PayPlanInfo create(String sku) {
        PayPlanInfo info = new PayPlanInfo();
        info.sku = sku;
        return info;
    }

    /**
     * A plan the game shows; it is kept under its id.
     */
    public static PayPlanInfo create(String name, String id, String price, String successTip, String sku, int priceType) {
        PayPlanInfo info = create(sku);
        info.name = name;
        info.id = id;
        info.price = price;
        info.successTip = successTip;
        info.priceType = priceType;
        info.productType = priceType == PRODUCT_TYPE_SUBS ? PRODUCT_TYPE_SUBS : PRODUCT_TYPE_INAPP;
        if (!TextUtils.isEmpty(id)) {
            PLANS.put(id, info);
        }
        return info;
    }

    /**
     * A plan of the game's goods: its description and the modules it unlocks.
     */
    public static PayPlanInfo create(String name, String desc, String id, String price, String sku, int priceType,
                                     List<String> moduleIdList) {
        PayPlanInfo info = create(name, id, price, null, sku, priceType);
        info.desc = desc;
        info.payModuleIdList = moduleIdList;
        return info;
    }

    /**
     * The plan of a pay method the game's pay callers hand in.
     */
    public static PayPlanInfo from(PayMethodData data) {
        PayPlanInfo info = create(data.getProductName(), data.getProductDes(), data.getProductId(), data.getPrice(),
                data.getSku(), data.getPriceType(), data.getModuleIDList());
        info.successTip = data.getPaySuccessTip();
        return info;
    }

    /**
     * The plan as a pay method, for the callers that take one.
     */
    public PayMethodData toPayMethodData() {
        PayMethodData data = PayMethodData.createPurchasingData(name, desc, id, price, sku, priceType, payModuleIdList);
        data.setPaySuccessTip(successTip);
        return data;
    }

    /**
     * A plan of the product alone.
     */
    public static PayPlanInfo of(String productId) {
        return create(productId);
    }

    /**
     * The plan kept under the module id, else a plan whose product is that id.
     */
    public static PayPlanInfo fromModuleId(String moduleId) {
        PayPlanInfo found = findById(moduleId);
        if (found != null) {
            return found;
        }
        PayPlanInfo info = create(moduleId);
        info.id = moduleId;
        return info;
    }

    public static PayPlanInfo findById(String id) {
        return id == null ? null : PLANS.get(id);
    }

    /**
     * The purchase this one replaces (a subscription change).
     */
    public void setPurchaseInfo(String oldSku, String oldPurchaseToken) {
        this.oldSku = oldSku;
        this.oldPurchaseToken = oldPurchaseToken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * The store's product id: the sku.
     */
    public String getProductId() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getSuccessTip() {
        return successTip;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getPayType() {
        return payType;
    }

    /**
     * 2 pays a subscription.
     */
    public void setPayType(int payType) {
        this.payType = payType;
        if (payType == PRODUCT_TYPE_SUBS) {
            productType = PRODUCT_TYPE_SUBS;
        }
    }

    public boolean isNativePay() {
        return nativePay;
    }

    public void setNativePay(boolean nativePay) {
        this.nativePay = nativePay;
    }

    public List<String> getOfferTags() {
        return offerTags;
    }

    public void setOfferTags(List<String> offerTags) {
        this.offerTags = offerTags;
    }

    public List<String> getPayModuleIdList() {
        return payModuleIdList;
    }

    public void setPayModuleIdList(List<String> payModuleIdList) {
        this.payModuleIdList = payModuleIdList;
    }

    public String getOldSku() {
        return oldSku;
    }

    public String getOldPurchaseToken() {
        return oldPurchaseToken;
    }

    /**
     * A plan the pay module gives free for a limited time (PayMethodData.isLimitFree): the shop
     * then reports it as limited-free instead of selling it.
     */
    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    /**
     * Set when a pay module itself takes the payment (PayMethodData.isDirectPurchase).
     */
    public boolean isProcessing() {
        return processing;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }
}
