/*
 * Data holder for the shop home page look. It holds a background image, pay button images, a pay
 * stroke colour, a local background path, and a nested DetailBean with a second set of pay button,
 * ad button and colour values. Every accessor passes its value through unchanged, except
 * getLocalBgPath.
 */
package com.ralbetec.jalnoren.eshop.bean;

import android.text.TextUtils;

public class EshopHomeConfigBean {

    private String pageBgPic;
    private String payBtnBigPic;
    private String payBtnPic;
    /**
     * Null until set; getDetailData returns it as is, so callers must check it before reading
     * nested values.
     */
    private DetailBean detailData;
    private String localBgPath;
    private String payStrokeColor;

    public String getPageBgPic() {
        return pageBgPic;
    }

    public void setPageBgPic(String pageBgPic) {
        this.pageBgPic = pageBgPic;
    }

    public String getPayBtnBigPic() {
        return payBtnBigPic;
    }

    public void setPayBtnBigPic(String payBtnBigPic) {
        this.payBtnBigPic = payBtnBigPic;
    }

    public String getPayBtnPic() {
        return payBtnPic;
    }

    public void setPayBtnPic(String payBtnPic) {
        this.payBtnPic = payBtnPic;
    }

    public DetailBean getDetailData() {
        return detailData;
    }

    public void setDetailData(DetailBean detailData) {
        this.detailData = detailData;
    }

    /**
     * Returns an empty string in place of null or an empty path. For example, a null field yields
     * "", so callers can test with isEmpty and need no null check.
     */
    public String getLocalBgPath() {
        if (!TextUtils.isEmpty(localBgPath)) {
            return localBgPath;
        }
        return "";
    }

    public void setLocalBgPath(String localBgPath) {
        this.localBgPath = localBgPath;
    }

    public String getPayStrokeColor() {
        return payStrokeColor;
    }

    public void setPayStrokeColor(String payStrokeColor) {
        this.payStrokeColor = payStrokeColor;
    }

    /**
     * Nested group of a pay button image, pay font colour, ad button image and reward stroke
     * colour. All four are plain strings with no defaults, so each getter returns null until its
     * setter is called.
     */
    public static class DetailBean {

        private String payBtnPic;
        private String payFontColor;
        private String adBtnPic;
        private String rewardStrokeColor;

        public String getPayBtnPic() {
            return payBtnPic;
        }

        public void setPayBtnPic(String payBtnPic) {
            this.payBtnPic = payBtnPic;
        }

        public String getPayFontColor() {
            return payFontColor;
        }

        public void setPayFontColor(String payFontColor) {
            this.payFontColor = payFontColor;
        }

        public String getAdBtnPic() {
            return adBtnPic;
        }

        public void setAdBtnPic(String adBtnPic) {
            this.adBtnPic = adBtnPic;
        }

        public String getRewardStrokeColor() {
            return rewardStrokeColor;
        }

        public void setRewardStrokeColor(String rewardStrokeColor) {
            this.rewardStrokeColor = rewardStrokeColor;
        }
    }

}
