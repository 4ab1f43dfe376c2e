/*
 * Holds one recommended app for a placement as the server sends it, and fills in the rest from the
 * placement and from per-app info. getFinalData does the assembly. It copies placement fields,
 * then app fields from a map keyed by app ID, then picks image resources by image type. The result
 * is either a single download URL or a map of URLs keyed by type. Later calls work on that
 * assembled state: isErrorData validates it, checkIsJumpMarket resolves the market tag and the
 * package name to open, and checkPlayAudio picks a local sound file. The path and stats-key
 * helpers derive file paths and a hash from these fields.
 */
package com.ralbetec.jalnoren.wmrecommend.core.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.bbmarket.BBMarketSDKManager;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRCollectionUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRFileUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRMD5Util;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRStringUtil;
import com.ralbetec.jalnoren.wmrecommend.core.business.AppCacheManager;
import com.ralbetec.jalnoren.wmrecommend.core.business.AppEnvironment;
import com.ralbetec.jalnoren.wmrecommend.core.defaultdata.util.AssetsLoadState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 从服务端返回的数据
 */

public class RecommendsBean extends PlacesInfoBean {

    /**
     * Read from the JSON key "placeID", but getFinalData always overwrites it with the placeID the
     * caller passes in.
     */
    @SerializedName("placeID")
    public int places;
    /**
     * DownloadUrl
     */
    public String downloadResourceUrl;
    /**
     * Maps an image type code (1 to 4) to its download URL. It is filled only when the place has a
     * cached config listing several image types; otherwise the single downloadResourceUrl is used
     * instead.
     */
    public Map<Integer, String> downloadResourceUrlMap;
    public int recommendID;
    public int recommentType;
    public int tag;
    /**
     * 包名:标识符
     */
    @SerializedName("ident")
    public String identifier;
    /**
     * 头条点击时上报
     */
    public String botID;
    /**
     * 点击状态
     */
    public int clickState;
    /**
     * 图片地址转本地地址
     * 默认数据传地址
     */
    public String localImagePath;
    /**
     * Created lazily by its getter like downloadResourceUrlMap; nothing in this class puts entries
     * into it.
     */
    public Map<Integer, String> localImagePathMap;
    /**
     * 音频文件本地路径
     *
     * @description 音频地址 就存在bean中了
     */
    public String localSoundPath;
    //音频时长
    public int soundDuration;
    public int updateTime;
    /**
     * One of the two conditions isJumpMarketAction checks, together with a non-empty market tag.
     */
    public boolean executeOpenMarket;
    /**
     * 跳转应用市场的包名
     * 具体方法：
     * 见方法 getCurJumpMarketPackageName
     */
    public String curJumpMarketPackageName;
    /**
     * 市场的tag
     * 见方法 checkIsJumpMarket
     */
    public String mMarketTag;
    /**
     * getUTMDataFromRecommend hands this out only when it is non-empty.
     */
    public Map<String, String> utmData;
    /**
     * Cache filled by getRecommendsApkData; once set, packageData is cleared and no longer parsed.
     */
    public RecommendsApkData apkData;
    /**
     * Stays 0 until a picture is chosen in getFinalData; the value -1 is what isDefaultData treats
     * as default material, and the value is part of getStatsKey.
     */
    public int materialID = 0;

    /**
     * 默认区域代码为1
     * 这个字段的用途：
     * 1）判断版本；
     * 2）上报
     */
    public String areaCode = "1";

    public int imageType;


