/*
 * Runs one placement's waterfall load and keeps the winning ad until it is shown or dropped. load
 * filters the placement's units by their caps, then loadNext hands each unit in turn to the
 * format's startLoad, moving on when that unit's AdLoadListener reports failure and stopping at
 * the first success. A token counter ties each listener to one load, so results from a load that
 * was restarted or destroyed are ignored. The winning unit, param, helper and ad list go into
 * fields and into AdCacheManager, and the LoadCallback hears one outcome. Subclasses route
 * provider callbacks into the waterfall through UnitListener.
 */
package com.ralbetec.jalnoren.ad.strategy.base;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.PlacementImpressionBean;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.listener.AdLoadListener;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;
import com.ralbetec.jalnoren.ad.strategy.common.AdErrorFactory;
import com.ralbetec.jalnoren.ad.strategy.common.LoadCallback;
import com.ralbetec.jalnoren.ad.strategy.manager.AdCacheManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads one placement's ad as a waterfall: the placement's ad units are tried in their order
 * (sources over their day/hour cap are skipped) until one fills, then that ad is kept until it
 * is shown. Each format names how its units load and show.
 */
public abstract class BaseAdLoadManager<P extends AdParam.Base> {
    protected static final String TAG = "Load";
    /**
     * Application context, so the manager never holds an activity; it is null when constructed
     * with null, which also turns cap checks off.
     */
    protected final Context mContext;
    protected final String mPlacementId;
    protected final String mScene;
    /**
     * Placement, param, callback and preload flag of the latest load call; each new load replaces
     * them.
     */
    protected AdPlacement mAdPlacement;
    protected P mParam;
    protected LoadCallback mCallback;
    /**
     * Volatile so isLoading sees the latest value across threads; true from the start of a load
     * until it fills, runs out of units, is failed through handleFail or is destroyed.
     */
    protected volatile boolean mLoading;
    protected boolean mPreload;

    /**
     * Result of the last fill; consumeLoaded clears the unit, helper and list but keeps the param,
     * which pause, resume and destroy still use.
     */
    protected AdPlacement.AdUnit mLoadedUnit;
    protected P mLoadedParam;
    protected BaseHelper mLoadedHelper;
    protected List<AdNativeBean> mLoadedList;
    protected AdError mLastError;

    /**
     * Units that passed the filter in load; mIndex points at the next one to try.
     */
    private List<AdPlacement.AdUnit> mUnits = new ArrayList<>();
    private int mIndex;
    /**
     * Raised by each load and destroy; a listener whose captured token differs from it drops its
     * result.
     */
    private int mToken;

    protected BaseAdLoadManager(Context context, String placementId, String scene) {
        mContext = context == null ? null : context.getApplicationContext();
        mPlacementId = placementId;
        mScene = scene;
    }

    /** Starts this format's load of one unit; the adapter reports back through listener. */
    protected abstract void startLoad(Context context, P param, AdLoadListener listener);

    /** Drops what the provider holds for the param. */
    protected abstract void destroyUnit(Context context, P param);

    /**
     * Resets the waterfall and starts it at the first eligible unit. Null units, units without a
     * provider type and units over their cap are dropped. With a null param or no units left, the
     * callback fails at once with 401 when the placement is null, else 501, and nothing is loaded.
     * Example: of three units where the second has reached its day cap, the first and third are
     * tried in that order.
     */
    public void load(Context context, AdPlacement placement, P param, LoadCallback callback, boolean preload) {
        mAdPlacement = placement;
        mParam = param;
        mCallback = callback;
        mPreload = preload;
        mToken++;
        mUnits = new ArrayList<>();
        if (placement != null && placement.getAdUnitList() != null) {
            for (AdPlacement.AdUnit unit : placement.getAdUnitList()) {
                if (unit != null && unit.getAdProviderType() != null && !overCap(unit)) mUnits.add(unit);
            }
        }
        mIndex = 0;
        if (param == null || mUnits.isEmpty()) {
            mLoading = false;
            if (callback != null) callback.onFail(AdErrorFactory.create(placement == null ? "401" : "501"));
            return;
        }
        mLoading = true;
        loadNext(context, mToken);
    }

