/*
 * Holds the outcome of one bid: whether it won, its own price, the winning price, the winning
 * provider and a loss-reason code. getLossReson turns that code into a label.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.core.AdProviderType;

/**
 * Describe:竞价结果
 */
public class AdBiddingResult {
    /**
     * Codes 8 to 10 are not defined, so getLossReson gives them the same default label as 13.
     */
    public static final int LOSS_REASON_SUCCESS = 0;
    public static final int LOSS_REASON_LOW_PRICE = 1;//竞价失败，自身广告价格不具备竞争力
    public static final int LOSS_REASON_TIME_OUT = 2;//竞价失败，返回超时
    public static final int LOSS_REASON_NO_AD = 3;//竞价失败，无广告回包
    public static final int LOSS_REASON_FLOORPRICE_LIMIT = 4;//竞价失败，未超过底价限制
    public static final int LOSS_REASON_REQUEST_PRICE_FAIL = 5;//询价失败
    public static final int LOSS_REASON_REQUEST_PRICE_LOW_PRICE = 6;//询价未超过底价限制
    public static final int LOSS_REASON_REQUEST_PRICE_TIMEOUT = 7;//询价超时
    public static final int LOSS_REASON_AD_DATA_ERROR = 11;//回包不合法
    public static final int LOSS_REASON_INTERNAL_ERROR = 12;//内部错误
    public static final int LOSS_REASON_OTHER = 13;

    private boolean win;//是否胜出
    /**
     * This defaults to 0, which is LOSS_REASON_SUCCESS, so a losing result must set its reason
     * explicitly or it reads as success.
     */
    private int lossReason;
    /**
     * Both prices are floats that stay 0 until their setters run.
     */
    private float price;//本次竞价价格
    private float secondPrice;//竞价胜出方的价格
    /**
     * This stays null until setWinAdProviderType runs.
     */
    private AdProviderType winAdProviderType;//竞价胜出的广告方

    /**
     * A static lookup that needs no instance; any code without its own case, for example 9 or -1,
     * returns the same label as LOSS_REASON_OTHER.
     */
    public static String getLossReson(int lossReason) {

        switch (lossReason) {
            case LOSS_REASON_SUCCESS:
                return "成功";
            case LOSS_REASON_LOW_PRICE:
                return "竞争力不足";
            case LOSS_REASON_TIME_OUT:
                return "返回超时";
            case LOSS_REASON_NO_AD:
                return "无广告回包";
            case LOSS_REASON_FLOORPRICE_LIMIT:
                return "未超过底价限制";
            case LOSS_REASON_REQUEST_PRICE_FAIL:
                return "询价失败";
            case LOSS_REASON_REQUEST_PRICE_LOW_PRICE:
                return "询价未超过底价限制";
            case LOSS_REASON_REQUEST_PRICE_TIMEOUT:
                return "询价超时";
            case LOSS_REASON_AD_DATA_ERROR:
                return "回包不合法";
            case LOSS_REASON_INTERNAL_ERROR:
                return "内部错误";
            case LOSS_REASON_OTHER:
            default:
                return "其他";
        }
    }

    public int getLossReason() {
        return lossReason;
    }

    public void setLossReason(int lossReason) {
        this.lossReason = lossReason;
    }

    public float getSecondPrice() {
        return secondPrice;
    }

    public void setSecondPrice(float secondPrice) {
        this.secondPrice = secondPrice;
    }


    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public AdProviderType getWinAdProviderType() {
        return winAdProviderType;
    }

    public void setWinAdProviderType(AdProviderType winAdProviderType) {
        this.winAdProviderType = winAdProviderType;
    }
}