    /**
     * Returns null without touching any field when the app map is empty; otherwise it mutates this
     * bean in place and returns the same object. Placement fields are always copied, the algorithm
     * ID only when recommentType is 2, and show times only when this bean has none (0 or less).
     * App-derived fields and pictures are set only if the map holds this bean's app ID; without
     * that entry the bean comes back with placement data alone.
     */
    public RecommendsBean getFinalData(int placeID, PlacesInfoBean placesInfoBean, Map<Integer, AppInfoBean> appInfoBeanMap) {
        // 检查空数据
        if (WMRCollectionUtil.isEmpty(appInfoBeanMap)) {
            return null;
        }

        // 数据整理，后台只给了部分数据，这个方法将我们的组装成完整的数据集
        setPlaces(placeID);
        setKey(placesInfoBean.getKey());
        setTrafficGroupID(placesInfoBean.getTrafficGroupID());
        setUi(placesInfoBean.getUi());

        // 算法和类型的处理
        if (recommentType == 2) {
            setAlgorithmID(placesInfoBean.getAlgorithmID());        // 算法id
        }
        setAbGroupNo(placesInfoBean.getAbGroupNo());                // abTestID
        setIsContrast(placesInfoBean.getIsContrast());              // 是否是对照组(A/B测试)
        if (getShowTimes() <= 0) {
            setShowTimes(placesInfoBean.getShowTimes());            // 获得展示次数
        }

        // 包含当前应用，处理具体的数据
        if (appInfoBeanMap.containsKey(this.getAppID())) {
            setAppProductID(appInfoBeanMap.get(this.getAppID()).getAppProductID());
            setProductID(appInfoBeanMap.get(this.getAppID()).getProductID());
            // 覆盖数据
            if (TextUtils.isEmpty(this.getAppName())) {
                // An app name that came with the recommendation is kept; the map only fills in a
                // blank one.
                setAppName(appInfoBeanMap.get(this.getAppID()).getAppName());
            }
            setPackageData(appInfoBeanMap.get(this.getAppID()).getPackageData());
            // 静默市场列表
            setMarketSilentData(appInfoBeanMap.get(this.getAppID()).getMarketSilentData());

            setMarketPackageNameData(appInfoBeanMap.get(this.getAppID()).getMarketPackageNameData());
            setUnPublishedMarkets(appInfoBeanMap.get(this.getAppID()).getUnPublishedMarkets());
            // 国内外包名处理
            setPackageNameKey(AppEnvironment.getInstance().isOverseas() ? appInfoBeanMap.get(this.getAppID()).getPackageNameKey() + ".overseas" : appInfoBeanMap.get(this.getAppID()).getPackageNameKey());
            // With a cached place config, every listed image type is processed in multi mode: URLs
            // go into downloadResourceUrlMap by type and all pictures are kept. Otherwise one type
            // is processed in single mode, which sets downloadResourceUrl and clears the other
            // three pictures. A type of -1 (no material) matches no case, so nothing is set.
            if (AppCacheManager.getInstance().hasPlace(placeID)) {
                PlaceConfig placeInfoBean = AppCacheManager.getInstance().getPlaceInfo(placeID);
                /**
                 * @description 获得这个位置的素材List
                 */
                List<Integer> imageTypeList = placeInfoBean.getImageTypeList();
                for (Integer imageType : imageTypeList) {
                    processDownloadUrlWithImageType(appInfoBeanMap, imageType, true, false);
                }
            } else {
                //  返回 当前位置的第一个素材类型，没有则为 -1
                processDownloadUrlWithImageType(appInfoBeanMap, AppCacheManager.getInstance().getImageType(placeID), false, true);
            }
        }
        return this;
    }

    /**
     * True when this recommendation's app ID equals the currentAppId held by AppEnvironment.
     */
    public boolean isCurApp() {
        return this.getAppID() == AppEnvironment.getInstance().currentAppId;
    }


    /**
     * Each check helper here answers whether a picture is missing: true for a null picture object
     * or an empty URL.
     */
    private boolean checkLandscapePic() {
        if (null == this.getLandscapePic()) {
            return true;
        } else {
            return TextUtils.isEmpty(this.getLandscapePic().getUrl());
        }
    }

    private boolean checkVerticalPic() {
        if (null == this.getVerticalPic()) {
            return true;
        } else {
            return TextUtils.isEmpty(this.getVerticalPic().getUrl());
        }
    }

    private boolean checkLogo() {
        if (null == this.getLogoUrl()) {
            return true;
        } else {
            return TextUtils.isEmpty(this.getLogoUrl().getUrl());
        }
    }

    private boolean checkLandscapeMinPic() {
        if (null == this.getLandscapeMinPic()) {
            return true;
        } else {
            return TextUtils.isEmpty(this.getLandscapeMinPic().getUrl());
        }
    }

