/*
 * Holds the descriptive data for one recommended app: numeric IDs, a name, a package key, several
 * raw string payloads and four image references. Each image reference is a nested holder that
 * pairs a material ID with a URL. There is one holder class per image slot, so the landscape,
 * small landscape, vertical and logo slots are separate types even though their shape is
 * identical. Fields are public and also reachable through plain getters and setters, and only
 * getPackageNameKey changes what it returns. PlacesInfoBean extends this class, so each place
 * response object carries every field here too.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

/**
 * App所需信息
 */
public class AppInfoBean {


    /**
     * AppID
     */
    public int appID ;
    /**
     * 应用名称
     */
    public String appName;
    /**
     * 绑点ID
     */
    public int productID;
    /**
     * 绑点ID
     */
    public int appProductID;
    /**
     * 附加数据
     */
    public String extendedData;
    /**
     * 横图
     */
    public LandscapeMinPicBean landscapeMinPic;
    /**
     * 横图
     */
    public LandscapePicBean landscapePic;
    /**
     * LOGO
     */
    public LogoUrlBean logoUrl;
    /**
     * 未上架市场
     */
    public String unPublishedMarkets;
    /**
     * 竖图
     */
    public VerticalPicBean verticalPic;
    /**
     * 包名
     */
    public String packageNameKey ;

    /**
     * 渠道包名
     */
    public String marketPackageNameData;

    /**
     * 渠道静默下载数据
     */
    public String marketSilentData;

    /**
     * 包数据
     */
    public String packageData;

    /**
     * Returns the stored string as is, with no parsing, so a null field comes back as null, unlike
     * getPackageNameKey.
     */
    public String getMarketPackageNameData() {
        return marketPackageNameData;
    }

    public String getMarketSilentData() {
        return marketSilentData;
    }

    public String getPackageData() {
        return packageData;
    }

    public void setMarketSilentData(String marketSilentData) {
        this.marketSilentData = marketSilentData;
    }

    public void setPackageData(String packageData) {
        this.packageData = packageData;
    }

    /**
     * appID, productID and appProductID are three independent int fields. One that is never set
     * stays 0, so 0 cannot be told apart from an unset ID.
     */
    public int getAppID() {
        return appID;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Reads appProductID only, which is separate from productID even though both fields carry the
     * same doc comment.
     */
    public int getAppProductID() {
        return appProductID;
    }

    public String getExtendedData() {
        return extendedData;
    }

    public LandscapeMinPicBean getLandscapeMinPic() {
        return landscapeMinPic;
    }

    public LandscapePicBean getLandscapePic() {
        return landscapePic;
    }

    public LogoUrlBean getLogoUrl() {
        return logoUrl;
    }

    /**
     * Maps a null key to the empty string, so callers can compare the result or call methods on it
     * without a null check. As a result, an unset key and an empty one look the same here.
     */
    public String getPackageNameKey() {
        return (packageNameKey==null?"":packageNameKey);
    }

    public int getProductID() {
        return productID;
    }

    /**
     * Returns the raw string; this class does not split it into individual markets.
     */
    public String getUnPublishedMarkets() {
        return unPublishedMarkets;
    }

    public VerticalPicBean getVerticalPic() {
        return verticalPic;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setMarketPackageNameData(String marketPackageNameData) {
        this.marketPackageNameData = marketPackageNameData;
    }

    public void setAppProductID(int appProductID) {
        this.appProductID = appProductID;
    }

    public void setExtendedData(String extendedData) {
        this.extendedData = extendedData;
    }

    public void setLandscapeMinPic(LandscapeMinPicBean landscapeMinPic) {
        this.landscapeMinPic = landscapeMinPic;
    }

    public void setLandscapePic(LandscapePicBean landscapePic) {
        this.landscapePic = landscapePic;
    }

    public void setLogoUrl(LogoUrlBean logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setPackageNameKey(String packageNameKey) {
        this.packageNameKey = packageNameKey;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public void setUnPublishedMarkets(String unPublishedMarkets) {
        this.unPublishedMarkets = unPublishedMarkets;
    }

    public void setVerticalPic(VerticalPicBean verticalPic) {
        this.verticalPic = verticalPic;
    }

    /**
     * Image holder for the vertical slot: a materialID, which is 0 when never set, plus a url. The
     * sibling holders below share this shape but are distinct types, so one cannot be assigned to
     * a field typed as another.
     */
    public static class VerticalPicBean {
        /**
         * MaterialID
         * 素材id
         */
        public int materialID;
        /**
         * 地址
         */
        public String url;

        public int getMaterialID() {
            return materialID;
        }

        public String getUrl() {
            return url;
        }

        public void setMaterialID(int materialID) {
            this.materialID = materialID;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class LandscapePicBean {
        /**
         * MaterialID
         * 素材id
         */
        public int materialID;
        /**
         * 地址
         */
        public String url;

        public int getMaterialID() {
            return materialID;
        }

        public String getUrl() {
            return url;
        }

        public void setMaterialID(int materialID) {
            this.materialID = materialID;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class LogoUrlBean {
        /**
         * MaterialID
         * 素材id
         */
        public int materialID;
        /**
         * 地址
         */
        public String url;

        public int getMaterialID() {
            return materialID;
        }

        public String getUrl() {
            return url;
        }

        public void setMaterialID(int materialID) {
            this.materialID = materialID;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Carries the same material ID and URL pair as the other image holders, typed separately under
     * its own name.
     */
    public static class AdvertisingPicBean {
        /**
         * MaterialID
         * 素材id
         */
        public int materialID;
        /**
         * 地址
         */
        public String url;

        public int getMaterialID() {
            return materialID;
        }

        public String getUrl() {
            return url;
        }

        public void setMaterialID(int materialID) {
            this.materialID = materialID;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Backs the landscapeMinPic field; the url is stored without any check, so it may be null or
     * empty.
     */
    public static class LandscapeMinPicBean {
        /**
         * MaterialID
         * 素材id
         */
        public int materialID;
        /**
         * 地址
         */
        public String url;

        public int getMaterialID() {
            return materialID;
        }

        public String getUrl() {
            return url;
        }

        public void setMaterialID(int materialID) {
            this.materialID = materialID;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
