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
     * Returns the value passed as goodsId to the four-argument constructor. setVideoUrl does not
     * change it.
     */
    public String getGoodsId() {
        return goodsId;
    }

    private String goodsId;
    private String videoUrl;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The view type depends only on videoUrl. A non-empty videoUrl gives VIDEO, and a null or empty
     * videoUrl gives IMAGE, whatever itemType holds.
     */
    public int getViewType() {
        if (!TextUtils.isEmpty(videoUrl)) {
            return ItemType.VIDEO;
        } else {
            return ItemType.IMAGE;
        }
    }

    /**
     * Writes videoUrl, the field that getVideoUrl and getViewType read, so a non-empty value here
     * makes the item a VIDEO.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public ProductItem() {

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public ProductItem(String imageUrl, String videoUrl, int itemType, String goodsId) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.itemType = itemType;
        this.goodsId = goodsId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @IntDef(value = {
            ItemType.IMAGE,
            ItemType.VIDEO
    })
    public @interface ItemType {
        int IMAGE = 0;
        int VIDEO = 1;
    }
    private String imageUrl;
}
