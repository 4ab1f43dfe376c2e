/*
 * Wraps a list of product details. The list starts empty rather than null, but the setter can
 * replace it with any list, including null.
 */
package com.ralbetec.jalnoren.eshop.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description      : 用于存放商品列表
 */

public class InAppProductBean {

    private List<ProductDetailBean> inAppGoodsInfoList = new ArrayList<>();

    public List<ProductDetailBean> getInAppGoodsInfoList() {
        return inAppGoodsInfoList;
    }

    public void setInAppGoodsInfoList(List<ProductDetailBean> inAppGoodsInfoList) {
        this.inAppGoodsInfoList = inAppGoodsInfoList;
    }
}
