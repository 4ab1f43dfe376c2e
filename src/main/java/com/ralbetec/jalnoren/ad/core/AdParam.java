/*
 * Holds the configuration that callers fill in before requesting an ad. Base carries the shared
 * settings, and each nested subclass adds the fields for one ad form. A Base can be linked to Base
 * objects derived from it through copyParamForReferenceType, which the convert methods call. After
 * that, the setters for the native element limit, the size maps, the skip views and the native
 * containers replay the new value on every linked child, and each child passes it on to its own
 * children. Equality and hashCode use the provider, hybrid type and ids, while getUniqueKey builds
 * a string key that also includes the scene and the class. The static isPriceC2SMode decides the
 * price mode from the provider, the hybrid type and the param class.
 */
package com.ralbetec.jalnoren.ad.core;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.bean.AdFormat;
import com.ralbetec.jalnoren.ad.core.internal.util.BeanPropertiesUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 广告参数
 *
 */
public class AdParam {

    /**
     * =========广告物料内的元素类型限制=========
     **/
    public static class NativeElementLimit {
        /**
         * Codes for the element kinds a native limit can refer to; getDesc turns each one into a
         * display label.
         */
        public static final int ICON = 0;  //icon
        public static final int TITLE = 1; //标题限制
        public static final int DESC = 2;  //描述限制
        public static final int IMAGE = 3; //大图限制
        public static final int VIDEO = 4; //视频限制
        public static final int ACTION_IMAGE = 5; //动作图片限制

        /**
         * Set once in the constructor. Because the parameter annotation is dropped at compile
         * time, any int is accepted here, including values outside 0 to 5.
         */
        private final int mValue;
        /**
         * Has SOURCE retention, so it documents the expected constants but enforces nothing at run
         * time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface NativeModeTypeDefault {
        }
        public NativeElementLimit(@NativeModeTypeDefault int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }

        /**
         * Maps each of the six element codes to its label. Any other value, such as 6 or -1,
         * reaches default and yields an empty string.
         */
        public static String getDesc(@NativeModeTypeDefault int value) {
            switch (value) {
                case TITLE:
                    return "标题";
                case DESC:
                    return "描述";
                case IMAGE:
                    return "大图";
                case VIDEO:
                    return "视频";
                case ACTION_IMAGE:
                    return "动作图片";
                case ICON:
                    return "icon";
                default:
                    return "";
            }
        }
    }


    /**
     * 广告参数的基类
     */
    public static class Base implements Cloneable {
        /**
         * Values for triggerType. isTriggeredByShake is true only for TRIGGER_TYPE_SHAKE, so NONE
         * and any unknown value count as not shake-triggered.
         */
        public static final int TRIGGER_TYPE_NONE = 0;//触发方式：无
        public static final int TRIGGER_TYPE_SHAKE = 1;//触发方式：晃一晃

        /**
         * Rendering modes stored in hybridType. The value forms the second half of the widthMap
         * and heightMap keys and is read by isPriceC2SMode and getHybridTypeName.
         */
        public static final int HYBRID_TYPE_ORGIN = 0;//HybridType 标准
        public static final int HYBRID_TYPE_NATIVE = 1;//HybridType 自渲染
        public static final int HYBRID_TYPE_NATIVE_EXPRESS = 2;//HybridType  模板渲染

        /**
         * Stored and returned as given, and printed by toString; Base does nothing else with it.
         */
        protected WeMediaAdParam weMediaAdParam;
        //是否限制三方广告
        protected boolean limitThirdAd;
        //广告平台，如腾讯、百度
        @Deprecated
        protected AdProviderType adProviderType;
        //广告位
        @Deprecated
        protected String adUnitId;
        //广告渲染模板id列表
        @Deprecated
        protected List<String> templateIdList = new ArrayList<>();
        /**
         * 广告位置id
         */
        @Deprecated
        protected String placementId = "";

        /**
         * 特殊场景 ，可用于区分广告使用场景
         */
        protected String scene = "";

        //APPID，用于区分开发者APP，各个广告平台注册、填写
        @Deprecated
        protected String appId;
        //appKey
        @Deprecated
        protected String appKey;
        //hybridtype
        @Deprecated
        protected int hybridType = HYBRID_TYPE_ORGIN;
        //广告位宽
        protected int width;
        //广告位高
        protected int height;
        //一次返回的条目数
        protected int count = 1;
        //是否需要预加载资源
        protected boolean preloadRes = false;
        //是否强制预加载至资源就绪(仅适用于渲染广告)
        protected boolean forcePreloadResReady = false;
        //是否为资源自行获取
        protected boolean selfLoadImage = false;

        //native素材内容限制
        protected INativeElementLimit nativeElementLimit;
        //渲染广告的特别宽高 单位为像素或者个人dp
        protected Map<Pair<AdProviderType, Integer>, Integer> widthMap = new HashMap<>();
        /**
         * Keyed like widthMap by (provider, hybridType). getSpecialHeight looks up the current
         * pair and falls back to height when the pair is absent.
         */
        protected Map<Pair<AdProviderType, Integer>, Integer> heightMap = new HashMap<>();
        //自定义跳过按钮Layout
        protected IBaseSkipView baseSkipView;

