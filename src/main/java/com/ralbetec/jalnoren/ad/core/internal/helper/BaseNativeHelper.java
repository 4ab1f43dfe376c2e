/*
 * Holds the native ads delivered for one placement, optionally preloads their images with Glide,
 * and binds them to a container for display. load() stores the param and listener and clears the
 * per-ad bookkeeping. callbackNativeLoad() stores the ad list and starts image preloads, counting
 * completions per ad. isLoaded() reports ready from that list and, when forced, from the first
 * ad's counts. show() picks or builds a BaseNativeView, renders, then prepare() records each ad's
 * container and by default drops the ad from mAds. The close methods pause, close the renderer and
 * schedule a delayed emptying of recorded containers, all sharing mNativeDataMap keyed by ad.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.INativeElementLimit;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.render.BaseNativeViewRender;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StringUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Description:     原生广告图标(开屏、插屏、信息流等)
 */
public abstract class BaseNativeHelper extends BaseHelper {
    /**
     * Ads from the last load. callbackNativeLoad replaces it by reference, removeAdNativeBean
     * shrinks it as ads are shown, and isLoaded only inspects its first element.
     */
    protected List<AdNativeBean> mAds = new ArrayList<>();
    protected AdParam.Native mParam;
    protected IAdListener.NativeListener mNativeListener;
    /**
     * Container that the delayed clear runnable empties; read when that runnable runs, not when it
     * is built, and set to null by show().
     */
    protected SoftReference<ViewGroup> mViewGroupSoftReference;
    /**
     * Pending delayed container clear, kept so a later close or show can cancel it through
     * removeWorkHandleThread before it fires.
     */
    protected Runnable mRemoveAllViewsRunnable;
    protected BaseNativeView mBaseNativeView;
    protected BaseNativeViewRender mBaseNativeViewRender;
    protected BaseHelper mParentHelper;
    /**
     * Ad format reported by the listener at load time, or 5 when load was given no listener.
     */
    protected int mWrappedFormat;
    /**
     * Index of the last ad handed to the single prepare by the multi-render loop; stays -1 until
     * that loop runs.
     */
    protected int mIndex = -1;
    protected boolean isBaseNativeViewMode;//是否BaseNativeView模式，BaseNativeView展示，EndCardView不展示

    /**
     * Recomputed on every callbackNativeLoad; when true, isLoaded also waits for the first ad's
     * images to finish preloading.
     */
    protected boolean isForcePreloadResReady = false;
    /**
     * Per-ad bookkeeping keyed by the ad object, so lookups follow AdNativeBean's equals and
     * hashCode. It is cleared by load, destroyAd and a close that is not from destroy.
     */
    protected Map<AdNativeBean, NativeData> mNativeDataMap;

    /**
     * The map is created once here and afterwards only cleared, which lets prepare, close and
     * isLoaded read it without null checks.
     */
    public BaseNativeHelper(Context context) {
        super(context);
        mNativeDataMap = new HashMap<>();
    }

    /**
     * Drops the listener and view and empties the list and map. mAds is cleared in place, so the
     * list object passed to callbackNativeLoad is emptied as well.
     */
    @Override
    protected void destroyAd() {
        mNativeListener = null;
        if (mAds != null && !mAds.isEmpty()) {
            LogUtil.iP(mParam != null ? mParam.getPlacementId() : "", "Core", () -> getClass().getSimpleName() + " destroyAd mAds.clear()");
            mAds.clear();
        }
        if (mBaseNativeView != null) {
            mBaseNativeView.destroyNative();
            mBaseNativeView = null;
        }
        if (mNativeDataMap != null) {
            mNativeDataMap.clear();
        }
    }

    /**
     * Does nothing here; per-load reset of the ad bookkeeping is done by load() clearing
     * mNativeDataMap.
     */
    @Override
    protected void destroyAdBeforeLoad() {
    }

