/*
 * Keeps one shared helper that loads, shows, pauses, resumes and closes native ads per placement
 * ID, and supplies placement configurations. load creates a BNative for a placement, sets its
 * size, orientation and preload options, registers the caller's callback and a listener, then
 * starts loading. The listener caches the first ad returned and forwards each event, converted to
 * an ADMediaBean, to the callback stored for that placement. show, onResume and onPause act only
 * after a load has cached data for the placement, and close destroys the instance and drops its
 * callback and cached data. UI text maps pushed back through the PC infix config are stored per
 * placement and read with getUiData.
 */
package com.jalnoren.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.WeMediaAdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.strategy.api.BNative;
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe：自媒体助手类
 */
public class WeMediaHelper {

    //外围页面处理广告ui需要映射数据
    private Map<Integer,Map<String,String>> mPlaceUiMap=new HashMap<>();
    //广告实例map key: 广告位id
    private Map<Integer,BNative> mNativeMap=new HashMap<>();
    //全局ui
    private Map<String,String> globalUiMap=new HashMap<>();
    //广告回调 key: 广告位id
    private Map<Integer,IWeMediaCallback> mIWeMediaCallbackMap=new HashMap<>();
    //缓存的广告数据 key: 广告位id
    private Map<Integer,AdNativeBean> mAdNativeBeanMap=new HashMap<>();

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, so the
     * single instance is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static WeMediaHelper instance = new WeMediaHelper();
    }

    public static WeMediaHelper getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 根据广告位返回尺寸
     * @return Pair Integer width 宽度  Integer height高度
     */
    private Pair<Integer,Integer> getWidthAndHeigth(int placementId){
        // Only placement 24 has a fixed size, 360 by 210 converted with UIUtil.px2Dip. Any other
        // placement gets null, and load then leaves the width and height unset.
        switch (placementId) {
            case 24:
               return new Pair(UIUtil.px2Dip(360),UIUtil.px2Dip(210));
            default:
                return null;
        }
    }

    /**
     * 广告位配置列表
     *
     * @return 配置列表
     */
    public List<WeMediaAdParam> getPlaceConfigList() {
        // Returns a new list on each call, with the infix config first and the PC infix config
        // second; each config object is newly built too.
        List<WeMediaAdParam> weMediaAdParams = new ArrayList<>();
        weMediaAdParams.add(getInfixConfig());
        weMediaAdParams.add(getPcInfixConfig());
        return weMediaAdParams;
    }


    /**
     * 日志
     * @param logStr
     */
    public void addLog(String logStr){
        BBLogUtil.i("PluginAdBase", logStr);
    }

    private BaseNativeView getNativeRenderView(int placementId){
        return null;
    }

    /**
     * 获取插屏配置
     */
    public WeMediaAdParam getInfixConfig() {
        WeMediaAdParam weMediaAdParam=new WeMediaAdParam();
        List<Integer> imageTypeList = new ArrayList<>();
        // Image types 1 and 3 are both accepted for this placement as a list, whereas the PC
        // config sets a single type.
        imageTypeList.add(1);
        imageTypeList.add(3);
        weMediaAdParam.setImageTypeList(imageTypeList);
        weMediaAdParam.setPageCodeStr("插屏");
        weMediaAdParam.setPlaceId(21);
        weMediaAdParam.setProcessNumber(1);
        // A raw Map is passed as the UTM data, with utm_source set to the same text as the page
        // code.
        Map map=new HashMap();
        map.put("utm_source","插屏");
        weMediaAdParam.setUtmData(map);
        return weMediaAdParam;
    }

    /*
    家长中心插屏配置
     */
    public WeMediaAdParam getPcInfixConfig(){
        WeMediaAdParam weMediaAdParam = new WeMediaAdParam();
        weMediaAdParam.setImageType(1);
        weMediaAdParam.setPageCodeStr("家长中心插屏");
        weMediaAdParam.setPlaceId(16);
        weMediaAdParam.setProcessNumber(1);
        weMediaAdParam.setAudioMode(1);
        // UI strings handed back through this callback are stored under placement 16 for later
        // getUiData calls.
        WeMediaAdParam.IPlaceUiCallback iPlaceUiCallback = new WeMediaAdParam.IPlaceUiCallback() {
            @Override
            public void updateUiData(Map<String, String> map) {
               addUiData(16,map);
            }
        };
        weMediaAdParam.setIPlaceUiCallback(iPlaceUiCallback);
        return weMediaAdParam;
    }
    /**
     * 1 sdk配置
     * @param adPlacementId
     */
    public void load(int adPlacementId, IWeMediaCallback iWeMediaCallback){
        //创建广告实例
        final int placementId = adPlacementId;
        // A new instance replaces any earlier one for the same placement in mNativeMap, and the
        // earlier one is destroyed here.
        BNative bNative = new BNative();
        //放入map
        BNative oldNative = mNativeMap.put(placementId, bNative);
        if (oldNative != null) {
            oldNative.destroy(App.get());
        }

        //初始化广告配置
        AdParam.Native nativeAdParam = new AdParam.Native();
        Pair<Integer, Integer> pair = getWidthAndHeigth(placementId);
        if(pair!=null){
            nativeAdParam.setWidth(pair.first);
            nativeAdParam.setHeight(pair.second);
        }

        //加载广告时的横竖屏
        nativeAdParam.setLandscape(!App.get().isScreenVertical);
        //根据广告位配置相应的广告信息
        if (10 == adPlacementId) {
            // 设置预加载图片
            nativeAdParam.setPreloadRes(true);
            nativeAdParam.setForcePreloadResReady(true);  // 强制预加载
            nativeAdParam.setSelfLoadImage(true);//可以配置 是否使用业务自己加载图片
        }else if (16 == adPlacementId){
            // 设置预加载图片
            nativeAdParam.setPreloadRes(true);
            nativeAdParam.setForcePreloadResReady(true);  // 强制预加载
            // Placement 16 gets a newly built PC infix config, so its UI callback is registered
            // again on every load. Placements other than 10 and 16 get no preload options.
            nativeAdParam.setWeMediaAdParam(getPcInfixConfig());
        }
        //配置自定义渲染样式
        BaseNativeView nativeRenderView = getNativeRenderView(placementId);
        if(nativeRenderView!=null){
            nativeAdParam.setDefaultBaseNativeView(nativeRenderView);
        }
        //设置sdk参数
        bNative.setParam(nativeAdParam);
        //设置广告位
        bNative.setAdPlacementId(placementId);
        //回调处理
        removeWeMediaCallback(placementId);
        // The old callback is removed first because addWeMediaCallback keeps any existing entry;
        // without the removal, a reload would keep sending events to the previous caller. A null
        // callback leaves the placement with none.
        addWeMediaCallback(adPlacementId,iWeMediaCallback);
        /**
         * 设置广告回调
         */
        bNative.setListener(new BNativeListener() {
            // Each listener method looks up the callback by placement ID when the event arrives.
            // Events arriving after close has removed it are logged but not forwarded.
            @Override
            public void onClick(BAdInfo baseAd) {
                addLog("onClick");
                List<AdNativeBean> mAdNativeList = baseAd.getAdNativeList();
                AdNativeBean adNativeBean = null;
                if (mAdNativeList != null && !mAdNativeList.isEmpty()) {
                    // Only the first ad of the list is used. A null or empty list forwards
                    // convert(null), which is null.
                    adNativeBean = mAdNativeList.get(0);
                }
                IWeMediaCallback iWeMediaCallback = getIWeMediaCallback(placementId);
                if(iWeMediaCallback!=null){
                    iWeMediaCallback.onClick(convert(adNativeBean));
                }
            }

            @Override
            public void onClose(BAdInfo baseAd) {
                addLog("onClose");
                List<AdNativeBean> mAdNativeList = baseAd.getAdNativeList();
                AdNativeBean adNativeBean = null;
                if (mAdNativeList != null && !mAdNativeList.isEmpty()) {
                    adNativeBean = mAdNativeList.get(0);
                }
                IWeMediaCallback iWeMediaCallback = getIWeMediaCallback(placementId);
                if(iWeMediaCallback!=null){
                    iWeMediaCallback.onClose(convert(adNativeBean));
                }
            }

            @Override
            public void onShow(BAdInfo baseAd) {
                addLog("onShow");
                List<AdNativeBean> mAdNativeList = baseAd.getAdNativeList();
                AdNativeBean adNativeBean = null;
                if (mAdNativeList != null && !mAdNativeList.isEmpty()) {
                    adNativeBean = mAdNativeList.get(0);
                }
                IWeMediaCallback iWeMediaCallback = getIWeMediaCallback(placementId);
                if(iWeMediaCallback!=null){
                    iWeMediaCallback.onShow(convert(adNativeBean));
                }
            }

            @Override
            public void onFail(AdError adError) {
                addLog("onFail");
                IWeMediaCallback iWeMediaCallback = getIWeMediaCallback(placementId);
                if(iWeMediaCallback!=null){
                    if(adError!=null){
                        // The callback receives whatever adError.printStackTrace() returns; with a
                        // null adError the callback is not called at all.
                        iWeMediaCallback.onFail(adError.printStackTrace());
                    }
                }
            }

            @Override
            public void onLoad(BAdInfo baseAd) {
                addLog("onLoad");
                //广告加载成功，缓存广告数据
                List<AdNativeBean> mAdNativeList = baseAd.getAdNativeList();
                AdNativeBean adNativeBean = null;
                if (mAdNativeList != null && !mAdNativeList.isEmpty()) {
                    adNativeBean = mAdNativeList.get(0);
                    // Only a non-empty result is cached, and show, resume and pause act only for
                    // cached placements; an empty load leaves the placement unusable.
                    mAdNativeBeanMap.put(placementId, adNativeBean);
                }
                IWeMediaCallback iWeMediaCallback = getIWeMediaCallback(placementId);
                if(iWeMediaCallback!=null){
                    // Called even when nothing was cached, in which case it receives a null
                    // ADMediaBean.
                    iWeMediaCallback.onLoad(convert(adNativeBean));
                }
            }
        });
        IWeMediaCallback iWeMediaCallback1 = getIWeMediaCallback(placementId);
        if(iWeMediaCallback1!=null){
            // onRequest is sent after the listener is set and before loading starts, so it comes
            // before any listener event from this load.
            iWeMediaCallback1.onRequest(); //加载前回调onRequest
        }
        bNative.load(App.get().getApplicationContext());
    }

    /**
     * 广告需要/不需要容器展示
     */
    public void show(int placementId, ViewGroup viewGroup){
        // Does nothing unless this placement has both a live instance and cached ad data from
        // onLoad and a current activity exists. The cached bean goes back to the same BNative that
        // loaded it.
        if(mNativeMap.containsKey(placementId) && mAdNativeBeanMap.containsKey(placementId)){
            Activity curAct = App.get().getCurAct();
            if (null == curAct) {
                return;
            }
            //show
             mNativeMap.get(placementId).show(curAct, viewGroup, mAdNativeBeanMap.get(placementId));
        }
    }

    /*
    ui数据
     */
    public void  addUiData(int placementId,Map<String,String> map){
        // Maps that CollectionUtil.isEmpty reports as empty are dropped, leaving any earlier map
        // for the placement in place. A non-empty map replaces the earlier map whole rather than
        // merging with it.
        if(CollectionUtil.isEmpty(map)){
            return;
        }
        if(mPlaceUiMap==null){
             mPlaceUiMap=new HashMap<>();
        }
        this.mPlaceUiMap.put(placementId,map);
    }

    public String  getUiData(int placementId,String key){
        if(CollectionUtil.isEmpty(mPlaceUiMap)){
            return "";
        }
        // Returns an empty string for an empty key or an unknown placement. It returns null when
        // the placement is known but its map lacks the key.
        if(!TextUtils.isEmpty(key)&&mPlaceUiMap.containsKey(placementId)){
            return mPlaceUiMap.get(placementId).get(key);
        }
        return "";
    }

    /**
     * 生命周期
     */
    public void onResume(int placementId, Activity activity){
        addLog( "onResume");
        // isErrorData checks across all placements, so this placement's own instance and cached
        // data are checked too; nothing runs before a successful load.
        if(!isErrorData()&&mNativeMap.containsKey(placementId)&&mAdNativeBeanMap.containsKey(placementId)){
            addLog("onResume 调用sdk方法");
            mNativeMap.get(placementId).resume(activity);
        }
    }
    public void onPause(int placementId, Activity activity){
        addLog("onPause");
        if(!isErrorData()&&mNativeMap.containsKey(placementId)&&mAdNativeBeanMap.containsKey(placementId)){
            addLog("onPause 调用sdk方法");
            mNativeMap.get(placementId).pause(activity);
        }
    }

    public void  close(Context context, int placementId, boolean isDestroy){
        addLog("close");
        if(mNativeMap.containsKey(placementId)) {
            addLog("close 调用sdk方法");
            // Only placement 10 gets the close call with isDestroy before destroy. Every placement
            // is then destroyed and removed from the instance, callback and data maps, while its
            // UI data from addUiData is kept.
            if (10 == placementId) {
                mNativeMap.get(placementId).close(context, isDestroy);
            }
            //destroy
            mNativeMap.get(placementId).destroy(App.get());
            removeWeMediaCallback(placementId);
            //4 移除map
            mNativeMap.remove(placementId);
            mAdNativeBeanMap.remove(placementId);
        }
    }


    /**
     * 是否缺少广告实例或广告数据
     */
    private boolean isErrorData() {
        // True when no placement has an instance or none has cached data; it does not look at any
        // single placement.
        if(mNativeMap==null||mNativeMap.isEmpty()){
            return true;
        }

        if(mAdNativeBeanMap==null||mAdNativeBeanMap.isEmpty()){
            return true;
        }
        return false;
    }


    /**
     * 2 回调相关
     * @param placementId
     */
    private void addWeMediaCallback(int placementId,IWeMediaCallback iWeMediaCallback) {
        if(iWeMediaCallback==null){
            return;
        }
        // An existing callback is kept, which is why load removes the old one before adding the
        // new one.
        if(mIWeMediaCallbackMap.containsKey(placementId)){
            return;
        }
        mIWeMediaCallbackMap.put(placementId, iWeMediaCallback);
    }

    private IWeMediaCallback getIWeMediaCallback(int placementId) {
        if(!mIWeMediaCallbackMap.containsKey(placementId)){
            return null;
        }
        return mIWeMediaCallbackMap.get(placementId);
    }

    private void removeWeMediaCallback(int placementId) {
        if(!mIWeMediaCallbackMap.containsKey(placementId)){
            return;
        }
        mIWeMediaCallbackMap.remove(placementId);
    }

    /**
     * 将广告数据实例 转化为 自媒体对象
     * @param adNativeBean 广告数据实例
     */
    public ADMediaBean  convert(AdNativeBean  adNativeBean){
        // Example: content whose image list is [a, b] yields a bean with image a. An empty or null
        // list yields a bean with no image set, and a null bean or null content yields null.
        if(adNativeBean!=null&&adNativeBean.getContent()!=null){
            ADMediaBean adMediaBean=new ADMediaBean();
            if(adNativeBean.getContent().getImgList()!=null&&!adNativeBean.getContent().getImgList().isEmpty()){
                adMediaBean.setImage(adNativeBean.getContent().getImgList().get(0));
            }
            return  adMediaBean;
        }
        return null;
    }

    /**
     * Fixed relative paths for default data; no lookup is done.
     */
    public String getDefaultDataJsonFilePath() {
        return "res/android_en.json";
    }
    public String getDefaultDataResourcePath() {
        return "res/img/xx/g/recommend";
    }

    public Map<String, String> getGlobalUiMap() {
        // Returns the map itself, so changes made by one caller are seen by every later caller.
        return globalUiMap;
    }

}