        /**
         * Per-provider skip views. Base only stores the map and hands the same instance to linked
         * children in setBaseSkipViewMap.
         */
        protected Map<AdProviderType, IBaseSkipView> baseSkipViewMap = new HashMap<>();
        //默认自渲染广告容器
        private BaseNativeView defaultBaseNativeView;
        //自渲染广告容器可能根据adProviderType的不通有变化，比如展示位置，大小
        private Map<AdProviderType, BaseNativeView> baseNativeViewMap = new HashMap<>();
        //是否独立三方出价
        protected boolean independentC2S = false;
        //是否显示广告LOGO
        private boolean showLogo = false;

        //是否自动关闭
        protected boolean autoClose;

        //是否自定义跳过按钮
        private boolean customSkipView;
        /**
         * 是否在广告就绪时展示跳过按钮
         */
        protected boolean showSkipViewOnReady;
        // 是否横屏请求广告，true横屏，false竖屏
        protected boolean landscape = true;

        /**
         * 是否能提前预拉取广告资源，可用与加载下一次广告素材并提前缓存
         */
        protected boolean preLoadNext;

        /**
         * 是否优先使用SDK加载预拉取广告
         */
        protected boolean preLoadNextApiPriority;

        /**
         * 自定义数据
         */
        @Deprecated
        protected String ownData;

        /**
         * 默认的自定义的背景颜色
         */
        private int ownBackgroundColor = Color.BLACK;

        /**
         * 广告请求超时，单位ms，展示超时可参阅 {@link #showTimeout}
         */
        protected int timeOut = 5 * 1000;

        /**
         * 自定义跳过按钮
         */
        @Deprecated
        private View skipView;
        /**
         * 是否静音，默认静音
         */
        private boolean isMute = true;
        /**
         * 广告展示超时时间，单位ms
         */
        protected int showTimeout = 6 * 1000;

        /**
         * Plain flags with a getter and setter each. Unlike the reference-type fields, they are
         * not passed on to linked children.
         */
        private boolean isHuaweiNativeMatchParent = false;
        private boolean isHuaweiNativeFullScreenClick = false;

        //自渲染广告是否关闭自身音频自动播放
        protected boolean disableOwnAudioAutoPlay = false;

        //底价
        private float reservePrice = 0.0f;
        //广告触发方式
        private int triggerType = TRIGGER_TYPE_NONE;

        //子参数列表，引用类型属性变化时同步给它们
        @Deprecated
        private List<Base> destParamList = Collections.synchronizedList(new ArrayList<>());
        /**
         * destParamList holds the Base objects derived from this one, and the reference-type
         * setters replay their value on each of them. It is wrapped with
         * Collections.synchronizedList, and setDestParamList(ReferenceTypeCallback) holds its lock
         * while copying it. parentParam is the reverse link, set on the child by
         * copyParamForReferenceType.
         */
        @Deprecated
        private Base parentParam = null;

        /**
         * 是否为独立三方出价
         */
        public boolean isIndependentC2S() {
            return independentC2S;
        }

        /**
         * 是否显示广告 Logo
         */
        public boolean isShowLogo() {
            return showLogo;
        }

        /**
         * 获取平台类型，如腾讯、百度
         */
        public AdProviderType getAdProviderType() {
            return adProviderType;
        }

        /**
         * 获取广告位
         */
        public String getAdUnitId() {
            return adUnitId;
        }

        public String getPlacementId() {
            return placementId;
        }

        public String getScene() {
            return scene;
        }
        /**
         * Returns the stored list itself, so a caller who adds ids to it changes this param
         * directly.
         */
        public List<String> getTemplateIdList() {
            return templateIdList;
        }

        /**
         * 获取appKey
         *
         * @return appKey
         */
        public String getAppKey() {
            return appKey;
        }

        /**
         * 获取AppId
         */
        public String getAppId() {
            return appId;
        }

        /**
         * 同一模板的hybridType
         */
        public int getHybridType() {
            return hybridType;
        }

        /**
         * 获取广告位宽度
         *
         * @return 广告位宽度  单位为像素或者个人dp
         */
        public int getWidth() {
            return width;
        }

        /**
         * 获取广告位高度
         *
         * @return 广告位高度 单位为像素或者个人dp
         */
        public int getHeight() {
            return height;
        }
        /**
         * 获取一次返回的条目数
         *
         * @return 一次返回的条目数
         */
        public int getCount() {
            return count;
        }

        public boolean isPreloadRes() {
            return preloadRes;
        }

        public boolean isForcePreloadResReady() {
            return forcePreloadResReady;
        }

        public boolean isSelfLoadImage() {
            return selfLoadImage;
        }

        /**
         * Returns the map itself. Because setWidthMap hands the same map object to each child,
         * puts made through this getter after that call are also seen by those children.
         */
        public Map<Pair<AdProviderType, Integer>, Integer> getWidthMap() {
            return widthMap;
        }

        public Map<Pair<AdProviderType, Integer>, Integer> getHeightMap() {
            return heightMap;
        }

