/*
 * Abstract base for an ad object bound to one placement. It resolves the placement by removing
 * duplicate ad units and sorting them by price, builds a load manager supplied by the subclass,
 * and forwards load-state queries, pause, resume, cache clearing and destroy to that manager. If
 * placement data has not arrived when a placement id is set, a weakly held observer is registered
 * with AdPlacementRequestManager; when that data arrives, the observer fills in the placement and
 * the load manager. Subclasses call a checkMeetShowLimit variant before showing, which reports any
 * failure through the listener. After showing, they call handleAfterShow or handleAfterShowFail,
 * which record tracking and fail state on a worker thread. setParam should run before
 * setAdPlacementId, because the scene it stores is passed to getAdLoadManager.
 */
package com.ralbetec.jalnoren.ad.strategy.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.AdFormat;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material.MaterialInfoBean;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.api.BBaseListener;
import com.ralbetec.jalnoren.ad.strategy.api.StatConst;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.manager.AdCacheManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdStatManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdFailManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * T is the load manager returned by getAdLoadManager; K is the parameter type whose scene setParam
 * captures.
 */
public abstract class BBaseAd<T extends BaseAdLoadManager, K extends AdParam.Base> {

    protected static final String TAG = "SDK";
    protected AdPlacement mAdPlacement;
    protected String mPlacementId;
    protected K mParam;
    protected String mScene;
    protected T mAdLoadManager;
    /**
     * Guard for runShowWhenHasNotCallback: once true, later callbacks routed through it are
     * dropped until setShowHasCallback(false) resets it. It is volatile so a write on one thread
     * is seen on others.
     */
    protected volatile boolean mShowHasCallback = false;
    /**
     * Cleared by close and destroy; this class never sets it to true, so subclasses must raise it
     * when an ad is displayed.
     */
    protected volatile boolean mShowing = false;
    /**
     * Observer registered with AdPlacementRequestManager while placement data is pending; it is
     * kept so it can be removed before re-registering and in destroy.
     */
    protected Runnable mPlacementObserver;
    /**
     * Held softly so the context can be reclaimed under memory pressure; set to null by destroy.
     */
    protected SoftReference<Context> mContextSoftReference;
    protected String mFailAppStatReason;//记录最近一次失败的原因，供应用埋点使用

    public BBaseAd() {

    }

