/*
 * Holds page background and pay-button presentation strings for a product, plus a nested Spec
 * under detailData with more button pictures and colours. Every accessor is a plain field read or
 * write except getLocalBgPath, which turns an unset path into an empty string. No rule links the
 * fields: ProductInfo.payBtnPic and Spec.payBtnPic are separate values and may differ.
 */
package com.ralbetec.jalnoren.eshop.bean;

import android.text.TextUtils;

/**
 * Plain product bean; getters other than getLocalBgPath return null for fields never set.
 */
public class ProductInfo {
    private String localBgPath, payBtnBigPic, pageBgPic, payBtnPic, payStrokeColor;
    /**
     * Null until setDetailData runs, so check getDetailData before reading any Spec field.
     */
    private Spec detailData;

    public void setPayBtnBigPic(String payBtnBigPic) {
        this.payBtnBigPic = payBtnBigPic;
    }

    public String getPayStrokeColor() {
        return payStrokeColor;
    }

    public void setPayBtnPic(String payBtnPic) {
        this.payBtnPic = payBtnPic;
    }

    public void setPayStrokeColor(String payStrokeColor) {
        this.payStrokeColor = payStrokeColor;
    }

    public Spec getDetailData() {
        return detailData;
    }

    public void setDetailData(Spec detailData) {
        this.detailData = detailData;
    }

    public String getPageBgPic() {
        return pageBgPic;
    }

    /**
     * Stores the argument as given, null included; the only normalisation happens on read, in
     * getLocalBgPath.
     */
    public void setLocalBgPath(String localBgPath) {
        this.localBgPath = localBgPath;
    }

    /**
     * Never returns null: a null or empty localBgPath both come back as "", so callers can use it
     * without a null check.
     */
    public String getLocalBgPath() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so a path never set and
        // a path set to empty text both reach the fallback return.
        if (!TextUtils.isEmpty(this.localBgPath)) {
            return this.localBgPath;
        }

        return "";
    }

    public String getPayBtnBigPic() {
        return payBtnBigPic;
    }

    public void setPageBgPic(String pageBgPic) {
        this.pageBgPic = pageBgPic;
    }

    public String getPayBtnPic() {
        return payBtnPic;
    }

    /**
     * Nested spec whose four strings start null and are set independently of the outer class's
     * fields of similar names.
     */
    public static class Spec {
        private String payFontColor;
        private String adBtnPic;
        private String rewardStrokeColor;
        private String payBtnPic;

        public void setPayBtnPic(String payBtnPic) {
            this.payBtnPic = payBtnPic;
        }

        public String getAdBtnPic() {
            return adBtnPic;
        }

        public void setPayFontColor(String payFontColor) {
            this.payFontColor = payFontColor;
        }

        public String getPayFontColor() {
            return payFontColor;
        }

        public void setRewardStrokeColor(String rewardStrokeColor) {
            this.rewardStrokeColor = rewardStrokeColor;
        }

        public String getPayBtnPic() {
            return payBtnPic;
        }

        public String getRewardStrokeColor() {
            return rewardStrokeColor;
        }

        public void setAdBtnPic(String adBtnPic) {
            this.adBtnPic = adBtnPic;
        }
    }
}