    /** Same as {@link #load}; formats name it loadAd. */
    public void loadAd(Context context, AdPlacement placement, P param, LoadCallback callback, boolean preload) {
        load(context, placement, param, callback, preload);
    }

    /**
     * True when the unit's source has reached its daily or hourly show count for this placement. A
     * cap of 0 or less is off; with both caps off, no context or no impression info the unit is
     * never over cap. Example: day cap 5 with dayShowCount 5 is over cap; day cap 5 with count 4
     * and hour cap 0 is not.
     */
    private boolean overCap(AdPlacement.AdUnit unit) {
        if (mContext == null || (unit.getCapsByDay() <= 0 && unit.getCapsByHour() <= 0)) return false;
        PlacementImpressionBean.AdSourceImpressionInfo info =
                AdLimitManager.getInstance(mContext).getAdUnitImpressionInfo(mPlacementId, unit.getUnitId());
        if (info == null) return false;
        return (unit.getCapsByDay() > 0 && info.dayShowCount >= unit.getCapsByDay())
                || (unit.getCapsByHour() > 0 && info.hourShowCount >= unit.getCapsByHour());
    }

    /**
     * Tries the next unit, or fails the callback with 501 once every unit has been tried; a stale
     * token ends it with no callback. Each unit failure calls back in here, so the waterfall
     * advances one unit per failure, on whatever thread the provider reports from.
     */
    private void loadNext(Context context, int token) {
        if (token != mToken) return;
        if (mIndex >= mUnits.size()) {
            mLoading = false;
            AdError error = AdErrorFactory.create("501");
            mLastError = error;
            if (mCallback != null) mCallback.onFail(error);
            return;
        }
        // The index moves past this unit before it starts, so a failure reported even from inside
        // startLoad goes on to the following unit.
        AdPlacement.AdUnit unit = mUnits.get(mIndex++);
        P unitParam = paramFor(unit);
        LogUtil.iP(mPlacementId, TAG, () -> "load unit " + unit.getAdProviderType() + " " + unit.getUnitId());
        BaseAdProvider provider = AdProviderLoader.loadAdProvider(context, unit.getAdProviderType());
        // The helper stays null when no provider is found for the type; startLoad still runs, and
        // on success a helper result can take its place.
        BaseHelper helper = provider == null ? null : provider.getBaseHelper(context, unitParam);
        if (helper != null) {
            helper.setAdUnit(unit);
            helper.setPlacementId(mPlacementId);
            helper.setTrackingInfo(trackInfo(unit));
        }
        // One listener per unit attempt; the done flag makes it act only on its first success or
        // failure, so a provider that reports twice cannot advance the waterfall twice.
        AdLoadListener listener = new AdLoadListener() {
            private boolean done;

            @Override
            public void onLoadSuccess(AdParam.Base param, Object result) {
                if (done || token != mToken) return;
                done = true;
                mLoading = false;
                // Only a BAdInfo result with a list supplies the ads; otherwise the list, cleared
                // before the start, becomes an empty list below.
                if (result instanceof BAdInfo && ((BAdInfo) result).getAdNativeList() != null) {
                    mLoadedList = ((BAdInfo) result).getAdNativeList();
                }
                mLoadedUnit = unit;
                mLoadedParam = unitParam;
                // A result that is itself a helper wins over the helper built for the unit.
                mLoadedHelper = result instanceof BaseHelper ? (BaseHelper) result : helper;
                if (mLoadedList == null) mLoadedList = new ArrayList<>();
                // Cached under this placement and scene so the show path can find the load that
                // holds a shown ad.
                AdCacheManager.getInstance().put(new AdCacheBean(mPlacementId, mScene, unit, mLoadedHelper, mLoadedList));
                if (mCallback != null) mCallback.onLoad(unitParam, unit, mLoadedList);
            }

            @Override
            public void onLoadFailed(AdError error) {
                if (done || token != mToken) return;
                done = true;
                mLastError = error;
                LogUtil.iP(mPlacementId, TAG, () -> "unit failed " + unit.getUnitId() + " " + error);
                loadNext(context, token);
            }
        };
        // Cleared before the unit starts so a success cannot pick up an earlier unit's ad list.
        mLoadedList = null;
        // An exception from startLoad counts as this unit failing, with the exception text as the
        // message, and the waterfall moves on.
        try {
            startLoad(context, unitParam, listener);
        } catch (Exception e) {
            listener.onLoadFailed(AdErrorFactory.create("501", String.valueOf(e)));
        }
    }

