package com.ralbetec.jalnoren.eshop.detail.bean;

import android.text.TextUtils;

import androidx.annotation.IntDef;

/**
 * @desc：适配图片和视频数据混合列表
 */
public class ProductItem {
    @ItemType
    private int itemType;

    /**
     * Returns the value passed as name to the four-argument constructor. setName does not change
     * it.
     */
    public String getGoodsId() {
        return name;
    }

    private String name;
    private String id;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The view type depends only on id. A non-empty id gives VIDEO, and a null or empty id gives
     * IMAGE, whatever itemType holds.
     */
    public int getViewType() {
        if (!TextUtils.isEmpty(id)) {
            return ItemType.VIDEO;
        } else {
            return ItemType.IMAGE;
        }
    }

    /**
     * Writes id, the field that getName and getViewType read, so a non-empty value here makes the
     * item a VIDEO.
     */
    public void setName(String name) {
        this.id = name;
    }

    public ProductItem() {

    }

    public String getId() {
        return goodsId;
    }

    public String getName() {
        return id;
    }

    public ProductItem(String url, String id, int itemType, String name) {
        this.goodsId = url;
        this.id = id;
        this.itemType = itemType;
        this.name = name;
    }

    public void setId(String url) {
        this.goodsId = url;
    }

    @IntDef(value = {
            ItemType.IMAGE,
            ItemType.VIDEO
    })
    public @interface ItemType {
        int IMAGE = 0;
        int VIDEO = 1;
    }
    private String goodsId;
}
