/*
 * Carries two Item entries, indexVip and detailVip, each holding display strings (link, font
 * colour, button picture, text, background picture) and an int isShow. Both entries stay null
 * until their setters run, and nothing here checks or converts values. Callers must null-check
 * getIndexVip or getDetailVip before reading an Item's fields.
 */
package com.ralbetec.jalnoren.eshop.bean;

public class ProductCompare {
    /**
     * Both start null; the setters store the given Item reference as is, with no validation.
     */
    private Item indexVip, detailVip;

    public Item getDetailVip() {
        return detailVip;
    }

    public void setDetailVip(Item detailVip) {
        this.detailVip = detailVip;
    }

    public Item getIndexVip() {
        return indexVip;
    }

    public void setIndexVip(Item indexVip) {
        this.indexVip = indexVip;
    }

    /**
     * One compared item; the string fields default to null and isShow defaults to 0.
     */
    public static class Item {
        /**
         * Each string is stored verbatim; fontColor stays text and is not parsed into a colour
         * here.
         */
        private String link, fontColor, btnPic, text, bgPic;
        private int isShow;

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getText() {
            return text;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getBgPic() {
            return bgPic;
        }

        public void setBgPic(String bgPic) {
            this.bgPic = bgPic;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setBtnPic(String btnPic) {
            this.btnPic = btnPic;
        }

        public String getBtnPic() {
            return btnPic;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getLink() {
            return link;
        }
    }
}