        /**
         * Looks up a size override for the current provider and hybrid type. Pair matches on both
         * halves. For example, with widthMap {(P, 2) -> 300}, provider P and hybridType 2, this
         * returns 300; with hybridType 1 it returns width.
         */
        @Deprecated
        public int getSpecialWidth() {
            int defaultWidth = this.width;
            Pair<AdProviderType, Integer> pair = new Pair<>(adProviderType, hybridType);
            return widthMap.containsKey(pair) ? widthMap.get(pair) : defaultWidth;
        }

        /**
         * Same lookup as getSpecialWidth, against heightMap, with height as the fallback.
         */
        @Deprecated
        public int getSpecialHeight() {
            int defaultHeight = this.height;
            Pair<AdProviderType, Integer> pair = new Pair<>(adProviderType, hybridType);
            return heightMap.containsKey(pair) ? heightMap.get(pair) : defaultHeight;
        }

        public IBaseSkipView getBaseSkipView() {
            return baseSkipView;
        }

        public Map<AdProviderType, IBaseSkipView> getBaseSkipViewMap() {
            return baseSkipViewMap;
        }

        /**
         * Passes the runtime class, so only an object whose class is exactly Native takes the
         * class-based branch of the static check. A subclass of Native does not.
         */
        public boolean isPriceC2SMode() {
            return AdParam.isPriceC2SMode(this.getClass(), adProviderType, hybridType);
        }

        public INativeElementLimit getNativeElementLimit() {
            return nativeElementLimit;
        }

        /**
         * @return native默认容器
         */
        public BaseNativeView getDefaultBaseNativeView() {
            return defaultBaseNativeView;
        }

        public Map<AdProviderType, BaseNativeView> getBaseNativeViewMap() {
            return baseNativeViewMap;
        }

        /**
         * @return native按照请求的平台返回对应容器
         */
        public BaseNativeView getCurrentBaseNativeView(AdProviderType providerType) {
            // Prefers the container registered for the requested provider. A null provider, a null
            // map or a missing entry falls back to the default container, which may itself be
            // null. For example, if the map holds only provider A, a request for B returns the
            // default.
            BaseNativeView baseNativeView = null;
            if (providerType != null && getBaseNativeViewMap() != null) {
                baseNativeView = getBaseNativeViewMap().get(providerType);
            }
            if (baseNativeView == null) {
                baseNativeView = getDefaultBaseNativeView();
            }
            return baseNativeView;
        }

        public boolean isAutoClose() {
            return autoClose;
        }

        public boolean isShowSkipViewOnReady() {
            return showSkipViewOnReady;
        }

        public boolean isLandscape() {
            return landscape;
        }

        public boolean isPreLoadNext() {
            return preLoadNext;
        }

        public boolean isPreLoadNextApiPriority() {
            return preLoadNextApiPriority;
        }

        public boolean isLimitThirdAd() {
            return limitThirdAd;
        }

        public String getOwnData() {
            return ownData;
        }

        public int getOwnBackgroundColor() {
            return ownBackgroundColor;
        }

        /**
         * Unknown values get the same label as HYBRID_TYPE_ORGIN, so a caller cannot tell a bad
         * value from the standard mode by this label alone.
         */
        public static String getHybridTypeName(int hybridType) {
            switch (hybridType) {
                case Base.HYBRID_TYPE_ORGIN:
                    return "标准";
                case Base.HYBRID_TYPE_NATIVE_EXPRESS:
                    return "模板渲染";
                case Base.HYBRID_TYPE_NATIVE:
                    return "自渲染";
                default:
                    return "标准";
            }
        }

        @Override
        public String toString() {
            // parentParam and destParamList are not printed, so the output covers only this
            // object. triggerType, reservePrice and ownBackgroundColor are not printed either.
            return "Base{" +
                    "weMediaAdParam=" + weMediaAdParam +
                    ", limitThirdAd=" + limitThirdAd +
                    ", adProviderType=" + adProviderType +
                    ", adUnitId='" + adUnitId + '\'' +
                    ", templateIdList=" + templateIdList +
                    ", placementId='" + placementId + '\'' +
                    ", scene='" + scene + '\'' +
                    ", appId='" + appId + '\'' +
                    ", appKey='" + appKey + '\'' +
                    ", hybridType=" + hybridType +
                    ", width=" + width +
                    ", height=" + height +
                    ", count=" + count +
                    ", preloadRes=" + preloadRes +
                    ", forcePreloadResReady=" + forcePreloadResReady +
                    ", selfLoadImage=" + selfLoadImage +
                    ", nativeElementLimit=" + nativeElementLimit +
                    ", widthMap=" + widthMap +
                    ", heightMap=" + heightMap +
                    ", baseSkipView=" + baseSkipView +
                    ", defaultBaseNativeView=" + defaultBaseNativeView +
                    ", baseNativeViewMap=" + baseNativeViewMap +
                    ", independentC2S=" + independentC2S +
                    ", showLogo=" + showLogo +
                    ", autoClose=" + autoClose +
                    ", showSkipViewOnReady=" + showSkipViewOnReady +
                    ", landscape=" + landscape +
                    ", preLoadNext=" + preLoadNext +
                    ", preLoadNextApiPriority=" + preLoadNextApiPriority +
                    ", ownData='" + ownData + '\'' +
                    ", timeOut=" + timeOut +
                    ", skipView=" + skipView +
                    ", customSkipView=" + customSkipView +
                    ", isMute=" + isMute +
                    ", showTimeout=" + showTimeout +
                    ", isHuaweiNativeMatchParent=" + isHuaweiNativeMatchParent +
                    ", isHuaweiNativeFullScreenClick=" + isHuaweiNativeFullScreenClick +
                    ", disableOwnAudioAutoPlay=" + disableOwnAudioAutoPlay +
                    '}';
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone makes a shallow copy. The lists, maps, views, parent link and child
            // list are shared with the original, not duplicated, so a clone's changes to them show
            // in the original.
            return super.clone();
        }