    @SuppressWarnings("unchecked")
    protected P paramFor(AdPlacement.AdUnit unit) {
        P p;
        try {
            p = (P) mParam.clone();
        } catch (CloneNotSupportedException e) {
            p = mParam;
        }
        if (p != mParam) {
            // The unit's param is the caller's param's child, so the render and skip views the
            // caller sets on its param at show time reach the loaded unit. Only the latest
            // unit's param is kept as the child.
            p.setDestParamList(Collections.synchronizedList(new ArrayList<>()));
            p.setParentParam(mParam);
            List<AdParam.Base> children = mParam.getDestParamList();
            if (children != null) {
                children.clear();
                children.add(p);
            }
        }
        p.setPlacementId(mPlacementId);
        p.setScene(mScene);
        p.setAdProviderType(unit.getAdProviderType());
        p.setAdUnitId(unit.getUnitId());
        p.setAppId(unit.getAppId());
        p.setAppKey(unit.getAppKey());
        p.setHybridType(unit.getHybridType());
        unit.enableUseDemoId(p);
        p.setAdUnitId(unit.getUnitId());
        p.setAppId(unit.getAppId());
        return p;
    }

    /**
     * Tracking record handed to the unit's helper; the provider type is its enum name, or empty
     * when null, and the format is set only when a placement is known.
     */
    private AdTrackInfo trackInfo(AdPlacement.AdUnit unit) {
        AdTrackInfo info = new AdTrackInfo();
        info.setPlacementId(mPlacementId);
        info.setAdUnitId(unit.getUnitId());
        info.setAdProviderType(unit.getAdProviderType() != null ? unit.getAdProviderType().name() : "");
        info.setHybridType(unit.getHybridType());
        info.setPreLoad(mPreload);
        if (mAdPlacement != null) info.setFormat(mAdPlacement.getFormat());
        return info;
    }

    /**
     * The ad that loaded, if its provider still holds it and its source is not over its day/hour
     * cap (a show is counted after the next load may have begun).
     */
    public boolean isLoaded(boolean isShowCall) {
        // The cap is checked again at this point, so an ad whose source reached its cap after it
        // loaded reports not loaded.
        return mLoadedHelper != null && mLoadedParam != null && mLoadedHelper.isLoaded()
                && (mLoadedUnit == null || !overCap(mLoadedUnit));
    }

