/*
 * Describes one purchase: product name and id, price, price type, success tip, source, SKU and
 * scene, each mapped to a JSON key by @SerializedName. Both constructors set the scene to "APP".
 * They leave the SKU empty, coupon support on and the price type at 0 until the setters change
 * them.
 */
package com.jalnoren.bean;

import com.google.gson.annotations.SerializedName;

public class PurchaseDataBean {
    //商品名
    @SerializedName("productName")
    private String mProductName;
    //商品id
    @SerializedName("productId")
    private String mProductId;
    //是否优惠券支付
    @SerializedName("isSupportCoupons")
    private boolean isSupportCoupons = true;
    //商品价格
    @SerializedName("price")
    private String mPrice;
    //升级版付费需要: 0:直接花费 BB币;1:节省BB币;2:购买后返还BB币(VideoBean 里的getPrice()字段)
    @SerializedName("priceType")
    private int mPriceType;

    //支付成功的提示
    @SerializedName("paySuccessTip")
    private String mPaySuccessTip;

    @SerializedName("from")
    private String mFrom;

    /**
     * The SKU starts as an empty string rather than null, so getSku returns "" if it was never
     * set. A null passed to setSku is returned as is.
     */
    @SerializedName("sku")
    private String mSku="";

    /**
     * Neither constructor takes a scene, so setScene is the only way to change it from "APP".
     */
    @SerializedName("scene")
    private String mScene;


    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        mSku = sku;
    }

    public PurchaseDataBean( String productName,String productId, String price, String paySuccessTip, String from) {
        mProductName = productName;
        mProductId = productId;
        mPrice = price;
        mPaySuccessTip = paySuccessTip;
        mFrom = from;
        mScene = "APP";
    }

    /**
     * Same as the five-argument form but stores an empty product name instead of one passed in.
     */
    public PurchaseDataBean(String productId, String price, String paySuccessTip, String from) {
        mProductName = "";
        mProductId = productId;
        mPrice = price;
        mPaySuccessTip = paySuccessTip;
        mFrom = from;
        mScene = "APP";
    }

    /**
     * These getters return stored values without replacing null, so the price, tip or source come
     * back null if null was passed in.
     */
    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String mProductName) {
        this.mProductName = mProductName;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public boolean isSupportCoupons() {
        return isSupportCoupons;
    }

    public void setSupportCoupons(boolean supportCoupons) {
        isSupportCoupons = supportCoupons;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public int getPriceType() {
        return mPriceType;
    }

    public void setPriceType(int priceType) {
        mPriceType = priceType;
    }

    public String getPaySuccessTip() {
        return mPaySuccessTip;
    }

    public void setPaySuccessTip(String paySuccessTip) {
        mPaySuccessTip = paySuccessTip;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getScene() {
        return mScene;
    }

    public void setScene(String scene) {
        mScene = scene;
    }
}
