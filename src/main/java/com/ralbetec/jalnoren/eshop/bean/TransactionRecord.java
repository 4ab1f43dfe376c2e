/*
 * Holds one transaction record as plain fields with getters and setters and no other logic. Every
 * price value (price, originPrice, priceTag) is kept as a String, so no parsing, rounding or
 * currency arithmetic happens here. time is the only primitive field and reads 0 until setTime
 * runs, while every String field reads null until set.
 */
package com.ralbetec.jalnoren.eshop.bean;

public class TransactionRecord {

    /**
     * 名称
     */
    private String name;
    /**
     * 图片链接
     */
    private String image;
    /**
     * 创建时间time
     */
    private long time;
    /**
     * 价格
     */
    private String price;
    /**
     * 状态
     */
    private String status;

    /**
     * 兑换码code
     */
    private String code;

    /**
     * 原价
     */
    private String originPrice;

    /**
     * 价格符号
     */
    private String priceTag;

    /**
     * 描述
     */
    private String desc;

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Any long is accepted; the bean neither checks the value nor states its unit.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImage() {
        return image;
    }

    /**
     * Stored verbatim; joining it with priceTag or originPrice for display is left to the caller.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getTime() {
        return time;
    }
}