    public boolean isLoaded() {
        return isLoaded(false);
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Null unless isLoaded holds; otherwise a new BAdInfo of the loaded unit and its ads on each
     * call.
     */
    public BAdInfo getAvailableBAdInfo() {
        if (!isLoaded(false)) return null;
        return new BAdInfo(mLoadedUnit, mLoadedList);
    }

    public AdNativeBean firstLoadedBean() {
        return mLoadedList == null || mLoadedList.isEmpty() ? null : mLoadedList.get(0);
    }

    /** The loaded ad leaves the manager once shown; the next show needs a new load. */
    protected void consumeLoaded() {
        mLoadedHelper = null;
        mLoadedUnit = null;
        mLoadedList = null;
    }

    public void pause(Activity activity) {
        if (mLoadedParam != null) JalnoRenAd.getInstance().pause(activity, mLoadedParam);
    }

    public void resume(Activity activity) {
        if (mLoadedParam != null) JalnoRenAd.getInstance().resume(activity, mLoadedParam);
    }

    /**
     * Forgets the loaded ad here and removes every cached load of this placement and scene.
     */
    public void clearCache() {
        consumeLoaded();
        AdCacheManager.getInstance().remove(mPlacementId, mScene);
    }

    /**
     * Raising the token first makes any unit still loading report into nothing; the provider then
     * drops the loaded param's ad before the cache is cleared.
     */
    public void destroy(Context context) {
        mToken++;
        mLoading = false;
        if (mLoadedParam != null) destroyUnit(context, mLoadedParam);
        clearCache();
        mLoadedParam = null;
    }

    /** The facade heard that the placement's load failed. */
    public void handleFail(AdError error) {
        // Only records the error and the loading state; the token is unchanged, so a unit still
        // loading can still report.
        mLastError = error;
        mLoading = false;
    }

    /**
     * handleError, onLoadFail and onFail each just forward to handleFail.
     */
    public void handleError(AdError error) {
        handleFail(error);
    }

    public void onLoadFail(AdError error) {
        handleFail(error);
    }

    public void onFail(AdError error) {
        handleFail(error);
    }

    public AdError getLastError() {
        return mLastError;
    }

    /**
     * The provider's callbacks for one unit: load results go to the waterfall, and once the ad
     * is on screen its events go to the event listener the show hands in.
     */
    protected class UnitListener implements IAdListener.BaseListener {
        protected final AdLoadListener loadListener;
        /**
         * Set by the show path; until then render, show, click and close events are dropped.
         */
        protected BaseAdEventListener eventListener;

        protected UnitListener(AdLoadListener loadListener) {
            this.loadListener = loadListener;
        }

        /**
         * Reports a fill to the waterfall with a null param; the BAdInfo is the result whose ad
         * list is kept.
         */
        protected void loaded(BAdInfo info) {
            loadListener.onLoadSuccess(null, info);
        }

        @Override
        public void setAdEventListener(BaseAdEventListener listener) {
            eventListener = listener;
        }

        /**
         * Request events take no part in the waterfall.
         */
        @Override
        public void onRequest(AdProviderType providerType) {
        }

        @Override
        public void onRequestFail(AdProviderType providerType, int errorCode, String errorMessage) {
        }

        /**
         * A provider failure becomes this unit's failure, with the numeric code as text, and moves
         * the waterfall to the next unit.
         */
        @Override
        public void onFail(AdProviderType providerType, int errorCode, String errorMessage) {
            loadListener.onLoadFailed(AdErrorFactory.create(String.valueOf(errorCode), errorMessage));
        }

        @Override
        public void onFailAll(int errorCode, String errorMessage) {
            loadListener.onLoadFailed(AdErrorFactory.create(String.valueOf(errorCode), errorMessage));
        }

        @Override
        public void onRenderFail(AdProviderType providerType, BAdInfo adInfo, int errorCode, String errorMessage) {
            if (eventListener != null) eventListener.onRenderFail(adInfo, AdErrorFactory.create(String.valueOf(errorCode), errorMessage));
        }

        /**
         * Forwarded only once an event listener has been set.
         */
        public void onShow(AdProviderType providerType, BAdInfo adInfo) {
            if (eventListener != null) eventListener.onShow(adInfo);
        }

        public void onClick(AdProviderType providerType, BAdInfo adInfo) {
            if (eventListener != null) eventListener.onClick(adInfo);
        }

        public void onClose(AdProviderType providerType, BAdInfo adInfo) {
            if (eventListener != null) eventListener.onClose(adInfo);
        }
    }
}