    /**
     * Stores the delivered list by reference, lets the base class report the load, then starts
     * image preloading when the param asks for it.
     */
    @Override
    protected final void callbackNativeLoad(AdParam.Base param, IAdListener.NativeListener loadListener, List<AdNativeBean> adList) {
        mAds = adList;
        LogUtil.iP(mParam != null ? mParam.getPlacementId() : "", "Core",
                () -> getClass().getSimpleName() + " callbackNativeLoad adList:" + StringUtil.objectToString(adList));
        super.callbackNativeLoad(param, loadListener, mAds);
        // The force flag is taken from the param on every load and applies only when preloading is on.
        isForcePreloadResReady = param.isPreloadRes() && param.isForcePreloadResReady();
        if (param.isPreloadRes()) {
            List<AdNativeBean> loadList = new ArrayList<>();
            loadList.addAll(adList);
            for (final AdNativeBean adNativeBean : loadList) {//避免并发操作
                if (adNativeBean != null && adNativeBean.getContent() != null) {
                    List<String> imgList = adNativeBean.getContent().getImgList();
                    if (imgList != null && !imgList.isEmpty()) {
                        NativeData nativeData = mNativeDataMap.get(adNativeBean);
                        if (nativeData == null) {
                            nativeData = new NativeData();
                            mNativeDataMap.put(adNativeBean, nativeData);
                        }
                        // Counts restart on every load. For example, three image URLs give total 3
                        // and ready 0, and each successful Glide load adds one. A failed image
                        // never counts, so that ad stays at 2 of 3 and a forced isLoaded stays
                        // false.
                        nativeData.preLoadTotal = imgList.size();
                        nativeData.preLoadReadyNumber = 0;
                        for (final String imgUrl : imgList) {
                            final NativeData finalNativeData = nativeData;
                            RequestBuilder<Drawable> builder = Glide.with(JalnoRenAd.getInstance().getContext()).load(imgUrl)
                                    .listener(new RequestListener<Drawable>() {
                                        // Returning false leaves Glide's normal failure handling
                                        // in place; the failure is only logged and not counted.
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            LogUtil.eP(mParam != null ? mParam.getPlacementId() : "", "Core", () -> "Glide request resource load failed: " + (e != null ? e.getMessage() : ""));
                                            return false;
                                        }

                                        // Runs on each successful image load and records the URL
                                        // in the ad's ready image list, so the ad content shows
                                        // which images are already cached.
                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            finalNativeData.preLoadReadyNumber++;
                                            adNativeBean.getContent().getReadyImgList().add(imgUrl);
                                            return false;
                                        }
                                    });
                            // For the OWN and WEMEDIA provider types, Glide's DATA disk strategy
                            // keeps the fetched source data on disk. The button picture preload
                            // sits inside the image loop, so it is requested once per image URL.
                            if (AdProviderType.OWN == param.getAdProviderType() || AdProviderType.WEMEDIA == param.getAdProviderType()) {
                                builder.diskCacheStrategy(DiskCacheStrategy.DATA);
                                if (!TextUtils.isEmpty(adNativeBean.getContent().getBtnPic())) {
                                    Glide.with(JalnoRenAd.getInstance().getContext()).load(
                                            adNativeBean.getContent().getBtnPic()
                                    ).preload();
                                }
                            }
                            builder.preload();
                        }
                    } else if (!mNativeDataMap.containsKey(adNativeBean)) {
                        mNativeDataMap.put(adNativeBean, new NativeData());
                    }
                }
            }
        }
    }

    public List<AdNativeBean> getAdNativeBeanList() {
        return mAds;
    }

    public BaseNativeView getBaseNativeView() {
        return mBaseNativeView;
    }

    /**
     * Hook for subclasses. Returning false keeps shown ads in mAds, so isLoaded and
     * getAdNativeBeanList still see them after prepare.
     */
    protected boolean shouldPrepareRemoveAdNativeBean() {
        return true;
    }

    /**
     * Multi-render prepare handles the first prepareCount ads of the list. For example, five ads
     * and a count of 3 prepare indices 0, 1 and 2, setting the view index before each. The copy is
     * iterated because the single prepare may remove ads from mAds, which can be the very list
     * passed in.
     */
    public void prepare(Activity activity, AdParam.Native param, BaseNativeView baseNativeView,
                        ViewGroup mNativeAdView,
                        List<AdNativeBean> nativeContentList, IBaseNativeViewListener listener, int prepareCount) {
        List<AdNativeBean> loadList = new ArrayList<>();
        loadList.addAll(nativeContentList);
        for (int i = 0; i < prepareCount && i < loadList.size(); i++) {
            mIndex = i;
            baseNativeView.setIndex(i);//每个子view独立index
            prepare(activity, param, baseNativeView, mNativeAdView,
                    loadList.get(i),
                    listener);
        }
    }

    /**
     * Removes only the first equal occurrence. A list that is not an ArrayList is copied and the
     * copy replaces mAds, so the list originally passed in is left untouched.
     */
    protected void removeAdNativeBean(AdNativeBean adNativeBean) {
        if (mAds == null || adNativeBean == null) {
            return;
        }
        if (mAds.contains(adNativeBean)) {
            LogUtil.iP(mParam != null ? mParam.getPlacementId() : "", "Core", () -> getClass().getSimpleName() + " removeAdNativeBean:" + adNativeBean);
            if (mAds instanceof ArrayList) {
                ((ArrayList) mAds).remove(adNativeBean);
            } else {
                ArrayList arrayList = new ArrayList(mAds);
                arrayList.remove(adNativeBean);
                mAds = arrayList;
            }
        }
    }

    /**
     * Ensures the ad has a NativeData and records its container as a soft reference for the close
     * methods. Then, by default, it removes the ad from mAds so isLoaded and getAdNativeBeanList
     * only see ads not yet shown.
     */
    public void prepare(Activity activity, AdParam.Native param, BaseNativeView baseNativeView,
                        ViewGroup mNativeAdView,
                        AdNativeBean adNativeBean, IBaseNativeViewListener listener) {
        NativeData nativeData = mNativeDataMap.get(adNativeBean);
        if (nativeData == null) {
            nativeData = new NativeData();
            mNativeDataMap.put(adNativeBean, nativeData);
        }

        nativeData.viewGroupSoftReference = new SoftReference<>(mNativeAdView);

        if (shouldPrepareRemoveAdNativeBean()) {
            removeAdNativeBean(adNativeBean);
        }
    }

    /**
     * 关闭view
     * 该方法回调客户，会通知客户移除view
     */
    public void close(final AdParam.Native param, final AdNativeBean adNativeBean) {
        // The work runs on the UI thread: pause, close the renderer, then schedule emptying of
        // this ad's container and notify the listener. The listener is notified at once, about 300
        // ms before the views are removed. The map entry itself is kept.
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                pause();
                BaseNativeHelper.this.close();
                if (adNativeBean != null) {
                    NativeData nativeData = mNativeDataMap.get(adNativeBean);
                    if (nativeData == null) {
                        LogUtil.iP(mParam != null ? mParam.getPlacementId() : "", "Core", () -> "BaseNativeHelper close adNativeBean nativeData is null");
                    }
                    if (nativeData != null) {
                        if (nativeData.viewGroupSoftReference != null) {
                            // The soft reference is copied into the field because the runnable
                            // reads the field when it runs. If show() runs first, the field is
                            // null and the runnable only logs.
                            mViewGroupSoftReference = nativeData.viewGroupSoftReference;
                            // Only one pending clear is kept, so a newer close replaces an older
                            // clear that has not fired yet.
                            if (mRemoveAllViewsRunnable != null) {
                                ThreadHelper.removeWorkHandleThread(mRemoveAllViewsRunnable);
                            }

                            mRemoveAllViewsRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // The delay runs on the work handler thread, but
                                    // removeAllViews must run on the UI thread, so the runnable
                                    // posts back there.
                                    ThreadHelper.postUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The soft reference can be cleared by the garbage
                                                // collector under memory pressure, and show() nulls
                                                // the field, so either case just logs.
                                                if (mViewGroupSoftReference == null || mViewGroupSoftReference.get() == null) {
                                                    LogUtil.iP(mParam != null ? mParam.getPlacementId() : "", "Core", () -> getClass().getSimpleName() + " close mViewGroupSoftReference.get() is null");
                                                } else {
                                                    mViewGroupSoftReference.get().removeAllViews();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            };
                            //延迟300ms后移除容器内的view
                            ThreadHelper.postWorkHandleThread(mRemoveAllViewsRunnable, 300);
                        }
                    }
                }
                callbackNativeClose(param, mNativeListener);
            }
        });
    }

    /**
     * @param param
     * @param fromDestroy
     */
    public void close(final AdParam.Native param, final boolean fromDestroy) {
        // Same UI-thread sequence as the single-ad close, but it gathers the container of every ad
        // in the map.
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                pause();
                BaseNativeHelper.this.close();
                if (mNativeDataMap.isEmpty()) {
                    LogUtil.iP(mParam != null ? mParam.getPlacementId() : "", "Core", () -> "BaseNativeHelper close mNativeDataMap.isEmpty()");
                }

                // Every recorded container is collected; each pass replaces the pending runnable
                // with one that clears all containers collected so far.
                final List<SoftReference<ViewGroup>> viewGroupRefs = new ArrayList<>();
                // Each ad with a container cancels the previous runnable and posts a new one that
                // shares viewGroupRefs by reference. With three containers, three runnables are
                // posted, two are cancelled, and the survivor empties all three after 300 ms.
                Iterator<AdNativeBean> iterator = mNativeDataMap.keySet().iterator();
                while (iterator.hasNext()) {
                    AdNativeBean adNativeBean = iterator.next();
                    NativeData nativeData = mNativeDataMap.get(adNativeBean);
                    if (nativeData != null) {
                        if (nativeData.viewGroupSoftReference != null) {
                            mViewGroupSoftReference = nativeData.viewGroupSoftReference;
                            viewGroupRefs.add(nativeData.viewGroupSoftReference);
                            if (mRemoveAllViewsRunnable != null) {
                                ThreadHelper.removeWorkHandleThread(mRemoveAllViewsRunnable);
                            }

                            mRemoveAllViewsRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    ThreadHelper.postUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                for (SoftReference<ViewGroup> viewGroupRef : viewGroupRefs) {
                                                    // If show() ran before the runnable fires,
                                                    // mViewGroupSoftReference is null and every
                                                    // container is skipped, not just the one with a
                                                    // collected reference.
                                                    if (mViewGroupSoftReference == null || viewGroupRef.get() == null) {
                                                        LogUtil.iP(mParam != null ? mParam.getPlacementId() : "", "Core", () -> getClass().getSimpleName() + " close mViewGroupSoftReference.get() is null fromDestroy");
                                                    } else {
                                                        viewGroupRef.get().removeAllViews();
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            };
                            //延迟300ms后移除容器内的view
                            ThreadHelper.postWorkHandleThread(mRemoveAllViewsRunnable, 300);
                        }
                    }
                }
                // A close from destroy keeps the map and sends no close callback. Any other close
                // clears the map and notifies the listener.
                if (!fromDestroy) {
                    if (mNativeDataMap != null) {
                        mNativeDataMap.clear();
                    }
                    callbackNativeClose(param, mNativeListener);
                }
            }
        });
    }

    /**
     * Only the first ad in mAds decides readiness. Without the force flag, any non-empty list is
     * loaded. With it, an ad with 2 images is ready only when its ready count reaches 2.
     */
    @Override
    public boolean isLoaded() {
        if (mAds != null && !mAds.isEmpty()) {
            if (isForcePreloadResReady) {
                if (mNativeDataMap.get(mAds.get(0)) != null && mNativeDataMap.get(mAds.get(0)).preLoadTotal == mNativeDataMap.get(mAds.get(0)).preLoadReadyNumber) {
                    return true;
                }
            } else {
                return true;
            }
        }
        // Both log lines explain a false result: whether the list is missing or empty, and
        // otherwise the first ad's preload counts.
        LogUtil.iP(mParam != null ? mParam.getPlacementId() : "", "Core", () -> mAds == null ? "mAds is null" : (mAds.isEmpty() ? "mAds.isEmpty()" : "mAds is not empty"));
        LogUtil.iP(mParam != null ? mParam.getPlacementId() : "", "Core", () -> "mAds:" + (mAds != null && !mAds.isEmpty() ? mAds.size() + ",isForcePreloadResReady:" + isForcePreloadResReady + ",preLoadTotal:" + (mNativeDataMap.get(mAds.get(0)) != null ? mNativeDataMap.get(mAds.get(0)).preLoadTotal : "0") + ",preLoadReadyNumber:" + (mNativeDataMap.get(mAds.get(0)) != null ? mNativeDataMap.get(mAds.get(0)).preLoadReadyNumber : "0") : ""));
        return false;
    }

    /**
     * 加载广告
     *
     * @param context
     * @param param   广告位参数
     * @param listener
     */
    public void load(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        // The param and listener are stored before the map is cleared. Clearing drops container
        // references recorded by earlier shows, so a later close only reaches containers prepared
        // after this load.
        super.load(param);
        mParam = param;

        mNativeListener = listener;
        mWrappedFormat = listener != null ? listener.getAdFormat() : 5;
        LogUtil.iP_debug(mParam.getPlacementId(), () -> "BaseNativeHelper load mNativeListener:" + System.identityHashCode(mNativeListener));

        mNativeDataMap.clear();
    }

    public IAdListener.NativeListener getListener() {
        LogUtil.iP_debug(mParam.getPlacementId(), () -> "BaseNativeHelper getListener mNativeListener:" + System.identityHashCode(mNativeListener));
        return mNativeListener;
    }

    /**
     * Builds a log description of the icon, title and image list. It returns an empty string when
     * the ad or its content is null.
     */
    protected String getNativeElementForMeet(AdNativeBean adNativeBean) {
        if (adNativeBean != null) {
            AdNativeContentBean adNativeContentBean = adNativeBean.getContent();
            if (adNativeContentBean != null) {
                String elementDesc = "icon:"
                        + adNativeContentBean.getIcon()
                        + ",title:" + adNativeContentBean.getTitle()
                        + ",image:"
                        + adNativeContentBean.getImgList();
                return elementDesc;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Same element check with images counted.
     */
    protected boolean meetNativeElement(AdParam.Base param, AdNativeBean adNativeBean, List<String> failureInfoList) {
        return meetNativeElement(param, adNativeBean, failureInfoList, false);
    }

    /**
     * Collects the element codes present and asks the limit whether that set is allowed. For
     * example, an icon, a title and images give [0,1,3], and with ignoreImage the 3 is left out.
     * Missing param, ad, content or limit means the check is skipped and true is returned.
     */
    protected boolean meetNativeElement(AdParam.Base param, AdNativeBean adNativeBean, List<String> failureInfoList, boolean ignoreImage) {
        if (param != null && adNativeBean != null && adNativeBean.getContent() != null && param.getNativeElementLimit() != null) {
            AdNativeContentBean adNativeContentBean = adNativeBean.getContent();
            INativeElementLimit iNativeElementLimit = param.getNativeElementLimit();
            //元素编号：0 icon、1 title、2 description、3 image、4 video、5 button
            List<Integer> nativeElementList = new ArrayList<>();
            if (!TextUtils.isEmpty(adNativeContentBean.getIcon())) {
                nativeElementList.add(0);
            }
            if (!TextUtils.isEmpty(adNativeContentBean.getTitle())) {
                nativeElementList.add(1);
            }
            if (!TextUtils.isEmpty(adNativeContentBean.getDescription())) {
                nativeElementList.add(2);
            }
            if (!ignoreImage && adNativeContentBean.getImgList() != null && !adNativeContentBean.getImgList().isEmpty()) {
                nativeElementList.add(3);
            }
            if (adNativeContentBean.isHasVideo()) {
                nativeElementList.add(4);
            }
            if (!TextUtils.isEmpty(adNativeContentBean.getBtnPic())) {
                nativeElementList.add(5);
            }

            List<String> descList = new ArrayList<>();
            for (Integer nativeElement : nativeElementList) {
                descList.add(AdParam.NativeElementLimit.getDesc(nativeElement));
            }
            String elementDesc = StringUtil.objectToString(descList);
            // On rejection only the element description is added to failureInfoList. A custom
            // rejection adds both that description and the custom reason.
            if (!iNativeElementLimit.isAvailable(nativeElementList)) {
                failureInfoList.add(elementDesc);
                return false;
            } else {
                if (adNativeBean.getContent() != null) {
                    Pair<Boolean, String> customPair = iNativeElementLimit.isAvailableCustom(adNativeBean.getContent());
                    // A null result from the custom check means no custom rule applies, so the ad
                    // is accepted.
                    if (customPair != null) {
                        if (customPair.first) {
                            return true;
                        } else {
                            failureInfoList.add(elementDesc);
                            failureInfoList.add(customPair.second);
                            return false;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        } else {
            return true; //param和adNativeBean未参与判断的情况下，默认符合条件
        }
    }

    /**
     * Pauses the base first, then the renderer when one exists.
     */
    @Override
    public void pause() {
        super.pause();
        if (mBaseNativeViewRender != null) {
            mBaseNativeViewRender.pause();
        }
    }

    /**
     * The no-delivery variant is forwarded to the parent helper, not to the renderer.
     */
    @Override
    public void pauseNoDelivery() {
        super.pauseNoDelivery();
        if (mParentHelper != null) {
            mParentHelper.pauseNoDelivery();
        }
    }

    /**
     * Mirrors pause: resumes the base, then the renderer.
     */
    @Override
    public void resume() {
        super.resume();
        if (mBaseNativeViewRender != null) {
            mBaseNativeViewRender.resume();
        }
    }

    @Override
    public void resumeNoDelivery() {
        super.resumeNoDelivery();
        if (mParentHelper != null) {
            mParentHelper.resumeNoDelivery();
        }
    }

    /**
     * Closes only the renderer. Both parameterized close methods call this on the UI thread after
     * pause().
     */
    public void close() {
        if (mBaseNativeViewRender != null) {
            mBaseNativeViewRender.close();
        }
    }

    /**
     * The renderer is destroyed after the base and then dropped, so later pause, resume or close
     * calls skip it.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mBaseNativeViewRender != null) {
            mBaseNativeViewRender.destroy();
            mBaseNativeViewRender = null;
        }
    }

    public void setParentHelper(BaseHelper baseHelper) {
        mParentHelper = baseHelper;
    }

    /**
     * True only means a view existed to forward the request to.
     */
    public boolean showEndCard() {
        if (mBaseNativeView != null) {
            mBaseNativeView.showEndCard();
            return true;
        }

        return false;
    }

    /**
     * Returns false when the placement's show limit applies. Otherwise it installs the event
     * listener and wraps the view callbacks so that show, click, close and render failure reach
     * the placement listener with this ad. onEventCallBack events are ignored.
     */
    public boolean show(Activity activity, AdParam.Native param, ViewGroup mContainer,
                        BaseAdEventListener adEventListener,
                        AdNativeBean adNativeBean, List<AdNativeBean> groupAdNativeBeanList) {
        //广告位限制
        if (checkShowLimitForNative(param, mNativeListener, mContainer, adNativeBean)) {
            return false;
        }

        if (mNativeListener != null && adEventListener != null) {
            mNativeListener.setAdEventListener(adEventListener);
        }

        return show(activity, param, mContainer,
                adNativeBean,
                groupAdNativeBeanList,
                new IBaseNativeViewListener() {
                    @Override
                    public void onAdShow() {
                        callbackNativeShow(param, mNativeListener, adNativeBean);
                    }

                    @Override
                    public void onAdClick() {
                        callbackNativeClick(param, mNativeListener, adNativeBean);
                    }

                    @Override
                    public void onAdClose() {
                        callbackNativeClose(param, mNativeListener, true);
                    }

                    @Override
                    public void onEventCallBack(int event) {
                    }

                    @Override
                    public void onAdRenderFail(int code, String msg) {
                        callbackRenderFail(param, mNativeListener, code, msg, adNativeBean);
                    }
                });
    }

    /**
     * Cancels any pending delayed clear first, so a container reused right after a close is not
     * emptied 300 ms later.
     */
    public boolean show(Activity activity, AdParam.Native param, ViewGroup mContainer,
                        AdNativeBean adNativeBean,
                        List<AdNativeBean> groupAdNativeBeanList, final IBaseNativeViewListener baseNativeViewListener) {
        if (mViewGroupSoftReference != null) {
            mViewGroupSoftReference = null;
        }
        if (mRemoveAllViewsRunnable != null) {
            ThreadHelper.removeWorkHandleThread(mRemoveAllViewsRunnable);
            mRemoveAllViewsRunnable = null;
        }
        //判断当前广告商是否有自定义view,
        //有view则使用,判断index,无则使用adNativeBean进行加载
        isBaseNativeViewMode = true;
        // put replaces any NativeData left by preloading, so this ad's preload counts restart at 0
        // and 0 once it is shown.
        if (adNativeBean != null) {
            NativeData data = new NativeData();
            data.baseNativeViewListener = baseNativeViewListener;
            mNativeDataMap.put(adNativeBean, data); //数据初始化put非空对象，方便show后prepare中多NativeData的初始化中代码统一
        }
        // When the param has no view for this provider, a wrapper around the container is built
        // only if the ad brings its own click views. That wrapper leaves BaseNativeView mode off,
        // so the ad is prepared without a showNative call. With neither a view nor click views,
        // show returns false.
        mBaseNativeView = param.getCurrentBaseNativeView(param.getAdProviderType());
        if (mBaseNativeView == null) {
            if (adNativeBean != null && adNativeBean.getClickViewList() != null && !adNativeBean.getClickViewList().isEmpty()) {
                LogUtil.iP(param.getPlacementId(), () -> "show adNativeBean.getClickViewList is null,isBaseNativeViewMode change to false");
                isBaseNativeViewMode = false;
                //实现此对象，便于BaseNativeHelper prepare相关方法中的代码统一处理相关逻辑，而不是局限于BaseNativeView是否null前的有条件逻辑
                mBaseNativeView = new BaseNativeView() {

                    @Override
                    public ViewGroup getRootView() {
                        return mContainer;
                    }

                    @Override
                    public List<View> getClickViewList() {
                        if (adNativeBean != null)
                            return adNativeBean.getClickViewList();
                        return new ArrayList<>();
                    }

                    @Override
                    public List<View> getCloseViewList() {
                        if (adNativeBean != null)
                            return adNativeBean.getCloseViewList();
                        return new ArrayList<>();
                    }
                };
            }
            if (isBaseNativeViewMode) {//没走上面代码初始化
                LogUtil.iP(param.getPlacementId(), () -> "show isBaseNativeViewMode " + isBaseNativeViewMode);
                return false;
            }
        }

        // Only in BaseNativeView mode is the container emptied before rendering; a wrapper built
        // from the ad's click views leaves the container's views in place.
        if (isBaseNativeViewMode && mContainer != null) {
            //可能多次调用native load接口，每条广告都调用一次模板模式addNativeView，导致类型广告同一容器添加多个View
            //因此调用前先清理View
            try {
                mContainer.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The ad unit is set before any render call so the view has it while rendering.
        mBaseNativeView.setAdUnit(getAdUnit());

        // Multi-render shows the whole group, then prepares up to getNativeRenderCount ads of that
        // group against the same container.
        if (mBaseNativeView.isMultiRenderMode()) {
            mBaseNativeView.showNative(param, groupAdNativeBeanList, mContainer, baseNativeViewListener);
            //实例化多份数据且保存关联关系
            prepare(activity, param, mBaseNativeView, mContainer,
                    groupAdNativeBeanList,
                    baseNativeViewListener, mBaseNativeView.getNativeRenderCount());
        } else {
            // In single mode, showNative is called only in BaseNativeView mode, but prepare always
            // runs so the container is recorded for close.
            if (isBaseNativeViewMode) {
                mBaseNativeView.showNative(param, adNativeBean, mContainer, baseNativeViewListener);
            }
            //mBaseNativeView可能是用户自定义的，所以实现的viewgRoup本身可能不找得到实际渲染的根view来异常事件等处理，
            //通过mBaseNativeView维护数据可以知道adNativeBean和NativeData的关联，进而得到根view
            prepare(activity, param, mBaseNativeView, mContainer, adNativeBean, baseNativeViewListener);
        }
        // True means rendering was set up, not that the ad was seen; visibility is reported later
        // through onAdShow.
        return true;
    }

    /**
     * Per-ad record: preload counters filled by callbackNativeLoad, the container soft reference
     * set in prepare, and the view listener set in show. As an inner class, each instance keeps a
     * reference to its helper, and the protected constructor limits creation to this helper's
     * package and subclasses.
     */
    public class NativeData {
        public int preLoadReadyNumber = 0;
        public int preLoadTotal = 0;
        public SoftReference<ViewGroup> viewGroupSoftReference;
        public IBaseNativeViewListener baseNativeViewListener;

        protected NativeData() {
        }
    }
}