        public boolean isCustomSkipView() {
            return customSkipView;
        }

        /**
         * 设置广告渲染模板id
         */
        public void setTemplateIdList(List<String> templateIdList) {
            // Keeps the caller's list without copying it. Unlike the map setters, this value is
            // not passed on to linked children.
            this.templateIdList = templateIdList;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }
        public void setWeMediaAdParam(WeMediaAdParam weMediaAdParam) {
            this.weMediaAdParam = weMediaAdParam;
        }

        public WeMediaAdParam getWeMediaAdParam() {
            return weMediaAdParam;
        }

        /**
         * 设置渲染类型
         *
         * @param hybridType 渲染类型
         */
        public void setHybridType(int hybridType) {
            this.hybridType = hybridType;
        }

        public void setShowLogo(boolean showLogo) {
            this.showLogo = showLogo;
        }

        /**
         * 触发方式，用于非常规类广告，如摇一摇。
         *
         * @param triggerType 触发方式
         */
        @Deprecated
        public void setTriggerType(int triggerType) {
            this.triggerType = triggerType;
        }

        public int getTriggerType() {
            return triggerType;
        }

        public boolean isTriggeredByShake() {
            return triggerType == TRIGGER_TYPE_SHAKE;
        }

        public void setReservePrice(float price) {
            this.reservePrice = price;
        }

        public float getReservePrice() {
            return this.reservePrice;
        }

        /**
         * 设置广告平台，如腾讯、百度
         */
        public void setAdProviderType(AdProviderType adProviderType) {
            this.adProviderType = adProviderType;
        }

        /**
         * 设置APPID，用于区分开发者APP，各个广告平台注册、填写
         */
        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         *设置AppKey
         */
        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        /**
         * 设置广告位宽
         */
        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * 设置广告位高
         */
        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * 设置预加载资源
         *
         * @param preloadRes 是否预加载资源
         */
        public void setPreloadRes(boolean preloadRes) {
            this.preloadRes = preloadRes;
        }

        /**
         * 设置预加载资源
         *
         * @param forcePreloadResReady 是否强制预加载至资源就绪
         */
        public void setForcePreloadResReady(boolean forcePreloadResReady) {
            this.forcePreloadResReady = forcePreloadResReady;
        }

        /**
         * 是否为资源自行获取
         */
        public void setSelfLoadImage(boolean selfLoadImage) {
            this.selfLoadImage = selfLoadImage;
        }

        /**
         * native素材内容限制
         */
        public void setNativeElementLimit(INativeElementLimit nativeElementLimit) {
            this.nativeElementLimit = nativeElementLimit;
            // Passes this same instance to each non-null linked child. The child's setter does the
            // same for its own children, so the value reaches the whole chain below this object.
            setDestParamList(base -> base.setNativeElementLimit(nativeElementLimit));
        }

        /**
         * 设置广告位宽  单位为像素或者个人dp
         *
         * @param widthMap 不同模板宽度
         */
        public void setWidthMap(Map<Pair<AdProviderType, Integer>, Integer> widthMap) {
            this.widthMap = widthMap;
            // Children receive the same map object, not a copy, so later edits to it are shared by
            // the parent and every child it reached.
            setDestParamList(base -> base.setWidthMap(widthMap));
        }

        /**
         * 设置广告位高 单位为像素或者个人dp
         *
         * @param heightMap 不同模板高度
         */
        public void setHeightMap(Map<Pair<AdProviderType, Integer>, Integer> heightMap) {
            this.heightMap = heightMap;
            // Propagated like setWidthMap. The plain int setWidth and setHeight, by contrast,
            // change only this object.
            setDestParamList(base -> base.setHeightMap(heightMap));
        }

        public void setBaseSkipView(IBaseSkipView baseSkipView) {
            this.baseSkipView = baseSkipView;
            // The skip view object ends up shared by this param and all linked children.
            setDestParamList(base -> base.setBaseSkipView(baseSkipView));
        }

        public void setBaseSkipViewMap(Map<AdProviderType, IBaseSkipView> baseSkipViewMap) {
            this.baseSkipViewMap = baseSkipViewMap;
            // The map reference itself is propagated, so per-provider skip views stay in step
            // across linked params.
            setDestParamList(base -> base.setBaseSkipViewMap(baseSkipViewMap));
        }

        public void setIndependentC2S(boolean independentC2S) {
            this.independentC2S = independentC2S;
        }

