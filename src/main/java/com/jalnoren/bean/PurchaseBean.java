/*
 * Immutable pair of a product id and a product type code, built only through two factories:
 * createNonconsumable sets type 1 and createSubs sets type 2. The private constructor keeps any
 * other type value from being created.
 */
package com.jalnoren.bean;

/**
 * Purchase 封装类
 */
public class PurchaseBean {

    /** 商品id */
    private final String productId;

    /** 商品类型 */
    private final int productType;

    private PurchaseBean(String productId, int productType) {
        this.productId = productId;
        this.productType = productType;
    }

    /**
     * 创建非消耗品。
     */
    public static PurchaseBean createNonconsumable(String productId) {
        return new PurchaseBean(productId, 1);
    }

    /**
     * 创建订阅。
     */
    public static PurchaseBean createSubs(String productId) {
        return new PurchaseBean(productId, 2);
    }

    public String getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

}
