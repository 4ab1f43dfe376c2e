/*
 * Holds a list of ProductDetailBean entries; it starts empty, and setGoods stores whatever list it
 * gets, null included.
 */
package com.ralbetec.jalnoren.eshop.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsList {
    private List<ProductDetailBean> goods = new ArrayList<>();

    public void setGoods(List<ProductDetailBean> goods) {
        this.goods = goods;
    }

    public List<ProductDetailBean> getGoods() {
        return goods;
    }
}