        /**
         * 默认自渲染广告容器（设置了不同平台返回容器则会优先按照平台返回，若没有按照平台设置则返回默认容器）
         */
        public void setDefaultBaseNativeView(BaseNativeView defaultBaseNativeView) {
            this.defaultBaseNativeView = defaultBaseNativeView;
            // The default container reaches every linked child, so getCurrentBaseNativeView on a
            // child falls back to this same view.
            setDestParamList(base -> base.setDefaultBaseNativeView(defaultBaseNativeView));
        }

        public void setBaseNativeViewMap(Map<AdProviderType, BaseNativeView> baseNativeViewMap) {
            this.baseNativeViewMap = baseNativeViewMap;
            // Propagated as one shared map, so a provider added later through getBaseNativeViewMap
            // is visible to every child.
            setDestParamList(base -> base.setBaseNativeViewMap(baseNativeViewMap));
        }


        /**
         * 一次返回的条目数
         *
         * @param count 默认1
         */
        public void setCount(int count) {
            // Stored as given with no range check. A zero or negative count is kept, and it is not
            // passed on to children.
            this.count = count;
        }

        public void setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
        }

        public void setShowSkipViewOnReady(boolean showSkipViewOnReady) {
            this.showSkipViewOnReady = showSkipViewOnReady;
        }

        public void setCustomSkipView(boolean customSkipView) {
            this.customSkipView = customSkipView;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

        public void setPreLoadNext(boolean preLoadNext) {
            this.preLoadNext = preLoadNext;
        }

        public void setPreLoadNextApiPriority(boolean preLoadNextApiPriority) {
            this.preLoadNextApiPriority = preLoadNextApiPriority;
        }

        public void setLimitThirdAd(boolean limitThirdAd) {
            this.limitThirdAd = limitThirdAd;
        }

        /**
         * 配置自定义数据，传递给三方
         *
         * @param ownData 自定义数据
         */
        public void setOwnData(String ownData) {
            this.ownData = ownData;
        }

        public void setOwnBackgroundColor(int ownBackgroundColor) {
            this.ownBackgroundColor = ownBackgroundColor;
        }

        @Deprecated
        public void setTimeOut(int timeOut) {
            // The value is in milliseconds, from a default of 5000. It is not passed on to
            // children.
            this.timeOut = timeOut;
        }

        public int getTimeOut() {
            // Logs the value under this param's placementId on every read, before returning it.
            LogUtil.iP(this.getPlacementId(), () -> "AdParam getTimeOut:" + timeOut);
            return timeOut;
        }

        public boolean isMute() {
            return isMute;
        }

        public void setMute(boolean mute) {
            isMute = mute;
        }

        public int getShowTimeout() {
            return showTimeout;
        }

        /**
         * 设置广告展示超时时间
         */
        public void setShowTimeout(int showTimeout) {
            this.showTimeout = showTimeout;
        }

        @Deprecated
        public View getSkipView() {
            return skipView;
        }

        @Deprecated
        public void setSkipView(View skipView) {
            this.skipView = skipView;
        }

        public boolean isHuaweiNativeMatchParent() {
            return isHuaweiNativeMatchParent;
        }

        public void setHuaweiNativeMatchParent(boolean huaweiNativeMatchParent) {
            isHuaweiNativeMatchParent = huaweiNativeMatchParent;
        }

        public boolean isHuaweiNativeFullScreenClick() {
            return isHuaweiNativeFullScreenClick;
        }

        public void setHuaweiNativeFullScreenClick(boolean huaweiNativeFullScreenClick) {
            isHuaweiNativeFullScreenClick = huaweiNativeFullScreenClick;
        }


        /**
         * 自渲染广告是否关闭自身音频自动播放
         */
        public boolean isDisableOwnAudioAutoPlay() {
            return disableOwnAudioAutoPlay;
        }

        public void setDisableOwnAudioAutoPlay(boolean disableOwnAudioAutoPlay) {
            this.disableOwnAudioAutoPlay = disableOwnAudioAutoPlay;
        }

        @SuppressWarnings("all")
        @Deprecated
        public void setDestParamList(List<Base> destParamList) {
            // Replaces the whole child list. Passing null makes later propagation a no-op, because
            // of the early return below.
            this.destParamList = destParamList;
        }

        private void setDestParamList(ReferenceTypeCallback callback) {
            // A null or empty child list means there is nothing to update.
            if (destParamList == null || destParamList.isEmpty()) {
                return;
            }
            try {
                // Copies the children under the list's own lock and runs the callbacks after the
                // lock is released. The callbacks call setters that may themselves propagate or
                // touch other lists, so they run outside this lock. Adding or removing children
                // meanwhile does not disturb this loop.
                List<Base> list = new ArrayList<>();
                synchronized (destParamList) {
                    list.addAll(destParamList);
                }

                // Null entries are skipped. Each child receives the call once for every time it
                // appears in the list.
                for (Base destParam : list) {
                    if (destParam != null && callback != null) {
                        callback.set(destParam);
                    }
                }
            } catch (Exception e) {
                // A failure in one child's setter stops the loop for the remaining children. It is
                // printed and not rethrown, so the caller's own field is already set regardless.
                e.printStackTrace();
            }
        }

        @Deprecated
        public List<Base> getDestParamList() {
            return destParamList;
        }

        /**
         * Non-null only for a param created or linked through copyParamForReferenceType, or set
         * through setParentParam.
         */
        public Base getParentParam() {
            return parentParam;
        }

        public void setParentParam(Base parentParam) {
            this.parentParam = parentParam;
        }

        @Deprecated
        public void enableUseDemoId() {
            // Asks AdIdManager for replacement ids based on the current ones. A non-null result
            // overwrites appId with its first entry and adUnitId with its second. A null result
            // leaves both unchanged.
            String[] ids = AdIdManager.enableUseDemoId(appId, adUnitId, hybridType, this, adProviderType);
            if (ids != null) {
                appId = ids[0];
                adUnitId = ids[1];
            }
        }

        private String printParam() {
            StringBuilder sb = new StringBuilder();
            if (parentParam != null) {
                sb.append("\nparent:" + parentParam.toString());
            }
            sb.append("\nself:" + toString());
            if (destParamList != null && !destParamList.isEmpty()) {
                sb.append("\nchild:");

                for (Base param : destParamList) {
                    sb.append(param.toString());
                    sb.append(":");
                    if (!TextUtils.isEmpty(param.printChildParam())) {
                        sb.append("\n");
                        sb.append(param.printChildParam());
                        sb.append("\n");
                    }
                    sb.append("\n");
                }
            }
            return sb.toString();
        }

        private String printChildParam() {
            StringBuilder sb = new StringBuilder();
            if (destParamList != null && !destParamList.isEmpty()) {
                for (Base param : destParamList) {
                    sb.append(param.toString());
                    sb.append(",");
                }
            }
            return sb.toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires the exact same runtime class, so a Native and a NativeExpress with
            // identical ids are never equal.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Base base = (Base) obj;
            // Only provider, hybrid type, adUnitId, placementId and appId count. Two params that
            // differ only in scene, size or timeouts are equal, even though their getUniqueKey
            // values differ.
            return adProviderType == base.adProviderType &&
                    hybridType == base.hybridType &&
                    Objects.equals(adUnitId, base.adUnitId) &&
                    Objects.equals(placementId, base.placementId) &&
                    Objects.equals(appId, base.appId);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal params hash alike.
            return Objects.hash(adProviderType, placementId, adUnitId, appId, hybridType);
        }

        /**
         * 唯一key
         */
        public String getUniqueKey() {
            // Joins the parts with underscores, and a null provider becomes an empty part. For
            // example, placementId "p1", empty scene, class Splash, null provider, hybridType 0
            // and null adUnitId give "p1__Splash__0_null".
            return this.getPlacementId() + "_" + this.getScene() + "_" + this.getClass().getSimpleName() + "_" +
                    (this.getAdProviderType() != null ? this.getAdProviderType().name() : "") + "_" +
                    this.getHybridType() + "_" + this.getAdUnitId();
        }

    }