    /**
     * Returns true at the first listed type whose picture is missing. Unknown type codes count as
     * present, and an empty list gives false. For example, [1, 3] with a landscape URL but a null
     * logo returns true when it reaches 3.
     */
    private boolean isErrorResource(List<Integer> imageTypeList) {
        for (int imageType : imageTypeList) {
            boolean checkResult = false;
            switch (imageType) {
                case 1:
                    checkResult = checkLandscapePic();
                    break;
                case 2:
                    checkResult = checkVerticalPic();
                    break;
                case 3:
                    checkResult = checkLogo();
                    break;
                case 4:
                    checkResult = checkLandscapeMinPic();
                    break;
                default:
                    break;
            }
            // 只要有一个是错误的，就返回错误
            if (checkResult) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type codes map to pictures as 1 landscape, 2 vertical, 3 logo and 4 landscape-min; any other
     * value does nothing. isMultiImageType chooses between storing into the map by type and
     * setting the single URL. isOneTimeRequest clears the other three pictures so only the chosen
     * one remains.
     */
    private void processDownloadUrlWithImageType(Map<Integer, AppInfoBean> appInfoBeanMap, Integer imageType, boolean isMultiImageType, boolean isOneTimeRequest) {
        switch (imageType) {
            case 1:
                processLandscapePic(appInfoBeanMap, isMultiImageType, isOneTimeRequest);
                break;
            case 2:
                processVerticalPic(appInfoBeanMap, isMultiImageType, isOneTimeRequest);
                break;
            case 3:
                processLogo(appInfoBeanMap, isMultiImageType, isOneTimeRequest);
                break;
            case 4:
                processLandscapeMinPic(appInfoBeanMap, isMultiImageType, isOneTimeRequest);
                break;
            default:
                break;
        }
    }

    /**
     * A picture already on the bean wins; the app map's picture only fills a null one. The map
     * lookup needs this app ID to be present, which getFinalData checks before it calls here.
     */
    private void processLandscapePic(Map<Integer, AppInfoBean> appInfoBeanMap, boolean isMultiImageType, boolean isOneTimeRequest) {
        if (null == this.getLandscapePic()) {
            this.setLandscapePic(appInfoBeanMap.get(this.getAppID()).getLandscapePic());
        }
        if (this.getLandscapePic() != null) {
            if (isMultiImageType) {
                this.getDownloadResourceUrlMap().put(1, this.getLandscapePic().getUrl());
            } else {
                this.setDownloadResourceUrl(this.getLandscapePic().getUrl());
            }
            // In multi mode each processed type overwrites materialID, so the last type in the
            // list that has a picture decides it.
            this.setMaterialID(this.getLandscapePic().getMaterialID());
        }
        // After this clearing, isErrorResource would report the other three types as missing.
        if (isOneTimeRequest) {
            this.setVerticalPic(null);
            this.setLandscapeMinPic(null);
            this.setLogoUrl(null);
        }
    }

    /**
     * Same steps as processLandscapePic, for the vertical picture stored under key 2.
     */
    private void processVerticalPic(Map<Integer, AppInfoBean> appInfoBeanMap, boolean isMultiImageType, boolean isOneTimeRequest) {
        if (null == this.getVerticalPic()) {
            this.setVerticalPic(appInfoBeanMap.get(this.getAppID()).getVerticalPic());
        }
        if (this.getVerticalPic() != null) {
            if (isMultiImageType) {
                this.getDownloadResourceUrlMap().put(2, this.getVerticalPic().getUrl());
            } else {
                this.setDownloadResourceUrl(this.getVerticalPic().getUrl());
            }
            this.setMaterialID(this.getVerticalPic().getMaterialID());
        }
        if (isOneTimeRequest) {
            this.setLandscapePic(null);
            this.setLandscapeMinPic(null);
            this.setLogoUrl(null);
        }
    }

    /**
     * Same steps for the logo under key 3, except that the material ID is taken only in single-URL
     * mode; in multi mode materialID keeps whatever an earlier type set.
     */
    private void processLogo(Map<Integer, AppInfoBean> appInfoBeanMap, boolean isMultiImageType, boolean isOneTimeRequest) {
        if (null == this.getLogoUrl()) {
            this.setLogoUrl(appInfoBeanMap.get(this.getAppID()).getLogoUrl());
        }
        if (this.getLogoUrl() != null) {
            if (isMultiImageType) {
                this.getDownloadResourceUrlMap().put(3, this.getLogoUrl().getUrl());
            } else {
                this.setDownloadResourceUrl(this.getLogoUrl().getUrl());
                this.setMaterialID(this.getLogoUrl().getMaterialID());
            }

        }
        if (isOneTimeRequest) {
            this.setVerticalPic(null);
            this.setLandscapeMinPic(null);
            this.setLandscapePic(null);
        }
    }

    /**
     * Same steps as processLandscapePic, for the landscape-min picture stored under key 4.
     */
    private void processLandscapeMinPic(Map<Integer, AppInfoBean> appInfoBeanMap, boolean isMultiImageType, boolean isOneTimeRequest) {
        if (null == this.getLandscapeMinPic()) {
            this.setLandscapeMinPic(appInfoBeanMap.get(this.getAppID()).getLandscapeMinPic());
        }
        if (this.getLandscapeMinPic() != null) {
            if (isMultiImageType) {
                this.getDownloadResourceUrlMap().put(4, this.getLandscapeMinPic().getUrl());
            } else {
                this.setDownloadResourceUrl(this.getLandscapeMinPic().getUrl());
            }
            this.setMaterialID(this.getLandscapeMinPic().getMaterialID());
        }
        if (isOneTimeRequest) {
            this.setVerticalPic(null);
            this.setLandscapePic(null);
            this.setLogoUrl(null);
        }
    }


    /**
     * 判断数据是否不完整：
     * 1- 标识符为空
     * 2- 包名key为空
     * 3- 素材资源缺失
     * 4- 图片检查 只在 isFirst 为 true 时进行
     *
     * @param isFirst
     */
    public boolean isErrorData(boolean isFirst, List<Integer> imageTypeList) {
        // 标识符&包名key为空
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(this.getPackageNameKey())) {
            return true;
        }

        // 检查图片的资源
        if (isErrorResource(imageTypeList)) {
            // An empty imageTypeList passes this check, so only the identifier, the package key
            // and the optional local-image test can reject the data.
            return true;
        }

        // 检查本地图片是否存在
        if (isFirst) {
            // Uses the place ID set by getFinalData together with the local image path, which
            // default data carries.
            if (!AssetsLoadState.isImageExists(places, localImagePath)) {
                return true;
            }
        }

        return false;
    }

    /**
     * @description 检查当前接入的市场，是不是我们当前用户要跳转的市场
     */
    public void checkIsJumpMarket() {
        /**
         * @description 获取market标签
         */
        mMarketTag = BBMarketSDKManager.get()
                .getMarketTag(this.getUnPublishedMarkets());
        /**
         * @description 不为 空
         */
        if (!TextUtils.isEmpty(mMarketTag)) {
            // mMarketTag is stored even when it is empty, so isExistMarketTag and getMarketTag
            // always reflect the latest call. curJumpMarketPackageName changes only for a
            // non-empty tag and otherwise keeps its earlier value.
            handleJumpMarketPackageName(mMarketTag);
        }
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Like getIdentifier, getDownloadResourceUrl, getLocalImagePath and getMarketTag, this returns
     * "" for a null field so callers can concatenate it without checks.
     */
    public String getBotID() {
        return null == botID ? "" : botID;
    }

    public void setBotID(String botID) {
        this.botID = botID;
    }

    public int getClickState() {
        return clickState;
    }

    public void setClickState(int clickState) {
        this.clickState = clickState;
    }

    public String getIdentifier() {
        return null == identifier ? "" : identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getRecommendID() {
        return recommendID;
    }

    public void setRecommendID(int recommendID) {
        this.recommendID = recommendID;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getPlaces() {
        return places;
    }

    public void setPlaces(int places) {
        this.places = places;
    }

    public String getDownloadResourceUrl() {
        return null == downloadResourceUrl ? "" : downloadResourceUrl;
    }

    /**
     * Created on first access and then kept, so the process helpers can put into it directly; a
     * map given to the setter is used as it is.
     */
    public Map<Integer, String> getDownloadResourceUrlMap() {
        if (null == downloadResourceUrlMap) {
            downloadResourceUrlMap = new HashMap<>();
        }
        return downloadResourceUrlMap;
    }

    public void setDownloadResourceUrlMap(Map<Integer, String> downloadResourceUrlMap) {
        this.downloadResourceUrlMap = downloadResourceUrlMap;
    }

    public void setDownloadResourceUrl(String downloadResourceUrl) {
        this.downloadResourceUrl = downloadResourceUrl;
    }

    public Map<String, String> getUtmData() {
        return utmData;
    }

    public void setUtmData(Map<String, String> utmData) {
        this.utmData = utmData;
    }


    public String getLocalImagePath() {
        return null == localImagePath ? "" : localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public Map<Integer, String> getLocalImagePathMap() {
        if (null == localImagePathMap) {
            localImagePathMap = new HashMap<>();
        }
        return localImagePathMap;
    }

    public void setLocalImagePathMap(Map<Integer, String> localImagePathMap) {
        this.localImagePathMap = localImagePathMap;
    }

    public boolean isExecuteOpenMarket() {
        return executeOpenMarket;
    }

    public void setExecuteOpenMarket(boolean executeOpenMarket) {
        this.executeOpenMarket = executeOpenMarket;
    }

    /**
     * Falls back to the app's package name key when no market-specific name was resolved, for
     * example when no entry matched the market tag.
     */
    public String getCurJumpMarketPackageName() {
        return TextUtils.isEmpty(curJumpMarketPackageName) ? getPackageNameKey() : curJumpMarketPackageName;
    }

    /**
     * In the overseas environment the app's own package name key is always used. Otherwise
     * marketPackageNameData is parsed as a JSON list of MarketCode/PkName entries. Every entry
     * whose code equals tag sets the name, so with duplicate codes the last match wins, and no
     * match leaves the previous value.
     */
    public void handleJumpMarketPackageName(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // 海外都跳应用的pkname
        if (AppEnvironment.getInstance().isOverseas()) {
            curJumpMarketPackageName = getPackageNameKey();
            return;
        }
        if (TextUtils.isEmpty(getMarketPackageNameData())) {
            return;
        }
        List<RecommendsMarketData> lists = WMRGsonUtil.getGson().fromJson(getMarketPackageNameData(), new TypeToken<List<RecommendsMarketData>>() {
        }.getType());
        if (!WMRCollectionUtil.isEmpty(lists)) {
            for (RecommendsMarketData data : lists) {
                if (data.getMarketCode().equals(tag)) {
                    curJumpMarketPackageName = data.getPkName();
                }
            }
        }
    }


    public String getLocalSoundPath() {
        return localSoundPath;
    }

    public void setLocalSoundPath(String localSoundPath) {
        this.localSoundPath = localSoundPath;
    }

    public int getSoundDuration() {
        return soundDuration;
    }

    public void setSoundDuration(int soundDuration) {
        this.soundDuration = soundDuration;
    }

    /**
     * 默认数据获取其默认数据得的本地化路径
     *
     * @param imageType
     * @return
     */
    public String getDefaultDataLocalImagePath(int imageType) {
        String localPath = "";
        switch (imageType) {
            case 1:
                localPath = this.getLandscapePic().getUrl();
                break;
            case 2:
                localPath = this.getVerticalPic().getUrl();
                break;
            case 3:
                localPath = this.getLogoUrl().getUrl();
                break;
            case 4:
                localPath = this.getLandscapeMinPic().getUrl();
                break;
            default:
                break;
        }
        return localPath;
    }


    public String getResourcePath(String sDirectory) {
        return sDirectory + getIdentifier() + "/" + WMRStringUtil.getFileName(getDownloadResourceUrl());
    }

    /**
     * Builds the same layout once per entry of downloadResourceUrlMap, keeping the image type as
     * the key; an empty map gives an empty result.
     */
    public Map<Integer, String> getResourcePathForMultiImageType(String sDirectory) {
        Map<Integer, String> resourcePathMap = new HashMap<>();
        Set<Integer> integers = getDownloadResourceUrlMap().keySet();
        for (Integer key : integers) {
            String downloadResourceUrl = getDownloadResourceUrlMap().get(key);
            resourcePathMap.put(key, sDirectory + getIdentifier() + "/" + WMRStringUtil.getFileName(downloadResourceUrl));
        }
        return resourcePathMap;
    }

    /**
     * Audio files go into the same per-identifier folder as images.
     */
    public String getAudioResourcePath(String baseDirectory, String audioDownloadUrl) {
        return baseDirectory + getIdentifier() + "/" + WMRStringUtil.getFileName(audioDownloadUrl);
    }

    /**
     * Leaves localSoundPath and soundDuration either pointing to a usable file or cleared to ""
     * and 0. A place with audio closed always clears them. An existing path is kept only while its
     * file still passes checkFile. With no path, the place's extended data supplies one only when
     * that data is valid and its audio file exists.
     */
    public void checkPlayAudio() {
        boolean isClose = AppCacheManager.getInstance().isAudioClose(places);
        if (isClose) {
            setLocalSoundPath("");
            setSoundDuration(0);
            return;
        }
        /**
         * @description 存在本地的路径，检查这个文件
         */
        if (!TextUtils.isEmpty(localSoundPath)) {
            /**
             * @description 如果不可用，就清空路径
             */
            if (!WMRFileUtil.checkFile(localSoundPath)) {
                setLocalSoundPath("");
                setSoundDuration(0);
            }
        } else {
            /**
             * @description 获取内部音乐数据
             */
            RecommendsExtendedData extendedBean = AppCacheManager.getInstance().getExtendedData(places);
            WMRLog.i("WMR_位置相关信息", WMRGsonUtil.getGson().toJson(extendedBean));
            if (null != extendedBean && !extendedBean.isErrorData() && WMRFileUtil.checkFile(extendedBean.getLocalAudioPath())) {
                setLocalSoundPath(extendedBean.getLocalAudioPath());
                setSoundDuration(extendedBean.getAudioDuration());
            } else {
                setLocalSoundPath("");
                setSoundDuration(0);
            }
        }
    }

    /**
     * 同步  应用商店 静默
     * 当前支持的市场：华为：com.huawei.appmarket
     * 小米：com.xiaomi.market
     * 联想：com.lenovo.leos.appstore
     */
    public boolean isSupportSilentDownload() {
        // Depends on checkIsJumpMarket having set the market tag. The result is true only when
        // that tag is one of three hard-coded market package names and also appears as a
        // MarketCode in the JSON list from marketSilentData.
        if (!TextUtils.isEmpty(getMarketTag()) && !TextUtils.isEmpty(getMarketSilentData())) {
            if ("com.xiaomi.market".equals(getMarketTag()) || "com.huawei.appmarket".equals(getMarketTag()) || "com.lenovo.leos.appstore".equals(getMarketTag())) {
                List<RecommendsMarketSilentData> lists = WMRGsonUtil.getGson().fromJson(getMarketSilentData(), new TypeToken<List<RecommendsMarketSilentData>>() {
                }.getType());
                if (!WMRCollectionUtil.isEmpty(lists)) {
                    for (RecommendsMarketSilentData data : lists) {
                        if (data.getMarketCode().equals(getMarketTag())) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }


    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * A tag value of 3 is what marks a push app here.
     */
    public boolean isPushApp() {
        return getTag() == 3;
    }


    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getMarketTag() {
        return null == mMarketTag ? "" : mMarketTag;
    }

    /**
     * Parses packageData as a JSON list only once: it caches the first entry with OSType 2 in
     * apkData and clears packageData. Later calls return the cache. When no entry matches, it
     * returns null and leaves packageData in place, so the next call parses it again.
     */
    public RecommendsApkData getRecommendsApkData() {
        if (apkData == null) {
            if (TextUtils.isEmpty(getPackageData())) {
                return null;
            } else {
                List<RecommendsApkData> lists = WMRGsonUtil.getGson().fromJson(getPackageData(), new TypeToken<List<RecommendsApkData>>() {
                }.getType());
                if (!WMRCollectionUtil.isEmpty(lists)) {
                    for (RecommendsApkData data : lists) {
                        if (data.getOSType() == 2) {
                            apkData = data;
                            setPackageData(null);
                            return apkData;
                        }
                    }
                }
            }
        } else {
            return apkData;
        }
        return null;
    }


    /**
     * 是否存在有效市场标志
     *
     * @return
     */
    public boolean isExistMarketTag() {
        return !TextUtils.isEmpty(mMarketTag);
    }

    /**
     * 是不是有市场处理按钮上的行为
     *
     * @return
     */
    public boolean isJumpMarketAction() {
        return isExecuteOpenMarket() || isExistMarketTag();
    }

    /**
     * 是否是默认素材
     *
     * @return
     */
    public boolean isDefaultData() {
        return this.getMaterialID() == -1;
    }

    public int getMaterialID() {
        return materialID;
    }

    public void setMaterialID(int materialID) {
        this.materialID = materialID;
    }

    /**
     * MD5 of app ID, tag, recommend ID, algorithm ID, material ID and area code joined by "_",
     * e.g. "5_1_10_0_-1_1". Changing any of these, such as choosing another picture's material ID,
     * gives a different key.
     */
    public String getStatsKey() {
        return WMRMD5Util.MD5Encode(getAppID() + "_" + getTag() + "_" + getRecommendID() + "_" + getAlgorithmID() + "_" + getMaterialID() + "_" + getAreaCode());
    }


    // 获取广告数据
    public Map<String, String> getUTMDataFromRecommend() {
        // Null and empty UTM data both come back as null.
        if (WMRCollectionUtil.isEmpty(getUtmData())) {
            return null;
        } else {
            return getUtmData();
        }
    }

}
