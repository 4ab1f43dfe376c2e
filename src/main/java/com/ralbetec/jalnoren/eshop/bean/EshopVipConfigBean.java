/*
 * Holds two VIP banner settings, indexVip and detailVip. Each is a VipConfigBean with a show flag,
 * background and button images, text, font colour and link. Both fields start null, and the
 * getters return them without supplying a default.
 */
package com.ralbetec.jalnoren.eshop.bean;

public class EshopVipConfigBean {

    private VipConfigBean indexVip;
    private VipConfigBean detailVip;

    public VipConfigBean getIndexVip() {
        return indexVip;
    }

    public void setIndexVip(VipConfigBean indexVip) {
        this.indexVip = indexVip;
    }

    public VipConfigBean getDetailVip() {
        return detailVip;
    }

    public void setDetailVip(VipConfigBean detailVip) {
        this.detailVip = detailVip;
    }

    public static class VipConfigBean {

        /**
         * Kept as an int, not a boolean, and it defaults to 0. The bean does no conversion, so
         * callers decide which values mean the banner is shown.
         */
        private int isShow;
        private String bgPic;
        private String btnPic;
        private String text;
        private String fontColor;
        private String link;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getBgPic() {
            return bgPic;
        }

        public void setBgPic(String bgPic) {
            this.bgPic = bgPic;
        }

        public String getBtnPic() {
            return btnPic;
        }

        public void setBtnPic(String btnPic) {
            this.btnPic = btnPic;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
