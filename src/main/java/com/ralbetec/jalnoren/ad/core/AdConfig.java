/*
 * Holds the settings for an ad SDK: per-network app ids and keys, feature and privacy switches,
 * product and business ids, and the callback objects a host app supplies. The host fills an
 * instance through setters, and the getters hand the stored values back. setSingleAppId is a
 * shortcut that routes one network's id, and for two networks a key, to the matching setter.
 * Nested types define the callback contracts the host implements, such as device-identifier
 * lookup, click routing, payload encryption and log forwarding, plus small value holders like
 * WeMediaConfig and DeepLinkBean. No method is synchronized and no field is volatile.
 */
package com.ralbetec.jalnoren.ad.core;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean;
import com.ralbetec.jalnoren.ad.core.internal.IDownloadComplianceDialogView;
import com.ralbetec.jalnoren.ad.core.internal.util.DebugUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdConfig {
    private boolean adFakeLoad;
    private boolean debug;
    private boolean serverDebug;
    private boolean demoMode = false;
    private boolean useDemoIdForApp;
    private String headInDemoMode;
    private boolean enableOwnStat;
    /**
     * Stays null until setOwnStatMap is called; the setter stores the caller's map reference as it
     * is.
     */
    private Map<Integer, String> ownStatMap;
    private IAdListener.AllAdListener allAdListener;
    private boolean disablePersonalData;
    private String csjAppId;
    private String gdtAppId;
    private String baiduAppId;
    private String ksAppId;
    private String toponAppId;
    private String toponAppKey;
    private String jdAppId;
    private String pddAppId;
    private String pddAppKey;
    private String beiziAppId;
    private String umengAppId;
    private String pddApiAppId;
    private String pddApiAppKey;
    private String channel;
    private String oppoAppId;
    private String vivoAppId;
    private String mangguoAppId;
    private String admobAppId;
    private String vungleAppId;
    private String applovinAppId;
    private String unityAdsGameId;
    private String inmobinAppId;
    private String ironSourceAppId;
    private String tanxAppId;
    private String dtExchangeAppId;
    /**
     * Starts as an empty list rather than null, so getAdmobDeviceIdList returns a usable list
     * until setAdmobDeviceIdList replaces it with whatever reference it is given, including null.
     */
    private List<String> admobDeviceIdList = new ArrayList<>();
    /**
     * Same pattern as admobDeviceIdList: an empty list until setGaidList swaps in the caller's
     * list.
     */
    private List<String> gaidList = new ArrayList<>();
    /**
     * 广告位ID到广告位描述的映射
     */
    private Map<Integer, String> placementDescMap;
    /**
     * Zero until setProductId is called; the value is not checked.
     */
    private int productId;
    private int businessId;
    private boolean disableUmengInit;
    private boolean logcat;
    private boolean disableWeMediaPersonalData;
    private boolean screenVertical;
    private INetCallBack netCallBack;
    private DeviceCallBack deviceCallBack;
    private IOaidCallBack oaidCallBack;
    /**
     * Holds -1 until setAge is called; the setter stores any int without a range check.
     */
    private int age = -1;
    private WeMediaCallBack weMediaCallBack;
    private IApiClickCallBack apiClickCallBack;
    private boolean limitThirdAd;
    private IMangguoCallBack mangguoCallBack;
    private boolean isLowPerformanceDevice;
    private IDownloadComplianceDialogView downloadComplianceDialogView;
    private boolean shieldedInformationAcquisition;
    private IAnalyticsEventRecorder analyticsEventRecorder;
    private IThirdAnalyticsEventRecorder thirdAnalyticsEventRecorder;
    private WeMediaConfig weMediaConfig;
    /**
     * The only boolean switch here that starts as true, so installed-app collection stays on
     * unless setEnableCollectInstalledApps(false) is called.
     */
    private boolean enableCollectInstalledApps = true;
    private boolean inBackground;
    private boolean disableShowNativeTimeout;
    private boolean disableThreadHandler;
    /**
     * Starts at 15000; setRequestAdConfigTimeout stores any long, including zero or a negative
     * value, without a check.
     */
    private long requestAdConfigTimeout = 15000L;

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getToponAppId() {
        return toponAppId;
    }

    public String getToponAppKey() {
        return toponAppKey;
    }

    public String getJdAppId() {
        return jdAppId;
    }

    public String getPddAppId() {
        return pddAppId;
    }

    public String getPddAppKey() {
        return pddAppKey;
    }

    public String getBeiziAppId() {
        return beiziAppId;
    }


    /**
     * Leaves every field at its declared default, so all configuration arrives through the setters
     * afterwards.
     */
    public AdConfig() {
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isServerDebug() {
        return serverDebug;
    }

    public void setServerDebug(boolean serverDebug) {
        this.serverDebug = serverDebug;
    }

    public boolean isAdFakeLoad() {
        return adFakeLoad;
    }

    public void setAdFakeLoad(boolean adFakeLoad) {
        this.adFakeLoad = adFakeLoad;
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public boolean isUseDemoIdForApp() {
        // True when either the instance flag or the static DebugUtil.enableDemoId is set. For
        // example, setUseDemoIdForApp(false) with enableDemoId true still returns true here, while
        // toString prints only the instance flag, false.
        return useDemoIdForApp || DebugUtil.enableDemoId;
    }

    public void setUseDemoIdForApp(boolean useDemoIdForApp) {
        this.useDemoIdForApp = useDemoIdForApp;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    public String getHeadInDemoMode() {
        return headInDemoMode;
    }

    public void setHeadInDemoMode(String headInDemoMode) {
        this.headInDemoMode = headInDemoMode;
    }

    public boolean isEnableOwnStat() {
        return enableOwnStat;
    }

    public void setEnableOwnStat(boolean enableOwnStat) {
        this.enableOwnStat = enableOwnStat;
    }

    public Map<Integer, String> getOwnStatMap() {
        return ownStatMap;
    }

    public void setOwnStatMap(Map<Integer, String> ownStatMap) {
        this.ownStatMap = ownStatMap;
    }

    public IAdListener.AllAdListener getAllAdListener() {
        return allAdListener;
    }

    public void setAllAdListener(IAdListener.AllAdListener allAdListener) {
        this.allAdListener = allAdListener;
    }

    public boolean isDisablePersonalData() {
        return disablePersonalData;
    }

    public void setDisablePersonalData(boolean disablePersonalData) {
        this.disablePersonalData = disablePersonalData;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public void setToponAppId(String toponAppId) {
        this.toponAppId = toponAppId;
    }

    public void setToponAppKey(String toponAppKey) {
        this.toponAppKey = toponAppKey;
    }

    public void setJdAppId(String jdAppId) {
        this.jdAppId = jdAppId;
    }

    public void setPddAppId(String pddAppId) {
        this.pddAppId = pddAppId;
    }

    public void setPddAppKey(String pddAppKey) {
        this.pddAppKey = pddAppKey;
    }

    public void setBeiziAppId(String beiziAppId) {
        this.beiziAppId = beiziAppId;
    }

    public String getUmengAppId() {
        return umengAppId;
    }

    public void setUmengAppId(String umengAppId) {
        this.umengAppId = umengAppId;
    }

    public String getPddApiAppId() {
        return pddApiAppId;
    }

    public String getPddApiAppKey() {
        return pddApiAppKey;
    }

    public void setPddApiAppId(String pddApiAppId) {
        this.pddApiAppId = pddApiAppId;
    }

    public void setPddApiAppKey(String pddApiAppKey) {
        this.pddApiAppKey = pddApiAppKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public void setOppoAppId(String oppoAppId) {
        this.oppoAppId = oppoAppId;
    }

    public void setVivoAppId(String vivoAppId) {
        this.vivoAppId = vivoAppId;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public List<String> getAdmobDeviceIdList() {
        // Returns the stored list itself rather than a copy, so a caller that adds an id here
        // changes this config directly.
        return admobDeviceIdList;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public void setAdmobDeviceIdList(List<String> admobDeviceIdList) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up here; passing null replaces the default empty list with null.
        this.admobDeviceIdList = admobDeviceIdList;
    }

    public String getVungleAppId() {
        return vungleAppId;
    }

    public INetCallBack getNetCallBack() {
        return netCallBack;
    }

    public void setVungleAppId(String vungleAppId) {
        this.vungleAppId = vungleAppId;
    }

    /**
     * 设置网络请求的加解密回调
     *
     * @param netCallBack 网络请求回调
     */
    public void setNetCallBack(INetCallBack netCallBack) {
        this.netCallBack = netCallBack;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public boolean isDisableUmengInit() {
        return disableUmengInit;
    }

    public void setDisableUmengInit(boolean disableUmengInit) {
        this.disableUmengInit = disableUmengInit;
    }

    /**
     * 是否打印广告日志
     *
     * @param enable 是否打印广告日志
     */
    public void setLogcat(boolean enable) {
        this.logcat = enable;
    }

    public boolean isLogcat() {
        return logcat;
    }

    public boolean isDisableWeMediaPersonalData() {
        return disableWeMediaPersonalData;
    }

    public void setDisableWeMediaPersonalData(boolean disableWeMediaPersonalData) {
        this.disableWeMediaPersonalData = disableWeMediaPersonalData;
    }

    /**
     * 是否竖屏
     */
    public boolean isScreenVertical() {
        return screenVertical;
    }

    /**
     * 是否竖屏
     */
    public void setScreenVertical(boolean screenVertical) {
        this.screenVertical = screenVertical;
    }

    public IOaidCallBack getOaidCallBack() {
        return oaidCallBack;
    }

    public void setOaidCallBack(IOaidCallBack oaidCallBack) {
        this.oaidCallBack = oaidCallBack;
    }

    /**
     * Turns a placement id given as a decimal string into its description from placementDescMap. A
     * null or empty id gives a fixed fallback label, a parsed id found in the map gives its mapped
     * value, and anything else gives an empty string. For example, with the map {1001: "splash"},
     * the input "1001" returns "splash" and "1002" returns "". The input "abc" makes parseInt
     * throw NumberFormatException, which is caught and printed, so it also returns "".
     */
    public String getPlacementDesc(String placementId) {
        try {
            if (TextUtils.isEmpty(placementId)) {
                return "未知广告位";
            }
            // The id is parsed twice, once for containsKey and once for get. If placementDescMap
            // was never set, this line throws NullPointerException, which the catch below turns
            // into the empty-string result. A key mapped to null passes containsKey, so null is
            // returned.
            if (placementDescMap.containsKey(Integer.parseInt(placementId))) {
                return placementDescMap.get(Integer.parseInt(placementId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public Map<Integer, String> getPlacementDescMap() {
        return placementDescMap;
    }

    public void setPlacementDescMap(Map<Integer, String> placementDescMap) {
        // Stores the caller's map reference; getPlacementDesc reads whatever it holds at the time
        // of each call.
        this.placementDescMap = placementDescMap;
    }

    public WeMediaCallBack getWeMediaCallBack() {
        return weMediaCallBack;
    }

    public void setWeMediaCallBack(WeMediaCallBack weMediaCallBack) {
        this.weMediaCallBack = weMediaCallBack;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getUnityAdsGameId() {
        return unityAdsGameId;
    }

    public boolean isDisableShowNativeTimeout() {
        return disableShowNativeTimeout;
    }

    public void setDisableShowNativeTimeout(boolean disableShowNativeTimeout) {
        this.disableShowNativeTimeout = disableShowNativeTimeout;
    }

    public void setUnityAdsGameId(String unityAdsGameId) {
        this.unityAdsGameId = unityAdsGameId;
    }

    public IApiClickCallBack getApiClickCallBack() {
        return apiClickCallBack;
    }

    public void setApiClickCallBack(IApiClickCallBack apiClickCallBack) {
        this.apiClickCallBack = apiClickCallBack;
    }

    /**
     * 是否限制三方广告
     * @param limitThirdAd 是否限制
     */
    public void setLimitThirdAd(boolean limitThirdAd) {
        this.limitThirdAd = limitThirdAd;
    }

    public boolean isLimitThirdAd() {
        return limitThirdAd;
    }

    /**
     * Routes one network's credentials to the matching setter by switching on type. A null type
     * makes the switch throw NullPointerException. app_key is read only for TOPON and PDD; every
     * other case ignores it. The fields for beizi, mangguo, tanx, dtExchange, the unityAds game id
     * and the pddApi key are not reached by any case here, so they have to be set through their
     * own setters.
     */
    public void setSingleAppId(AdProviderType type, String app_id, String app_key) {
        switch (type) {
            case CSJ:
                setCsjAppId(app_id);
                break;
            case GDT:
                setGdtAppId(app_id);
                break;
            case BAIDU:
                setBaiduAppId(app_id);
                break;
            case KS:
                setKsAppId(app_id);
                break;
            case TOPON:
                setToponAppId(app_id);
                // TOPON is one of the two cases that store a key alongside the id.
                setToponAppKey(app_key);
                break;
            case JD:
                setJdAppId(app_id);
                break;
            case PDDAPI:
                // Only the id is stored for PDDAPI; pddApiAppKey keeps its previous value unless
                // setPddApiAppKey is called separately.
                setPddApiAppId(app_id);
                break;
            case OPPO:
                setOppoAppId(app_id);
                break;
            case VIVO:
                setVivoAppId(app_id);
                break;
            case PDD:
                setPddAppId(app_id);
                // PDD stores both id and key, the same way TOPON does, but into a different field
                // pair from the PDDAPI case.
                setPddAppKey(app_key);
                break;
            case UMENG:
                setUmengAppId(app_id);
                break;
            case ADMOB:
                setAdmobAppId(app_id);
                break;
            case VUNGLE:
                setVungleAppId(app_id);
                break;
            case APPLOVIN:
                setApplovinAppId(app_id);
                break;
            case INMOBI:
                setInmobinAppId(app_id);
                break;
            case IRONSOURCE:
                setIronSourceAppId(app_id);
                break;
            // Any type without a case leaves the config unchanged and gives no error.
            default:
                break;
        }
    }

    /**
     * 是否屏蔽信息采集
     * */
    public void setShieldedInformationAcquisition(boolean shieldedInformationAcquisition){
        this.shieldedInformationAcquisition = shieldedInformationAcquisition;
    }

    public void setAnalyticsEventRecorder(IAnalyticsEventRecorder analyticsEventRecorder) {
        this.analyticsEventRecorder = analyticsEventRecorder;
    }

    public void setThirdAnalyticsEventRecorder(IThirdAnalyticsEventRecorder thirdAnalyticsEventRecorder) {
        this.thirdAnalyticsEventRecorder = thirdAnalyticsEventRecorder;
    }

    public void setWeMediaConfig(WeMediaConfig weMediaConfig) {
        this.weMediaConfig = weMediaConfig;
    }

    public IThirdAnalyticsEventRecorder getThirdAnalyticsEventRecorder() {
        return thirdAnalyticsEventRecorder;
    }

    public IAnalyticsEventRecorder getAnalyticsEventRecorder() {
        return analyticsEventRecorder;
    }

    public void setMangguoAppId(String mangguoAppId) {
        this.mangguoAppId = mangguoAppId;
    }

    public String getMangguoAppId() {
        return mangguoAppId;
    }

    public boolean isShieldedInformationAcquisition() {
        return shieldedInformationAcquisition;
    }

    public void setMangguoCallBack(IMangguoCallBack mangguoCallBack) {
        this.mangguoCallBack = mangguoCallBack;
    }

    public IMangguoCallBack getMangguoCallBack() {
        return mangguoCallBack;
    }

    public void setTanxAppId(String tanxAppId) {
        this.tanxAppId = tanxAppId;
    }

    public boolean isLowPerformanceDevice() {
        return isLowPerformanceDevice;
    }

    public void setLowPerformanceDevice(boolean lowPerformanceDevice) {
        // The field is named isLowPerformanceDevice while the setter parameter drops the prefix,
        // so the assignment needs no this qualifier.
        isLowPerformanceDevice = lowPerformanceDevice;
    }

    public String getTanxAppId() {
        return tanxAppId;
    }

    public IDownloadComplianceDialogView getDownloadComplianceDialogView() {
        return downloadComplianceDialogView;
    }

    public void setDownloadComplianceDialogView(IDownloadComplianceDialogView downloadComplianceDialogView) {
        this.downloadComplianceDialogView = downloadComplianceDialogView;
    }

    public String getApplovinAppId() {
        return applovinAppId;
    }

    public void setApplovinAppId(String applovinAppId) {
        this.applovinAppId = applovinAppId;
    }


    public String getInmobinAppId() {
        return inmobinAppId;
    }

    public void setInmobinAppId(String inmobinAppId) {
        this.inmobinAppId = inmobinAppId;
    }

    public String getIronSourceAppId() {
        return ironSourceAppId;
    }

    public void setIronSourceAppId(String ironSourceAppId) {
        this.ironSourceAppId = ironSourceAppId;
    }

    public String getDtExchangeAppId() {
        return dtExchangeAppId;
    }

    public void setDtExchangeAppId(String dtExchangeAppId) {
        this.dtExchangeAppId = dtExchangeAppId;
    }

    public boolean isCollectInstalledAppsEnabled() {
        return enableCollectInstalledApps;
    }

    public void setEnableCollectInstalledApps(boolean enableCollectInstalledApps) {
        this.enableCollectInstalledApps = enableCollectInstalledApps;
    }

    public WeMediaConfig getWeMediaConfig() {
        return weMediaConfig;
    }

    public List<String> getGaidList() {
        return gaidList;
    }

    public void setGaidList(List<String> mGaidList) {
        this.gaidList = mGaidList;
    }

    @Override
    public String toString() {
        // Builds a debug string from a subset of fields: flags, channel, productId, the app ids
        // and keys from csj to umeng, and three callback references printed through their own
        // toString. Other ids such as oppo, vivo, admob and tanx, and switches such as logcat and
        // limitThirdAd, do not appear in it.
        return "AdConfig{" +
                ", allAdListener=" + allAdListener +
                ", debug=" + debug +
                ", disablePersonalData=" + disablePersonalData +
                ", channel='" + channel + '\'' +
                ", adFakeLoad=" + adFakeLoad +
                ", useDemoIdForApp=" + useDemoIdForApp +
                ", demoMode=" + demoMode +
                ", headInDemoMode='" + headInDemoMode + '\'' +
                ", productId=" + productId +
                ", csjAppId='" + csjAppId + '\'' +
                ", gdtAppId='" + gdtAppId + '\'' +
                ", baiduAppId='" + baiduAppId + '\'' +
                ", ksAppId='" + ksAppId + '\'' +
                ", toponAppId='" + toponAppId + '\'' +
                ", toponAppKey='" + toponAppKey + '\'' +
                ", jdAppId='" + jdAppId + '\'' +
                ", pddAppId='" + pddAppId + '\'' +
                ", pddAppKey='" + pddAppKey + '\'' +
                ", beiziAppId='" + beiziAppId + '\'' +
                ", umengAppId='" + umengAppId + '\'' +
                ", deviceCallBack=" + deviceCallBack +
                ", oaidCallBack=" + oaidCallBack +
                ", apiClickCallBack=" + apiClickCallBack +
                '}';
    }

    /**
     * 设备参数回调
     */
    public abstract static class DeviceCallBack {
        /**
         * Abstract class with a concrete default for every method. A subclass overrides only the
         * identifiers or permission answers it wants to provide, and the others fall back to these
         * defaults.
         */
        public String getImei() {
            return "";
        }

        public String[] getImeis() {
            // The default is a two-element array of empty strings, not an empty array, so code
            // reading index 0 or 1 gets "" rather than an out-of-bounds error.
            return new String[]{"", ""};
        }

        public String getMacAddress() {
            return "";
        }

        public String getOaid() {
            return "";
        }

        public String getAndroidId() {
            return "";
        }

        /**
         * All three permission checks default to true, so a subclass has to override them to
         * report a capability as unavailable.
         */
        public boolean canUseMacAddress() {
            return true;
        }

        public boolean canUsePhoneState() {
            return true;
        }

        public boolean canUseOaid() {
            return true;
        }
    }

    public DeviceCallBack getDeviceCallBack() {
        return deviceCallBack;
    }

    public void setDeviceCallBack(DeviceCallBack deviceCallBack) {
        this.deviceCallBack = deviceCallBack;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    /**
     * Groups the settings read through getWeMediaConfig: a list of per-placement parameters, two
     * default-data paths and a run-environment code. Every field stays null or zero until its
     * setter is called.
     */
    public static class WeMediaConfig {
        private List<WeMediaAdParam> mPlaceConfigList;
        private String defaultDataResourcePath;
        private String defaultDataJsonFilePath;
        /**
         * Defaults to 0, which matches RunEnvironment.DOMESTIC when no environment is set.
         */
        private int runEnvironment;

        /**
         * The numeric values do not follow declaration order: GOOGLE is 1 and OVERSEAS is 2.
         * Compare by constant rather than by position.
         */
        public interface RunEnvironment{
            int DOMESTIC = 0;
            int OVERSEAS = 2;
            int GOOGLE = 1;
        }

        public List<WeMediaAdParam> getPlaceConfigList() {
            return mPlaceConfigList;
        }

        public void setPlaceConfigList(List<WeMediaAdParam> placeConfigList) {
            this.mPlaceConfigList = placeConfigList;
        }

        public String getDefaultDataResourcePath() {
            return defaultDataResourcePath;
        }

        public void setDefaultDataResourcePath(String defaultDataResourcePath) {
            this.defaultDataResourcePath = defaultDataResourcePath;
        }

        public String getDefaultDataJsonFilePath() {
            return defaultDataJsonFilePath;
        }

        public void setDefaultDataJsonFilePath(String defaultDataJsonFilePath) {
            this.defaultDataJsonFilePath = defaultDataJsonFilePath;
        }

        public int getRunEnvironment() {
            return runEnvironment;
        }

        public void setRunEnvironment(int runEnvironment) {
            this.runEnvironment = runEnvironment;
        }
    }

    public interface IApiClickCallBack {
        /**
         * One of only two default methods in this interface. It reports no app market unless the
         * implementer overrides it, and every other method except toMarket has to be implemented.
         */
        default boolean hasAppMarket() {
            return false;
        }

        /**
         * The default body does nothing and never calls callback, so an implementer that wants
         * IToMarketCallBack.onClick to fire has to override this.
         */
        default void toMarket(int placementId,int api,String title, String deeplink, String dotTag, IToMarketCallBack callback) {
        }

        void showParentCheck(int businessLine, int placementId, IDialogCallBack callBack);

        void toAppBusiness(DeepLinkBean beans, IDeepLinkBack callBack);

        void toWebView(int productId, int placementId, String url, String title, boolean hideStatusBar, boolean supportMulWindow, String dotTag);

        void toApplet(int productId, int placementId, int apiType, String appId, String extraData, IToAppletCallBack callback);

        /**
         * 通用WebView跳转回调
         */
        void toCommonWebView(String url, AdProviderType providerType, String title, String placementId, String dotTag, boolean onlyHandleAdType, boolean isInListFeedAd);

        void showDownloadDialog(int placementId);

        void closeDownloadDialog(int placementId);

        AdMediaBean getAdMediaBean(int placementId);
    }

    public interface IDialogCallBack {
        /**
         * Receives a flag alongside the confirmation; onCancel and onDismiss carry no data.
         */
        void onConfirm(boolean isFreeNoAd);

        void onCancel();

        void onDismiss();
    }

    /**
     * Mutable holder passed to toAppBusiness. The constructor fills all five public fields in
     * parameter order, and callers can reassign any of them afterwards.
     */
    public static class DeepLinkBean {
        public int placementId;
        public int adID;
        public String title;
        public String deepLink;
        public String dotTag;

        public DeepLinkBean(int placementId, int adID, String title, String deepLink, String dotTag) {
            this.placementId = placementId;
            this.adID = adID;
            this.title = title;
            this.deepLink = deepLink;
            this.dotTag = dotTag;
        }
    }

    public interface IDeepLinkBack {
        void onPause();

        void onResume();
    }

    public interface IToMarketCallBack {
        void onClick();
    }

    public interface IToAppletCallBack {
        void onCancel();
    }

    public interface WeMediaCallBack {
        void updateUiData(Map<String,String> info);

        String getAiolosSessionId();

        void toMarket(int api, String packageName, IToMarketCallBack callback);

        String getAdAge();
    }

    public interface INetCallBack {
        /**
         * The pair the host supplies for request and response payloads, set through
         * setNetCallBack. Both methods take and return raw byte arrays.
         */
        byte[] encrypt(byte[] data);

        byte[] decrypt(byte[] data);
    }

    public interface IOaidCallBack {
        String getOaid();
    }

    public interface IMangguoCallBack {
        boolean isMangguoCopyright();
    }

    public long getRequestAdConfigTimeout() {
        return requestAdConfigTimeout;
    }

    public void setRequestAdConfigTimeout(long requestAdConfigTimeout) {
        this.requestAdConfigTimeout = requestAdConfigTimeout;
    }

    /**
     * 是否禁用子线程处理
     */
    public void setDisableThreadHandler(boolean disableThreadHandler) {
        this.disableThreadHandler = disableThreadHandler;
    }

    public boolean isDisableThreadHandler() {
        return disableThreadHandler;
    }

    /** Overseas products use the overseas placement config. */
    private boolean overseasProducts;
    /** Where the SDK's log lines go besides logcat; null for none. */
    private LogProxy logProxy;
    /** Per network: whether its test suite (debug tool) may open. */
    private final Map<AdProviderType, Boolean> testSuiteMap = new java.util.HashMap<>();

    /**
     * Receives each forwarded log line as a level, a tag and a message; setLogProxy stores it, and
     * getLogProxy returns null until then.
     */
    public interface LogProxy {
        void log(int level, String tag, String msg);
    }

    public void setOverseasProducts(boolean overseasProducts) {
        this.overseasProducts = overseasProducts;
    }

    public void setLogProxy(LogProxy logProxy) {
        this.logProxy = logProxy;
    }

    public LogProxy getLogProxy() {
        return logProxy;
    }

    /**
     * Returns the live HashMap rather than a copy, so a put on the result changes this config.
     */
    public Map<AdProviderType, Boolean> getTestSuiteMap() {
        return testSuiteMap;
    }
}