    /**
     * Applies one field value to a single child; setDestParamList(ReferenceTypeCallback) invokes
     * it once per linked child.
     */
    interface ReferenceTypeCallback {
        void set(Base base);
    }

    /**
     * 激励视频广告参数
     */
    public static class RewardVideo extends AdParam.Base {
        private String rewardName;
        /**
         * Starts at -1 and stays there until setRewardAmount is called.
         */
        private int rewardAmount = -1;
        private String userId;

        public String getRewardName() {
            return rewardName;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * 设置奖励的展示名称
         */
        public void setRewardName(String rewardName) {
            this.rewardName = rewardName;
        }

        /**
         * 设置奖励数量
         */
        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        /**
         * 设置用户 id
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "RewardVideo{" +
                    "rewardName='" + rewardName + '\'' +
                    ", rewardAmount=" + rewardAmount +
                    ", userId='" + userId + '\'' +
                    ", baseParam=" + super.toString() +
                    '}';
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Returns the shallow copy from Base.clone, whose runtime class is still RewardVideo,
            // so rewardName and userId are carried over.
            return super.clone();
        }
    }

    /**
     * 全屏视频广告参数
     */
    public static class FullVideo extends AdParam.Base {

        @Override
        public String toString() {
            return "FullVideo{" +
                    "baseParam=" + super.toString() +
                    '}';
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * 插屏广告参数
     */
    public static class Interstitial extends AdParam.Base {

        @Override
        public String toString() {
            return "Interstitial{" +
                    "baseParam=" + super.toString() +
                    '}';
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * 视频补丁广告参数
     */
    public static class VideoPatch extends AdParam.Base {
        @Deprecated
        private SoftReference<ViewGroup> containerSoftReference;
        /**
         * Display times here are in milliseconds: 5000 for pictures and 15000 for video by
         * default.
         */
        @Deprecated
        private int picShowTime = 5000;//单位毫秒，默认5s
        @Deprecated
        private boolean picIsSkip;
        @Deprecated
        private int videoShowTime = 15 * 1000;//单位毫秒，默认15s
        @Deprecated
        private boolean videoIsSkip;
        /**
         * Defaults to 0 when never set.
         */
        @Deprecated
        private int skipShowTime; //跳过按钮显示的时间

        @Deprecated
        public void setContainer(ViewGroup container) {
            // Holds the container only through a SoftReference, so the param does not by itself
            // keep the ViewGroup alive.
            this.containerSoftReference = new SoftReference<>(container);
        }

        @Deprecated
        public ViewGroup getContainer() {
            // Returns null when no container was set or when the garbage collector has cleared the
            // soft reference.
            return containerSoftReference != null && containerSoftReference.get() != null ? containerSoftReference.get() : null;
        }

        public void setPicShowTime(int picShowTime) {
            this.picShowTime = picShowTime;
        }

        public int getPicShowTime() {
            return picShowTime;
        }

        public boolean isPicIsSkip() {
            return picIsSkip;
        }

        public void setPicIsSkip(boolean picIsSkip) {
            this.picIsSkip = picIsSkip;
        }

        public void setVideoShowTime(int videoShowTime) {
            this.videoShowTime = videoShowTime;
        }

        public int getVideoShowTime() {
            return videoShowTime;
        }

        public boolean isVideoIsSkip() {
            return videoIsSkip;
        }

        public void setVideoIsSkip(boolean videoIsSkip) {
            this.videoIsSkip = videoIsSkip;
        }

        public void setSkipShowTime(int skipShowTime) {
            this.skipShowTime = skipShowTime;
        }

        public int getSkipShowTime() {
            return skipShowTime;
        }

        @Override
        public String toString() {
            return "VideoPatch{" +
                    "containerSoftReference=" + containerSoftReference +
                    ", picShowTime=" + picShowTime +
                    ", picIsSkip=" + picIsSkip +
                    ", videoShowTime=" + videoShowTime +
                    ", videoIsSkip=" + videoIsSkip +
                    ", skipShowTime=" + skipShowTime +
                    ", baseParam=" + super.toString() +
                    '}';
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Banner广告
     */
    public static class Banner extends AdParam.Base {
        @Deprecated
        private SoftReference<ViewGroup> containerSoftReference;
        @Deprecated
        private boolean showAfterLoaded;
        /**
         * Banner's one flag without the deprecation mark. Like the rest of Banner's fields, it is
         * not passed on to linked params.
         */
        private boolean isRefresh;
        @Deprecated
        private int refreshInterval;

        @Deprecated
        public void setContainer(ViewGroup mContainer) {
            // Same soft holding as VideoPatch.setContainer, and getContainer returns null once it
            // is cleared.
            containerSoftReference = new SoftReference<>(mContainer);
        }

        @Deprecated
        public ViewGroup getContainer() {
            return containerSoftReference != null && containerSoftReference.get() != null ? containerSoftReference.get() : null;
        }

        @Deprecated
        public void setShowAfterLoaded(boolean showAfterLoaded) {
            this.showAfterLoaded = showAfterLoaded;
        }

        @Deprecated
        public boolean isShowAfterLoaded() {
            return showAfterLoaded;
        }


        public boolean isRefresh() {
            return isRefresh;
        }

        public void setRefresh(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public int getRefreshInterval(){
            return refreshInterval;
        }

        public void setRefreshInterval(int refreshInterval){
            this.refreshInterval = refreshInterval;
        }

        @Override
        public String toString() {
            return "Banner{" +
                    "containerSoftReference=" + containerSoftReference +
                    ", showAfterLoaded=" + showAfterLoaded +
                    ", isRefresh=" + isRefresh +
                    ", refreshInterval=" + refreshInterval +
                    ", baseParam=" + super.toString() +
                    '}';
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * 浮窗广告
     */
    public static class FloatingBanner extends AdParam.Base {

        @Override
        public String toString() {
            return "FloatingBanner{" +
                    ", baseParam=" + super.toString() +
                    '}';
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }


    /**
     * 开屏广告
     */
    public static class Splash extends AdParam.Base {
        @Deprecated
        protected SoftReference<ViewGroup> containerSoftReference;
        /**
         * A separate field from the inherited timeOut. It starts at 0 and is read only through
         * getLoadTimeOut.
         */
        @Deprecated
        protected int loadTimeOut = 0;
        /**
         * 加载完成后是否展示
         */
        @Deprecated
        private boolean showAfterLoaded;

        @Deprecated
        public void setLoadTimeOut(int loadTimeOut) {
            this.loadTimeOut = loadTimeOut;
        }

        @Deprecated
        public int getLoadTimeOut() {
            return loadTimeOut;
        }

        @Deprecated
        public void setContainer(ViewGroup mContainer) {
            containerSoftReference = new SoftReference<>(mContainer);
        }

        @Deprecated
        public ViewGroup getContainer() {
            return containerSoftReference != null && containerSoftReference.get() != null ? containerSoftReference.get() : null;
        }

        @Deprecated
        public void setShowAfterLoaded(boolean showAfterLoaded) {
            this.showAfterLoaded = showAfterLoaded;
        }

        @Deprecated
        public boolean isShowAfterLoaded() {
            return showAfterLoaded;
        }

        @Override
        public String toString() {
            // Repeats the main Base fields at the top, formats widthMap and heightMap through
            // StringUtil.objectToString, and then appends the full Base string.
            return "Splash{" +
                    "timeOut=" + timeOut +
                    ", loadTimeOut=" + loadTimeOut +
                    ", showTimeout=" + showTimeout +
                    ", showAfterLoaded=" + showAfterLoaded +
                    ", adProviderType=" + adProviderType +
                    ", adUnitId='" + adUnitId + '\'' +
                    ", placementId='" + placementId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", appKey='" + appKey + '\'' +
                    ", hybridType=" + hybridType +
                    ", width=" + width +
                    ", height=" + height +
                    ", widthMap=" + StringUtil.objectToString(widthMap) +
                    ", heightMap=" + StringUtil.objectToString(heightMap) +
                    ", count=" + count +
                    ", baseParam=" + super.toString() +
                    '}';
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * 信息流广告
     */
    public static class Native extends AdParam.Base {
        /**
         * The convert methods fill this from AdFormat.getAdFormat(base); otherwise it stays 0
         * until setAdFormat is called.
         */
        protected int adFormat;

        public int getAdFormat() {
            return adFormat;
        }

        public void setAdFormat(int adFormat) {
            this.adFormat = adFormat;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public String toString() {
            return "Native{" +
                    "adFormat=" + adFormat +
                    ", baseParam=" + super.toString() +
                    '}';
        }
    }

    /**
     * 信息流广告内容类型
     */
    public static class NativeContentType {
        /**
         * Codes for the kind of native creative, with 0 for unknown. NativeContentType stores one
         * code as given, with no check.
         */
        public static final int LARGE_IMG = 1; //大图
        public static final int SMALL_IMG = 2;
        public static final int GROUP_IMG = 3;   //多图
        public static final int LARGE_VIDEO = 4; //横图视频
        public static final int VERTICAL_VIDEO = 5; //竖图视频
        public static final int VERTICAL_IMG = 6; //竖版大图
        public static final int UNKNOWN = 0; //unknown
        private final int mValue;
        public NativeContentType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }

        /**
         * A separate annotation type from the one of the same name in NativeElementLimit, also
         * limited to source retention.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface NativeModeTypeDefault {
        }
    }

    /**
     * 模板渲染广告
     */
    public static class NativeExpress extends AdParam.Base {
        /**
         * Filled the same way as Native.adFormat when made through convertBaseToNativeExpress.
         */
        protected int adFormat;

        public int getAdFormat() {
            return adFormat;
        }

        public void setAdFormat(int adFormat) {
            this.adFormat = adFormat;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public String toString() {
            return "NativeExpress{" +
                    "adFormat=" + adFormat +
                    ", baseParam=" + super.toString() +
                    '}';
        }
    }

    @Deprecated
    public static Native convertBaseToNative(Base base) {
        // Builds a Native from any Base in three steps: copy the fields, link it as a child of
        // base, then set adFormat.
        Native mNative = new Native();
        // destParamList is named for exclusion, so the new object does not take over base's list
        // of children.
        BeanPropertiesUtil.copyPropertiesExclude(base, mNative, new String[]{"destParamList", "changeRunnable"});
        // Runs after the copy, so parentParam ends up pointing at base whatever the copy set. From
        // now on, reference-type setters called on base reach mNative.
        copyParamForReferenceType(base, mNative);
        // Computed from the source base, not from the new copy.
        mNative.setAdFormat(AdFormat.getAdFormat(base));
        return mNative;
    }

    @Deprecated
    public static NativeExpress convertBaseToNativeExpress(Base base) {
        // Same steps as convertBaseToNative, producing a NativeExpress child of base.
        NativeExpress nativeExpress = new NativeExpress();
        BeanPropertiesUtil.copyPropertiesExclude(base, nativeExpress, new String[]{"destParamList", "changeRunnable"});
        copyParamForReferenceType(base, nativeExpress);
        nativeExpress.setAdFormat(AdFormat.getAdFormat(base));
        return nativeExpress;
    }

    @Deprecated
    public static void copyParamForReferenceType(Base origin, Base dest) {
        // Without this guard an object would be its own child, and its reference-type setters
        // would call themselves without end.
        if (dest == origin) {
            return;
        }
        // There is no duplicate check. Linking the same pair twice adds dest twice, so propagated
        // setters run on it twice.
        origin.destParamList.add(dest);
        dest.parentParam = origin;
    }

    /**
     * 是否为 C2S 出价模式
     */
    public static boolean isPriceC2SMode(Class clazz, AdProviderType adProviderType, int hybridType) {
        // Providers outside supportPriceC2SMode are never in C2S mode, whatever the class or
        // hybrid type.
        if (AdProviderType.supportPriceC2SMode(adProviderType)) {
            // For MANGGUO, C2S applies only to native rendering. For example, a NativeExpress
            // param with hybridType 2 returns false, while hybridType 1 or the exact class Native
            // returns true.
            if (adProviderType == AdProviderType.MANGGUO) {
                if (hybridType == Base.HYBRID_TYPE_NATIVE || clazz == Native.class) {
                    return true;
                }
            } else {
                // Every other supporting provider is in C2S mode for all classes and hybrid types.
                return true;
            }
        }
        return false;
    }

}