    /**
     * 内部预加载广告，能否马上显示
     *
     * @param isShowCall 是否是点击调用显示的
     * @return 是否已加载
     */
    private boolean isLoaded(boolean isShowCall) {
        // Stays false while no load manager exists, for example before placement data has arrived.
        boolean isLoaded = false;
        if (mAdLoadManager != null) {
            isLoaded = mAdLoadManager.isLoaded(isShowCall);
        }
        // Every query is also reported through apiLog, together with whether it came from a show
        // attempt.
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "is_loaded", "isLoaded:" + isLoaded + ",isShowCall:" + isShowCall, this);
        return isLoaded;
    }

    @Keep
    public boolean isLoaded() {
        // Public queries pass false; only the show checks below pass true.
        return isLoaded(false);
    }

    protected void failToAppStatReason(AdError adError) {
        // Maps the error code to an app-facing reason: "501" gives NOT_FILLED, "303", "304" and
        // "507" give LIMITED, and any other code, such as "508" from checkMeetShowLimit, gives
        // OTHER_CALLER_FAULT.
        switch (adError.getCode()) {
            case "501":
                mFailAppStatReason = StatConst.ShowFailReason.NOT_FILLED.toString();
                break;
            case "303":
            case "304":
            case "507":
                mFailAppStatReason = StatConst.ShowFailReason.LIMITED.toString();
                break;
            default:
                mFailAppStatReason = StatConst.ShowFailReason.OTHER_CALLER_FAULT.toString();
        }
    }

    protected void cleanAppStatFailReason() {
        mFailAppStatReason = null;
    }

    @Nullable
    public String getLastFailAppStatReason() {
        return mFailAppStatReason;
    }

    @Keep
    public BAdInfo getAvailableBAdInfo() {
        // Returns null while no load manager exists.
        if (mAdLoadManager != null) {
            return mAdLoadManager.getAvailableBAdInfo();
        }
        return null;
    }

    @Keep
    public boolean isShowing() {
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "is_showing", String.valueOf(mShowing), this);
        return mShowing;
    }

    /**
     * 默认返回false，子类可覆盖
     */
    @Keep
    public boolean isWeMediaSuccessAndOtherFail() {
        return false;
    }

    public Context getApplicationContext() {
        // Always returns the platform-wide context, never the one stored by setContext.
        return BBAdPlatform.getInstance().getContext();
    }

    public void setContext(Context context) {
        // A null context is replaced by the platform context before it is wrapped.
        if (context != null) {
            mContextSoftReference = new SoftReference<>(context);
        } else {
            mContextSoftReference = new SoftReference<>(BBAdPlatform.getInstance().getContext());
        }
    }

    /**
     * 设置广告位信息
     *
     * @param adPlacement 广告位信息
     */
    @Keep
    @Deprecated
    public void setAdPlacement(AdPlacement adPlacement) {
        // A null placement skips setup but still reaches addObserver, so a placement that has not
        // been fetched yet is filled in later by MyRunnable.
        if (adPlacement != null) {
            // Errors from removing duplicates or sorting are printed and swallowed, so the
            // placement is still stored, possibly unsorted.
            try {
                verifyAdPlacement(adPlacement);
                sortAdPlacement(adPlacement);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAdPlacement = adPlacement;
            mPlacementId = adPlacement.getPlacementId();
            // A new load manager is built on every call, using the scene from setParam if that ran
            // first.
            mAdLoadManager = getAdLoadManager(getApplicationContext(), mPlacementId, mScene);
            LogUtil.iP(mPlacementId + "", TAG, () -> "setAdPlacementId mAdLoadManager:" + mAdLoadManager);
        }
        addObserver();
    }

    private void addObserver() {
        AdPlacementRequestManager adPlacementRequestManager = AdPlacementRequestManager.getInstance(getApplicationContext());
        // Removing the previous observer first keeps at most one registration per instance across
        // repeated calls.
        if (mPlacementObserver != null) {
            adPlacementRequestManager.removeCallback(mPlacementObserver);
            mPlacementObserver = null;
        }
        // When the request manager already reports a result, no observer is registered.
        if (adPlacementRequestManager.isHasReturnResult()) {
            return;
        }
        // MyRunnable holds this instance only weakly, so the registration does not keep the ad
        // reachable.
        mPlacementObserver = new MyRunnable(BBaseAd.this);
        adPlacementRequestManager.addCallback(mPlacementObserver);
    }

    @Keep
    public void setAdPlacementId(int adPlacementId) {
        AdPlacementRequestManager adPlacementRequestManager = AdPlacementRequestManager.getInstance(getApplicationContext());
        // The integer id is looked up as a string, for example 42 becomes "42".
        AdPlacement adPlacement = adPlacementRequestManager.getPlacement(String.valueOf(adPlacementId));
        LogUtil.iP(adPlacementId + "", TAG, () -> "setAdPlacementId adPlacement:" + adPlacement + "," + this);
        // Stored before setAdPlacement so that, when getPlacement returns null, MyRunnable can
        // still look the placement up by this id later.
        mPlacementId = String.valueOf(adPlacementId);
        setAdPlacement(adPlacement);
    }

    @Keep
    public void setParam(K param) {
        LogUtil.iP(mPlacementId, TAG, () -> "setParam:" + this);
        mParam = param;
        // The scene is updated only for a non-null param; passing null keeps the previous scene.
        if (param != null) {
            mScene = param.getScene();
        }
    }

    public void pause(Activity activity) {
        LogUtil.iP(mPlacementId, TAG, () -> "pause," + this);
        if (mAdLoadManager != null) {
            mAdLoadManager.pause(activity);
        }
    }

    public void resume(Activity activity) {
        LogUtil.iP(mPlacementId, TAG, () -> "resume," + this);
        if (mAdLoadManager != null) {
            mAdLoadManager.resume(activity);
        }
    }

    @Keep
    public boolean isLoading() {
        boolean isLoading = false;
        if (mAdLoadManager != null) {
            isLoading = mAdLoadManager.isLoading();
        }
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "is_loading", String.valueOf(isLoading), this);
        return isLoading;
    }

    public void close(Context context) {
        LogUtil.iP(mPlacementId, TAG, () -> "close," + this);
        // Only clears the showing flag; unlike destroy, it leaves the load manager and the
        // observer in place.
        mShowing = false;
    }

    @Deprecated
    public void destroy(Context context) {
        LogUtil.iP(mPlacementId, TAG, () -> "destroy," + this);
        if (mAdLoadManager != null) {
            LogUtil.iP(mPlacementId + "", TAG, () -> "destroy mAdLoadManager:" + mAdLoadManager);
            mAdLoadManager.destroy(context);
        }
        if (mPlacementObserver != null) {
            // Uses the passed context to reach the request manager, whereas addObserver uses the
            // platform context.
            AdPlacementRequestManager adPlacementRequestManager = AdPlacementRequestManager.getInstance(context);
            adPlacementRequestManager.removeCallback(mPlacementObserver);
            mPlacementObserver = null;
        }
        mShowing = false;
        mContextSoftReference = null;
    }

    public void clearCache() {
        LogUtil.iP(mPlacementId, TAG, () -> "clearCache," + this);
        if (mAdLoadManager != null) {
            mAdLoadManager.clearCache();
        }
    }

    /**
     * 检查是否满足广告显示的条件
     *
     * @param activity 上下文
     * @param listener 显示回调
     * @return true为满足条件，可以马上显示
     */
    protected boolean checkMeetShowLimit(Activity activity, BBaseListener listener) {
        // The checks run in a fixed order and stop at the first failure: a null activity gives
        // 508, a destroyed activity gives 511 with its class name, and a failed isLoaded(true)
        // gives 507. Each failure marks the error as a render error, reports it to the listener if
        // one is given, and returns false.
        if (activity == null) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("508");
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "activity is null");
            return false;
        }
        if (activity.isDestroyed()) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("511", activity.getLocalClassName());
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "activity is destroyed");
            return false;
        }
        // The load check runs last, so it is queried and logged through apiLog only once the
        // activity is usable.
        if (!isLoaded(true)) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("507");
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "isLoaded is false");
            return false;
        }
        return true;
    }

    /**
     * 检查是否满足广告显示的条件
     *
     * @param activity            上下文
     * @param container           容器广告容器，如果未空的话直接报错
     * @param listener            显示回调
     * @return true为满足条件，可以马上显示
     */
    protected boolean checkMeetShowLimit(Activity activity, ViewGroup container, BBaseListener listener) {
        // Same as the two-argument check, except that a null container fails with 509 between the
        // activity checks and the load check.
        if (activity == null) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("508");
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "activity is null");
            return false;
        }
        if (activity.isDestroyed()) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("511", activity.getLocalClassName());
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "activity is destroyed");
            return false;
        }
        if (container == null) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("509");
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "container is null");
            return false;
        }
        if (!isLoaded(true)) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("507");
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "isLoaded is false");
            return false;
        }
        return true;
    }

    /**
     * 检查是否满足广告显示的条件，主要用于原生广告
     *
     * @param activity            上下文
     * @param container           容器
     * @param adNativeBean        基础原生广告对象
     * @param listener            显示回调
     * @return true为满足条件，可以马上显示
     */
    protected boolean checkMeetShowLimit(Activity activity, ViewGroup container, AdNativeBean adNativeBean, BBaseListener listener) {
        if (activity == null) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("508");
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "activity is null");
            return false;
        }
        if (activity.isDestroyed()) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("511", activity.getLocalClassName());
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "activity is destroyed");
            return false;
        }
        if (container == null) {
            // A null container is tolerated only for a WEMEDIA native bean; that case is logged
            // and still goes through the load check. Any other case, including a null bean, fails
            // with 509.
            if (adNativeBean != null && adNativeBean.getAdProviderType() == AdProviderType.WEMEDIA) {
                LogUtil.iP(mPlacementId, () -> "maybe isBaseNativeViewMode=false, container=null");
            } else {
                if (listener != null) {
                    AdError adError = ErrorCode.getErrorCode("509");
                    adError.setRenderError(true);
                    listener.onFail(adError);
                }
                LogUtil.eP(mPlacementId, () -> "container is null");
                return false;
            }
        }
        if (!isLoaded(true)) {
            if (listener != null) {
                AdError adError = ErrorCode.getErrorCode("507");
                adError.setRenderError(true);
                listener.onFail(adError);
            }
            LogUtil.eP(mPlacementId, () -> "isLoaded is false");
            return false;
        }
        return true;
    }

    protected void verifyAdPlacement(AdPlacement adPlacement) {
        // Removes duplicates in place: the placement's own list is cleared and refilled, so every
        // holder of it sees the change.
        List<AdPlacement.AdUnit> adUnitList = adPlacement.getAdUnitList();
        if (adUnitList == null) {
            return;
        }
        //去重，以防广告位下有相同的源
        LinkedHashSet<AdPlacement.AdUnit> adUnitSet = new LinkedHashSet<>(adUnitList);
        adUnitList.clear();
        adUnitList.addAll(adUnitSet);
    }

    protected void sortAdPlacement(AdPlacement adPlacement) {
        CopyOnWriteArrayList<AdPlacement.AdUnit> adUnitList = adPlacement.getAdUnitList();
        if (adUnitList == null) {
            return;
        }
        // Bidding units come before all others, and each group is ordered by descending price. For
        // example, two non-bidding units priced 2.5 and 1.2 give 1200 - 2500 = -1300, so the unit
        // priced 2.5 sorts first.
        Collections.sort(adUnitList, new Comparator<AdPlacement.AdUnit>() {
            @Override
            public int compare(AdPlacement.AdUnit bean1, AdPlacement.AdUnit bean2) {
                int result = 0;
                // A null entry on either side compares as equal.
                if (bean1 != null && bean2 != null) {
                    if (bean1.getBiddingType() == AdPlacement.AdUnit.BIDDING_TYPE_BIDDING && bean2.getBiddingType() == AdPlacement.AdUnit.BIDDING_TYPE_BIDDING) {
                        // Prices are scaled by 1000 and truncated to int, so differences below
                        // 0.001 compare as equal: 1.0004 against 1.0 gives (int) -0.4 = 0.
                        result = (int) (bean2.getPrice() * 1000 - bean1.getPrice() * 1000);
                    } else {
                        if (bean1.getBiddingType() == AdPlacement.AdUnit.BIDDING_TYPE_BIDDING) {
                            result = -1;
                        } else if (bean2.getBiddingType() == AdPlacement.AdUnit.BIDDING_TYPE_BIDDING) {
                            result = 1;
                        } else {
                            result = (int) (bean2.getPrice() * 1000 - bean1.getPrice() * 1000);
                        }
                    }
                }
                return result;
            }
        });
    }

    /**
     * Called from setAdPlacement and MyRunnable with the platform context, the current placement
     * id and the scene stored by setParam.
     */
    protected abstract T getAdLoadManager(Context context, String placementId, String scene);

    /**
     * Runs the runnable at most once until setShowHasCallback(false) resets the flag. The flag is
     * set before running, so it stays set even if the runnable is null or throws.
     */
    protected void runShowWhenHasNotCallback(Runnable runnable) {
        if (!mShowHasCallback) {
            mShowHasCallback = true;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    protected void setShowHasCallback(boolean showHasCallback) {
        mShowHasCallback = showHasCallback;
    }

    /**
     * 切换到主线程
     *
     * @return 在主线程时返回runnable的结果，否则返回false
     */
    protected boolean swichToMainThread(RunnableForBoolean runnable) {
        // On the main thread the runnable's result is returned directly. On any other thread the
        // runnable is posted to the UI thread and false is returned at once, whatever the runnable
        // later yields.
        if (ThreadHelper.isMainThread()) {
            return runnable.run();
        }
        LogUtil.eP(mPlacementId, TAG, () -> "show not in mainThread，result is not precise");
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
        return false;
    }

    public interface RunnableForBoolean {
        boolean run();
    }

    private static class MyRunnable implements Runnable {
        WeakReference<BBaseAd> baseAdWeakReference;

        public MyRunnable(BBaseAd baseAd) {
            baseAdWeakReference = new WeakReference<>(baseAd);
        }

        @Override
        public void run() {
            // Does nothing once the ad has been garbage-collected.
            if (baseAdWeakReference != null && baseAdWeakReference.get() != null) {
                BBaseAd baseAd = baseAdWeakReference.get();
                AdPlacementRequestManager adPlacementRequestManager = AdPlacementRequestManager.getInstance(baseAd.getApplicationContext());
                // Looks the placement up by mPlacementId, which setAdPlacementId stores before
                // this observer is registered.
                AdPlacement adPlacement = adPlacementRequestManager.getPlacement(String.valueOf(baseAd.mPlacementId));
                if (adPlacement != null) {
                    try {
                        baseAd.verifyAdPlacement(adPlacement);
                        baseAd.sortAdPlacement(adPlacement);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The placement is overwritten even with null. The load manager is created only if
                // none exists yet, so an existing manager is kept.
                baseAd.mAdPlacement = adPlacement;
                if (adPlacement != null && baseAd.mAdLoadManager == null) {
                    baseAd.mAdLoadManager = baseAd.getAdLoadManager(baseAd.getApplicationContext(), baseAd.mPlacementId, baseAd.mScene);
                }
                LogUtil.iP(baseAd.mPlacementId + "", TAG, () -> "update mAdPlacement:" + baseAd.mAdPlacement);
            }
        }
    }

    private AdCacheBean getAdCacheBeanForTrack(String adSourceId, int hybridType, AdNativeBean adNativeBean) {
        // Delegates to AdCacheManager, keyed by this ad's placement id and scene plus the unit's
        // source id, hybrid type and native bean.
        return AdCacheManager.getInstance().getTrackingInfoAndRemove(mPlacementId, mScene, adSourceId, hybridType, adNativeBean);
    }

    protected void handleAfterShow(final AdTrackInfo adTrackInfo, final AdPlacement.AdUnit curAdUnit, final BAdInfo BAdInfo) {
        // Overload that passes no material info.
        handleAfterShow(adTrackInfo, curAdUnit, BAdInfo, null);
    }

    protected void handleAfterShow(final AdTrackInfo adTrackInfo, final AdPlacement.AdUnit curAdUnit, final BAdInfo BAdInfo, MaterialInfoBean materialInfoBean) {
        int finalMaterialID = 0;
        // The material id comes from the native bean's content; it stays 0 when any link in that
        // chain is null or the content's id is 0.
        if (BAdInfo != null && BAdInfo.getAdNativeBean() != null && BAdInfo.getAdNativeBean().getContent() != null && BAdInfo.getAdNativeBean().getContent().getMaterialId() != 0) {
            finalMaterialID = BAdInfo.getAdNativeBean().getContent().getMaterialId();
        }
        // Effectively final copy, so the log lambda and the worker runnable can capture it.
        int finalMaterialID1 = finalMaterialID;
        LogUtil.iP(mPlacementId, () -> "handleAfterShow finalMaterialID ：" + finalMaterialID1);
        if (adTrackInfo != null) {
            // Clickable items are registered at once on the calling thread, before the delayed
            // work below.
            AdStatManager.getInstance().addClickableItemsImmediatelyOnShow(adTrackInfo);
        }
        // The rest is posted to a worker thread with a delay of 2000. It resets the unit's
        // show-fail state, fills the tracking info with the material id, adds source-level data,
        // and records the track info with type 5 and the material info.
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                if (adTrackInfo != null) {
                    //重置广告源展示失败状态
                    AdFailManager.getInstance(BBAdPlatform.getInstance().getContext()).resetSourceShowFail(adTrackInfo.getPlacementId(),
                            adTrackInfo.getAdUnitId());
                    TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceShow(BBAdPlatform.getInstance().getContext(), adTrackInfo,finalMaterialID1);
                    //通用打点字段信息补充
                    TrackingInfoUtil.setSourceDataWhenShow(adTrackInfo, curAdUnit);//源级
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(5, adTrackInfo, materialInfoBean);
                }
            }
        }, 2000);
    }

    protected AdTrackInfo getAdTrackInfo(BAdInfo BAdInfo) {
        AdCacheBean adCacheBean = null;
        if (BAdInfo != null) {
            // Returns null unless the ad unit, the cached bean, its helper and the tracking info
            // are all present.
            if (BAdInfo.getAdUnit()!=null){
                adCacheBean = getAdCacheBeanForTrack(BAdInfo.getAdUnit().unitId, BAdInfo.getAdUnit()
                        .getHybridType(), BAdInfo.getAdNativeBean());
            }
        }
        if (adCacheBean != null && adCacheBean.getBaseHelper()
                != null && adCacheBean.getBaseHelper().getTrackingInfo() != null) {
            return adCacheBean.getBaseHelper().getTrackingInfo();
        }
        return null;
    }

    protected void handleAfterShowFail(AdTrackInfo adTrackInfo, BAdInfo BAdInfo) {
        int finalMaterialID = 0;
        // Unlike handleAfterShow, the material id is taken even when it is 0, and the work is
        // posted without a delay.
        if (BAdInfo != null && BAdInfo.getAdNativeBean() != null && BAdInfo.getAdNativeBean().getContent() != null) {
            finalMaterialID = BAdInfo.getAdNativeBean().getContent().getMaterialId();
        }
        int finalMaterialID1 = finalMaterialID;
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                // Records the source's show failure, fills the tracking info, and records the
                // error track info with type 7; a null adTrackInfo makes the posted task do
                // nothing.
                if (adTrackInfo != null) {
                    //记录广告源展示失败
                    AdFailManager.getInstance(BBAdPlatform.getInstance().getContext()).saveForSourceShowFail(adTrackInfo.getFormat(),
                            adTrackInfo.getPlacementId(), adTrackInfo.getAdUnitId());
                    TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceShow(BBAdPlatform.getInstance().getContext(), adTrackInfo, finalMaterialID1);
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfoForError(7, adTrackInfo);
                }
            }
        });
    }
}
