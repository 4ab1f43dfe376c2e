/*
 * Abstract base for a provider that wraps one ad SDK and routes load, show, close and destroy
 * requests for banner, floating banner, full-screen video, interstitial, native, video patch,
 * reward video and splash ads to helper objects. Every load and bidding request passes through
 * checkInit first. Requests that arrive before initialization finishes are queued in
 * mInitCallbackList, and the shared mInitCallback later resumes or fails them with
 * ThreadHelper.postUiThread once the subclass's init reports back. A load obtains its helper
 * through getHelperClass and mBaseHelperProvider.getInstance. Show, close, query and destroy calls
 * look the helper up again by its AdParam with mBaseHelperProvider.get and do nothing, or return
 * false or null, when none is stored.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseBannerHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseFloatingBannerHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseFullVideoHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseInterstitialHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseRewardVideoHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseSplashHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseVideoPatchHelper;
import com.ralbetec.jalnoren.ad.core.internal.provider.BaseHelperProvider;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.lang.reflect.Array;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply init, getVersion, getHelperClass and updatePersonalData; the rest of the
 * behaviour is shared. Initialization state is held once per provider instance, so every ad type
 * and placement served through one instance sees the same init outcome and recorded app id.
 */
public abstract class BaseAdProvider {
    /**
     * Init states held in mInitStatus. INIT_NOT makes checkInit queue the request and start
     * initWrapper, INIT_DOING only queues it, INIT_SUCCESS continues it at once, and INIT_FAIL
     * reports error 50011 at once.
     */
    protected static final int INIT_NOT = 0x01;
    protected static final int INIT_DOING = 0x02;
    protected static final int INIT_SUCCESS = 0x03;
    protected static final int INIT_FAIL = 0x04;
    /**
     * Volatile so a status written on the thread where the SDK reports init is seen by checkInit
     * and isInited callers on other threads. In this class only setInited and setIniting assign
     * it.
     */
    public volatile int mInitStatus = INIT_NOT;
    // 记录initFailMessage
    public String mInitFailMessage = "";
    /**
     * App id recorded by setInited; isInited counts the provider as initialized only when asked
     * about this same id.
     */
    private String mAppId = "";

    /**
     * Helper store shared by all ad types. getBaseHelper obtains instances from it with
     * getInstance, show, close, query and bidding calls read it with get, and the destroy methods
     * remove entries from it.
     */
    protected BaseHelperProvider mBaseHelperProvider = new BaseHelperProvider();
    /**
     * Requests waiting for init. checkInit adds to it under INIT_NOT and INIT_DOING, and
     * mInitCallback empties it one entry at a time when init completes, removing each entry
     * whether or not it could be served.
     */
    protected List<InitCallbackData> mInitCallbackList = new ArrayList<>();


    /**
    *   更新隐私授权
    */
    public abstract void updatePersonalData(boolean canUsePersonal);

    /**
     * Completion hook for initialization. For load requests onSuccess continues the load, while
     * their onFail stays empty because the listener failure is already reported by checkInit or
     * mInitCallback.
     */
    public interface IInitCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * One queued request. The param supplies the provider type for error reports, the listener
     * receives the 50011 failure pair, and initCallback continues or ends the request once init
     * settles.
     */
    class InitCallbackData {
        AdParam.Base baseParam;
        IAdListener.BaseListener baseListener;
        IInitCallback initCallback;

        public InitCallbackData(AdParam.Base baseParam, IAdListener.BaseListener baseListener, IInitCallback initCallback) {
            this.baseParam = baseParam;
            this.baseListener = baseListener;
            this.initCallback = initCallback;
        }
    }

    /**
     * 是否初始化完成。
     *
     * @param appId 商户号，判断商户号是否一致
     */
    public boolean isInited(String appId) {
        // Logs only when init succeeded under a different app id, to explain the false result
        // below. Example: after setInited("A"), isInited("B") logs both ids and returns false,
        // while isInited("A") returns true.
        if (mInitStatus == INIT_SUCCESS && mAppId != null && !mAppId.equals(appId)) {
            LogUtil.i(() -> "mAppId is not same,last appid:" + mAppId + ",current appid:" + appId);
        }
        return mInitStatus == INIT_SUCCESS && mAppId.equals(appId);
    }

    /**
     * 已经完成SDK初始化。
     */
    public void setInited(String appId) {
        Log.i("JalnoRenAd", "init ad setInited " + this.getClass().getSimpleName() + " appId:" + appId);
        // Marks success for the whole provider. Requests already queued are not resumed here; that
        // only happens when the subclass calls mInitCallback.onSuccess.
        mInitStatus = INIT_SUCCESS;
        mAppId = appId;
    }

    /**
     * 进行SDK初始化。
     */
    public void setIniting() {
        // From here on checkInit only queues new requests instead of starting initWrapper again,
        // and initWrapper returns without work until the status changes.
        mInitStatus = INIT_DOING;
    }

    /**
     * 用来设置App的接口信息，如APPID、广告位ID，Key等。
     */
    public void init(Context pContext, AdConfig config) {
    }

    /**
     * Explicit init with no request of its own. Completion still goes to mInitCallback, which
     * serves whatever checkInit has queued so far, possibly nothing.
     */
    public final void init(Context context, String appId, String appKey) {
        initWrapper(context, null, appId, appKey, mInitCallback);
    }

    /**
     * Synchronized so concurrent callers pass the status checks one at a time. It does not change
     * mInitStatus itself; the guards below depend on the status the subclass records through
     * setIniting, setInited or a failure.
     */
    private synchronized final void initWrapper(Context context, Activity pActivity, String appId, String appKey, final IInitCallback initCallback) {
        // An init is already running and will drain the queue when done, so starting a second one
        // is skipped.
        if (mInitStatus == INIT_DOING) return;

        // Init has already settled, so the given callback is answered directly and the subclass
        // init is not called again.
        if (mInitStatus == INIT_SUCCESS) {
            initCallback.onSuccess();
            return;
        }

        if (mInitStatus == INIT_FAIL) {
            initCallback.onFail();
            return;
        }

        // Starts the subclass's real init. It always receives mInitCallback, so the outcome
        // reaches queued requests through the shared drain and not through the initCallback
        // argument.
        init(context, null, appId, appKey, mInitCallback);
    }

    /**
     * Shared completion handler given to the subclass init. Both branches post their work with
     * ThreadHelper.postUiThread, so queued requests resume there no matter which thread the SDK
     * reports on. Each entry is removed once handled, so a request is served at most once.
     */
    IInitCallback mInitCallback = new IInitCallback() {

        @Override
        public void onSuccess() {
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    // The iterator allows removal while walking the list; calling remove on the
                    // list inside a for-each loop would throw ConcurrentModificationException.
                    Iterator<InitCallbackData> iterator = mInitCallbackList.iterator();
                    while (iterator.hasNext()) {
                        InitCallbackData data = iterator.next();
                        if (data != null) {
                            if (data.initCallback != null && data.initCallback != null) {
                                data.initCallback.onSuccess();
                            }
                        }
                        // Entries that are null or have no callback are removed too, so the list
                        // is empty when the loop ends.
                        iterator.remove();
                    }
                }
            });
        }

        @Override
        public void onFail() {
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    Iterator<InitCallbackData> iterator = mInitCallbackList.iterator();
                    while (iterator.hasNext()) {
                        InitCallbackData data = iterator.next();
                        if (data != null) {
                            if (data.baseListener != null && data.baseListener != null) {
                                // Prefers the message stored in mInitFailMessage;
                                // TextUtils.isEmpty is true for both null and "", and either case
                                // falls back to the stock text for code 50011.
                                String errorMsg = TextUtils.isEmpty(mInitFailMessage) ? CoreErrorCode.getErrorMessage(50011) : mInitFailMessage;
                                // The listener gets onRequestFail and then onFail, the same pair
                                // and order used for every error in this class. data.baseParam is
                                // not null-checked, so any queued entry with a listener needs a
                                // param.
                                data.baseListener.onRequestFail(data.baseParam.getAdProviderType(), 50011, errorMsg);
                                data.baseListener.onFail(data.baseParam.getAdProviderType(), 50011, errorMsg);
                            }

                            // Runs after the listener report. For load requests this onFail is
                            // empty; other IInitCallback users get their own failure hook here.
                            if (data.initCallback != null && data.initCallback != null) {
                                data.initCallback.onFail();
                            }
                        }
                        iterator.remove();
                    }
                }
            });
        }
    };

    /**
     * 下载横幅广告
     */
    public void loadBanner(Context context, final AdParam.Banner pParam, final IAdListener.BannerListener listener) {
        // Pattern shared by every load method: wait for init through checkInit, then obtain the
        // helper for this param and load it, or report 50003 when no helper can be obtained. Init
        // failures need no handling in onFail because checkInit or mInitCallback already sent
        // 50011 to the listener.
        checkInit(context, pParam, listener, new IInitCallback() {

            @Override
            public void onSuccess() {
                // The cast relies on getHelperClass mapping a banner param to a banner helper
                // class; any other class would throw ClassCastException here.
                BaseBannerHelper helper = (BaseBannerHelper) getBaseHelper(context, pParam);
                if (helper != null) {
                    helper.load(context, pParam, listener);
                } else {
                    if (listener != null) {
                        listener.onRequestFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        listener.onFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 下载漂浮Banner广告
     */
    public void loadFloatBanner(Context context, final AdParam.FloatingBanner pBannerParam, final IAdListener.FloatingBannerListener listener) {
        // Same flow as loadBanner with a floating banner helper; the two failure calls and the
        // 50003 code match the other load methods.
        checkInit(context, pBannerParam, listener, new IInitCallback() {

            @Override
            public void onSuccess() {
                BaseFloatingBannerHelper helper = (BaseFloatingBannerHelper) getBaseHelper(context, pBannerParam);
                if (helper != null) {
                    helper.load(context, pBannerParam, listener);
                } else {
                    if (listener != null) {
                        listener.onRequestFail(pBannerParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        listener.onFail(pBannerParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 下载全屏广告
     */
    public void loadFullVideo(Context context, final AdParam.FullVideo pParam, final IAdListener.FullVideoListener adListener) {
        // Same flow as loadBanner for full-screen video; without a helper the listener gets 50003
        // and load is never called.
        checkInit(context, pParam, adListener, new IInitCallback() {
            @Override
            public void onSuccess() {
                BaseFullVideoHelper helper = (BaseFullVideoHelper) getBaseHelper(context, pParam);
                if (helper != null) {
                    helper.load(context, pParam, adListener);
                } else {
                    if (adListener != null) {
                        adListener.onRequestFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        adListener.onFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 下载插页广告
     */
    public void loadInterstitial(final Context context, final AdParam.Interstitial pParam, final IAdListener.InterstitialListener adListener) {
        // checkInit hands only the application context to init, but this callback captures the
        // caller's context, so an Activity passed here still reaches the helper's load unchanged.
        checkInit(context, pParam, adListener, new IInitCallback() {
            @Override
            public void onSuccess() {
                BaseInterstitialHelper helper = (BaseInterstitialHelper) getBaseHelper(context, pParam);
                if (helper != null) {
                    helper.load(context, pParam, adListener);
                } else {
                    if (adListener != null) {
                        adListener.onRequestFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        adListener.onFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 下载原生广告
     */
    public void loadNative(Context context, final AdParam.Native pParam, final IAdListener.NativeListener listener) {
        // Same flow as loadBanner for native ads. isNativeLoaded later reaches the helper through
        // the same getBaseHelper path.
        checkInit(context, pParam, listener, new IInitCallback() {
            @Override
            public void onSuccess() {
                BaseNativeHelper helper = (BaseNativeHelper) getBaseHelper(context, pParam);
                if (helper != null) {
                    helper.load(context, pParam, listener);
                } else {
                    if (listener != null) {
                        listener.onRequestFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        listener.onFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 下载视频贴片广告
     */
    public void loadVideoPatch(Context context, final AdParam.VideoPatch pParam, final IAdListener.VideoPatchListener listener) {
        // Same flow as loadBanner for video patch ads; showVideoPatch later displays into the
        // container carried by the param.
        checkInit(context, pParam, listener, new IInitCallback() {
            @Override
            public void onSuccess() {
                BaseVideoPatchHelper helper = (BaseVideoPatchHelper) getBaseHelper(context, pParam);
                if (helper != null) {
                    helper.load(context, pParam, listener);
                } else {
                    if (listener != null) {
                        listener.onRequestFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        listener.onFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }


    /**
     * 下载激励视频广告
     */
    public void loadRewardVideo(final Context context, final AdParam.RewardVideo pParam, final IAdListener.RewardVideoListener adListener) {
        // Same flow as loadInterstitial; the caller's context, Activity or not, is what the reward
        // video helper receives in load.
        checkInit(context, pParam, adListener, new IInitCallback() {
            @Override
            public void onSuccess() {
                BaseRewardVideoHelper helper = (BaseRewardVideoHelper) getBaseHelper(context, pParam);
                if (helper != null) {
                    helper.load(context, pParam, adListener);
                } else {
                    if (adListener != null) {
                        adListener.onRequestFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        adListener.onFail(pParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * 下载开屏广告
     */
    public void loadSplash(Context context, final AdParam.Splash pSplashParam, final IAdListener.SplashListener listener) {
        // Same flow as loadBanner for splash ads; if init is still running, the request waits in
        // the queue and resumes through ThreadHelper.postUiThread.
        checkInit(context, pSplashParam, listener, new IInitCallback() {

            @Override
            public void onSuccess() {
                BaseSplashHelper helper = (BaseSplashHelper) getBaseHelper(context, pSplashParam);
                if (helper != null) {
                    helper.load(context, pSplashParam, listener);
                } else {
                    if (listener != null) {
                        listener.onRequestFail(pSplashParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        listener.onFail(pSplashParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Bidding counterpart of the load methods: the param, context and listener are all unpacked
     * from pParam, and the same init wait applies before the helper is asked for a price.
     */
    public void getBiddingPrice(final IC2sGetPriceParam pParam) {
        AdParam.Base baseParam = pParam.getParam();
        Context context = pParam.getContext();
        IAdListener.IBiddingListener listener = pParam.getListener();
        checkInit(context, baseParam, listener, new IInitCallback() {

            @Override
            public void onSuccess() {
                BaseHelper helper = getBaseHelper(context, baseParam);
                if (helper != null) {
                    // getBiddingPrice returns false when the helper did not take the request; that
                    // case is reported as 50003, the same as having no helper.
                    boolean hadProcess = helper.getBiddingPrice(pParam);
                    if (!hadProcess) {
                        if (listener != null) {
                            listener.onRequestFail(baseParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                            listener.onFail(baseParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onRequestFail(baseParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                        listener.onFail(baseParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                    }
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Gatekeeper for every load and bidding call; depending on mInitStatus it starts init and
     * queues, only queues, fails at once, or continues at once. The immediate success path runs
     * initCallback on the caller's thread, while queued requests resume through
     * ThreadHelper.postUiThread.
     */
    protected void checkInit(Context context, AdParam.Base param, IAdListener.BaseListener listener, IInitCallback initCallback) {
        // An Activity is split into its application context for init and the Activity itself; any
        // other Context is used as is, with no Activity.
        boolean isContextActivity = context instanceof Activity;
        Context appContextt = isContextActivity ? context.getApplicationContext() : context;
        Activity activity = isContextActivity ? ((Activity) context) : null;
        if (mInitStatus == INIT_NOT) {
            // Queued before initWrapper runs, so the request is already in the list before any
            // completion the subclass reports can drain it.
            mInitCallbackList.add(new InitCallbackData(param, listener, initCallback));
            // App id and key come from this first request's param; requests queued later under
            // INIT_DOING never start an init with their own ids.
            initWrapper(appContextt, activity, param.getAppId(), param.getAppKey(), mInitCallback);
        } else if (mInitStatus == INIT_FAIL) {
            // Failure goes to both the listener, as code 50011, and the callback; for load
            // requests the callback's onFail is empty, so the listener report is what the caller
            // sees.
            if (listener != null) {
                String errorMsg = TextUtils.isEmpty(mInitFailMessage) ? CoreErrorCode.getErrorMessage(50011) : mInitFailMessage;
                listener.onRequestFail(param.getAdProviderType(), 50011, errorMsg);
                listener.onFail(param.getAdProviderType(), 50011, errorMsg);
            }
            if (initCallback != null) {
                initCallback.onFail();
            }
        } else if (mInitStatus == INIT_SUCCESS) {
            // Already initialized, so the request continues synchronously. The app id in this
            // param is not compared with the one recorded by setInited.
            if (initCallback != null) {
                initCallback.onSuccess();
            }
        } else if (mInitStatus == INIT_DOING) {
            LogUtil.i(() -> "初始化进行中:" + this.getClass().getSimpleName());
            // Only queues; the completion of the running init will serve this request along with
            // the others.
            mInitCallbackList.add(new InitCallbackData(param, listener, initCallback));
        } else {
            // Any other status value ends the request through the callback alone, and no listener
            // is notified.
            if (initCallback != null) {
                initCallback.onFail();
            }
        }
    }

    /**
     * Returns null when the subclass maps this param to no helper class, which callers turn into
     * error 50003; otherwise the provider's getInstance supplies the helper for this class and
     * param.
     */
    public BaseHelper getBaseHelper(Context context, AdParam.Base param) {
        Class cls = getHelperClass(context, param);
        if (cls != null) {
            return mBaseHelperProvider.getInstance(context, cls, param);
        } else {
            return null;
        }
    }

    /**
     * Listener lookups read only the stored helper and return null when none is stored for the
     * param, for example before a load or after a destroy.
     */
    public IAdListener.FloatingBannerListener getFloatingBannerListener(final AdParam.FloatingBanner pParam) {
        BaseFloatingBannerHelper helper = (BaseFloatingBannerHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.getListener();
        }

        return null;
    }

    public IAdListener.BannerListener getBannerListener(final AdParam.Banner pParam) {
        BaseBannerHelper helper = (BaseBannerHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.getListener();
        }

        return null;
    }

    public IAdListener.FullVideoListener getFullVideoListener(final AdParam.FullVideo pParam) {
        BaseFullVideoHelper helper = (BaseFullVideoHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.getListener();
        }

        return null;
    }

    public IAdListener.InterstitialListener getInterstitialListener(final AdParam.Interstitial pParam) {
        BaseInterstitialHelper helper = (BaseInterstitialHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.getListener();
        }

        return null;
    }

    public IAdListener.NativeListener getNativeListener(final AdParam.Native pParam) {
        BaseNativeHelper helper = (BaseNativeHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.getListener();
        }

        return null;
    }

    public IAdListener.VideoPatchListener getVideoPatchListener(final AdParam.VideoPatch pParam) {
        BaseVideoPatchHelper helper = (BaseVideoPatchHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.getListener();
        }

        return null;
    }

    public IAdListener.RewardVideoListener getRewardVideoListener(final AdParam.RewardVideo pParam) {
        BaseRewardVideoHelper helper = (BaseRewardVideoHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.getListener();
        }

        return null;
    }

    public IAdListener.SplashListener getSplashListener(final AdParam.Splash pParam) {
        BaseSplashHelper helper = (BaseSplashHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.getListener();
        }

        return null;
    }

    /**
     * Banner 是否已经下载完成
     */
    public boolean isBannerLoaded(Context context, AdParam.Banner pParam) {
        // Loaded checks return false when no helper is stored for the param, so a never-loaded or
        // destroyed placement reads as not loaded.
        BaseBannerHelper helper = (BaseBannerHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.isLoaded();
        }
        return false;
    }


    /**
     * FloatBanner 是否已经下载完成
     */
    public boolean isFloatingBannerLoaded(Context context, AdParam.FloatingBanner pParam) {
        BaseFloatingBannerHelper helper = (BaseFloatingBannerHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.isLoaded();
        }

        return false;
    }

    /**
     * FullVideo 是否已经下载完成
     */
    public boolean isFullVideoLoaded(Context context, final AdParam.FullVideo pParam) {
        BaseFullVideoHelper helper = (BaseFullVideoHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.isLoaded();
        }

        return false;
    }

    /**
     * 插页广告 是否已经下载完成
     */
    public boolean isInterstitialLoaded(Context context, final AdParam.Interstitial pParam) {
        BaseInterstitialHelper helper = (BaseInterstitialHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.isLoaded();
        }

        return false;
    }

    /**
     * Native 是否已经下载完成
     */
    public boolean isNativeLoaded(Context context, AdParam.Native pParam) {
        // Unlike the other loaded checks, this one goes through getBaseHelper, so the helper comes
        // from getInstance, and a null class from getHelperClass yields false.
        BaseNativeHelper helper = (BaseNativeHelper) getBaseHelper(context, pParam);
        if (helper != null) {
            return helper.isLoaded();
        }

        return false;
    }

    /**
     * 视频贴片广告 是否已经下载完成
     */
    public boolean isVideoPatchLoaded(Context context, final AdParam.VideoPatch pParam) {
        BaseVideoPatchHelper helper = (BaseVideoPatchHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.isLoaded();
        }

        return false;
    }

    /**
     * 激励视频广告 是否已经下载完成
     */
    public boolean isRewardVideoLoaded(Context context, final AdParam.RewardVideo pParam) {
        BaseRewardVideoHelper helper = (BaseRewardVideoHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.isLoaded();
        }

        return false;
    }

    /**
     * 启动开屏广告 是否已经下载完成
     */
    public boolean isSplashLoaded(Context context, final AdParam.Splash pParam) {
        BaseSplashHelper helper = (BaseSplashHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.isLoaded();
        }

        return false;
    }

    /**
     * 是否显示Banner广告
     *
     * @return true：成功调起广告逻辑；false:调起失败.
     */
    public boolean showBanner(final Activity activity, AdParam.Banner pBannerParam, BaseAdEventListener listener, AdNativeBean adNativeBean) {
        // Show calls use only a helper left by an earlier load; with none stored they return false
        // without calling any listener. The banner is placed into the container carried by its
        // param.
        BaseBannerHelper helper = (BaseBannerHelper) mBaseHelperProvider.get(pBannerParam);
        if (helper != null) {
            return helper.show(activity, pBannerParam.getContainer(), listener, adNativeBean);
        }

        return false;
    }

    /**
     * 是否显示漂浮Banner广告
     *
     * @return true：成功调起广告逻辑；false:调起失败.
     */
    public boolean showFloatingBanner(final Activity activity, AdParam.FloatingBanner pBannerParam, BaseAdEventListener listener, AdNativeBean adNativeBean) {
        BaseFloatingBannerHelper helper = (BaseFloatingBannerHelper) mBaseHelperProvider.get(pBannerParam);
        if (helper != null) {
            // Floating banners get no container; the helper receives only the Activity, listener
            // and ad bean.
            return helper.show(activity, listener, adNativeBean);
        }
        return false;
    }

    /**
     * 是否显示全屏视频广告
     *
     * @return true：成功调起广告逻辑；false:调起失败.
     */
    public boolean showFullVideo(final Activity activity, AdParam.FullVideo pParam, BaseAdEventListener listener) {
        BaseFullVideoHelper helper = (BaseFullVideoHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            // Full-screen video is the one show call without an ad bean argument.
            return helper.show(activity, listener);
        }

        return false;
    }

    /**
     * 是否显示插页广告
     *
     * @return true：成功调起广告逻辑；false:调起失败.
     */
    public boolean showInterstitial(final Activity activity, AdParam.Interstitial pParam, BaseAdEventListener listener, AdNativeBean adNativeBean) {
        BaseInterstitialHelper helper = (BaseInterstitialHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.show(activity, listener, adNativeBean);
        }
        return false;
    }

    /**
     * 是否显示原生广告
     *
     * @return true：成功调起广告逻辑；false:调起失败.
     */
    public boolean showNative(final Activity activity, AdParam.Native pParam, ViewGroup pViewContainer, BaseAdEventListener listener, AdNativeBean adNativeBean) {
        BaseNativeHelper helper = (BaseNativeHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            // The native helper receives the param, the caller's container and a fresh empty list
            // as its last argument.
            return helper.show(activity, pParam, pViewContainer, listener, adNativeBean, new ArrayList());
        }
        return false;
    }


    /**
     * 是否显示视频贴片广告
     * 视频贴片广告
     *
     * @return true：成功调起广告逻辑；false:调起失败.
     */
    public boolean showVideoPatch(final Activity activity, AdParam.VideoPatch pParam, BaseAdEventListener listener, AdNativeBean adNativeBean) {
        BaseVideoPatchHelper helper = (BaseVideoPatchHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.show(activity, pParam.getContainer(), listener, adNativeBean);
        }
        return false;
    }

    /**
     * 是否显示激励视频广告
     *
     * @return true：成功调起广告逻辑；false:调起失败.
     */
    public boolean showRewardVideo(final Activity activity, AdParam.RewardVideo pParam, BaseAdEventListener listener, AdNativeBean adNativeBean) {
        BaseRewardVideoHelper helper = (BaseRewardVideoHelper) mBaseHelperProvider.get(pParam);
        if (helper != null) {
            return helper.show(activity, listener, adNativeBean);
        }
        return false;
    }


    /**
     * 是否显示SplashAd
     */
    public boolean showSplash(final Activity activity, AdParam.Splash pSplashParam, BaseAdEventListener listener, AdNativeBean nativeAd) {
        BaseSplashHelper helper = (BaseSplashHelper) mBaseHelperProvider.get(pSplashParam);
        if (helper != null) {
            return helper.show(activity, pSplashParam.getContainer(), listener, nativeAd);
        }

        return false;
    }

    /**
     * Bidding result, resume and pause are forwarded only to a stored helper; with none stored the
     * call has no effect.
     */
    public void setBiddingResult(Context context, AdParam.Base param, AdBiddingResult result) {
        BaseHelper baseHelper = mBaseHelperProvider.get(param);
        if (baseHelper != null) {
            baseHelper.setBiddingResult(result);
        }
    }

    public void resume(final Activity pActivity, AdParam.Base param) {
        BaseHelper baseHelper = mBaseHelperProvider.get(param);
        if (baseHelper != null) {
            baseHelper.resume();
        }
    }

    public void pause(final Activity pActivity, AdParam.Base param) {
        BaseHelper baseHelper = mBaseHelperProvider.get(param);
        if (baseHelper != null) {
            baseHelper.pause();
        }
    }

    /**
     * Non-forced close; destroyNative uses the forced variant before destroying.
     */
    public void closeNative(Context activity, AdParam.Native pParam) {
        closeNative(activity, pParam, false);
    }

    public void closeNative(Context pActivity, AdParam.Native pParam, boolean isForce) {
        BaseNativeHelper baseHelper = (BaseNativeHelper) mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.close(pParam, isForce);
        }else{
            // With no helper only a log entry is written, tagged with the placement id, or an
            // empty string when the param is null.
            LogUtil.iP(pParam!=null?pParam.getPlacementId():"","SDK", ()-> "closeNative helper is null");
        }
    }

    /**
     * 原生广告关闭
     */
    public void closeNative(Context activity, AdParam.Native pParam, AdNativeBean adNativeBean) {
        // Passes the ad bean to the helper's close in place of a force flag.
        BaseNativeHelper baseHelper = (BaseNativeHelper) mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.close(pParam, adNativeBean);
        }else{
            LogUtil.iP(pParam!=null?pParam.getPlacementId():"","SDK", ()-> "closeNative helper is null");
        }
    }


    /**
     * 关闭当前展示的BannerAd广告
     */
    public void closeBanner(Context context, AdParam.Banner pBannerParam) {
        closeBanner(context, pBannerParam, false);
    }

    public void closeBanner(Context context, AdParam.Banner pBannerParam, boolean isForce) {
        BaseBannerHelper helper = (BaseBannerHelper) mBaseHelperProvider.get(pBannerParam);
        if (helper != null) {
            helper.close(context, isForce);
        }else{
            LogUtil.iP(pBannerParam!=null?pBannerParam.getPlacementId():"","SDK", ()-> "closeBanner helper is null");
        }
    }

    /**
     * 关闭当前展示的漂浮FloatBannerAd广告
     */
    public void closeFloatingBanner(Context activity, AdParam.FloatingBanner pParam) {
        closeFloatingBanner(activity, pParam, false);
    }

    public void closeFloatingBanner(Context context, AdParam.FloatingBanner pFloatingBannerParam, boolean isForce) {
        BaseFloatingBannerHelper helper = (BaseFloatingBannerHelper) mBaseHelperProvider.get(pFloatingBannerParam);
        if (helper != null) {
            helper.close(context, isForce);
        }else{
            LogUtil.iP(pFloatingBannerParam!=null?pFloatingBannerParam.getPlacementId():"","SDK", ()-> "closeRewardVideo helper is null");
        }
    }

    /**
     * 关闭当前展示的插页InterstitialAd广告
     */
    public void closeInterstitial(Context activity, AdParam.Interstitial pParam) {
        closeInterstitial(activity, pParam, false);
    }

    public void closeInterstitial(Context context, AdParam.Interstitial pInterstitialParam, boolean isForce) {
        BaseInterstitialHelper helper = (BaseInterstitialHelper) mBaseHelperProvider.get(pInterstitialParam);
        if (helper != null) {
            helper.close(context, isForce);
        }else{
            LogUtil.iP(pInterstitialParam!=null?pInterstitialParam.getPlacementId():"","SDK", ()-> "closeInterstitial helper is null");
        }
    }

    /**
     * 销毁当前全屏视频广告
     */
    public void destroyFullVideo(Context activity, AdParam.FullVideo pParam) {
        BaseRewardVideoHelper baseHelper = (BaseRewardVideoHelper) mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.destroy();
        }else{
            LogUtil.iP(pParam!=null?pParam.getPlacementId():"","SDK", ()-> "destroyFullVideo helper is null");
        }
        // Removal runs even when no helper was found, so afterwards the provider holds no entry
        // for this param either way.
        mBaseHelperProvider.remove(pParam);
    }

    /**
     * 销毁当前RewardVideo广告
     */
    public void destroyRewardVideo(Context activity, AdParam.RewardVideo pParam) {
        // Order matters: force-close while the helper is still stored, then destroy it, then
        // remove it, since the close and destroy lookups both need the entry that remove deletes.
        closeRewardVideo(activity, pParam, true);
        BaseRewardVideoHelper baseHelper = (BaseRewardVideoHelper) mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.destroy();
        }else{
            LogUtil.iP(pParam!=null?pParam.getPlacementId():"","SDK", ()-> "destroyRewardVideo helper is null");
        }
        mBaseHelperProvider.remove(pParam);
    }

    /**
     * 销毁当前原生广告
     */
    public void destroyNative(Context activity, AdParam.Native pParam) {
        closeNative(activity, pParam, true);
        BaseNativeHelper baseHelper = (BaseNativeHelper) mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.destroy();
        } else {
            LogUtil.iP(pParam!=null?pParam.getPlacementId():"","SDK", ()-> "destroyNative helper is null");
        }
        mBaseHelperProvider.remove(pParam);
    }

    public void closeRewardVideo(Context activity, AdParam.RewardVideo pParam) {
        closeRewardVideo(activity, pParam, false);
    }

    public void closeRewardVideo(Context context, AdParam.RewardVideo pRewardVideoParam, boolean isForce) {
        BaseRewardVideoHelper helper = (BaseRewardVideoHelper) mBaseHelperProvider.get(pRewardVideoParam);
        if (helper != null) {
            helper.close(context, isForce);
        }else{
            LogUtil.iP(pRewardVideoParam!=null?pRewardVideoParam.getPlacementId():"","SDK", ()-> "closeRewardVideo helper is null");
        }
    }

    /**
     * 关闭当前展示的开屏广告
     */
    public void closeSplash(Context activity, AdParam.Splash pParam) {
        closeSplash(activity, pParam, false);
    }

    public void closeSplash(Context context, AdParam.Splash pSplashParam, boolean isForce) {
        BaseSplashHelper helper = (BaseSplashHelper) mBaseHelperProvider.get(pSplashParam);
        if (helper != null) {
            helper.close(context, isForce);
        }else{
            LogUtil.iP(pSplashParam!=null?pSplashParam.getPlacementId():"","SDK", ()-> "closeSplash helper is null");
        }
    }

    /**
     * 关闭当前展示的视频贴片广告
     */
    public void closeVideoPatch(Context activity, AdParam.VideoPatch pParam) {
        closeVideoPatch(activity, pParam, false);
    }

    public void closeVideoPatch(Context context, AdParam.VideoPatch pVideoPatchParam, boolean isForce) {
        BaseVideoPatchHelper helper = (BaseVideoPatchHelper) mBaseHelperProvider.get(pVideoPatchParam);
        if (helper != null) {
            helper.close(context, isForce);
        }else{
            LogUtil.iP(pVideoPatchParam!=null?pVideoPatchParam.getPlacementId():"","SDK", ()-> "closeVideoPatch helper is null");
        }
    }

    /**
     * 销毁掉当前Banner的广告
     */
    public void destroyBanner(Context context, AdParam.Banner pBannerParam) {
        // Same close, destroy, remove order as destroyRewardVideo; after removal, showBanner and
        // isBannerLoaded for this param return false until another load.
        closeBanner(context, pBannerParam, true);
        BaseBannerHelper baseHelper = (BaseBannerHelper) mBaseHelperProvider.get(pBannerParam);
        if (baseHelper != null) {
            baseHelper.destroy();
        }else{
            LogUtil.iP(pBannerParam!=null?pBannerParam.getPlacementId():"","SDK", ()-> "destroyBanner helper is null");
        }
        mBaseHelperProvider.remove(pBannerParam);
    }

    /**
     * 销毁掉当前漂浮FloatBanner的广告
     */
    public void destroyFloatingBanner(Context activity, AdParam.FloatingBanner pParam) {
        // Forced close runs first, then the stored helper is destroyed and its entry removed.
        closeFloatingBanner(activity, pParam, true);
        BaseFloatingBannerHelper baseHelper = (BaseFloatingBannerHelper) mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.destroy();
        }else{
            LogUtil.iP(pParam!=null?pParam.getPlacementId():"","SDK", ()-> "destroyRewardVideo helper is null");
        }
        mBaseHelperProvider.remove(pParam);
    }

    /**
     * 销毁掉当前插页Interstitial的广告
     */
    public void destroyInterstitial(final Context activity, AdParam.Interstitial pParam) {
        closeInterstitial(activity, pParam, true);
        final BaseInterstitialHelper baseHelper = (BaseInterstitialHelper) mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.destroy();
        }else{
            LogUtil.iP(pParam!=null?pParam.getPlacementId():"","SDK", ()-> "destroyInterstitial helper is null");
        }
        mBaseHelperProvider.remove(pParam);
    }

    /**
     * 销毁掉当前视频贴片广告
     */
    public void destroyVideoPatch(Context activity, AdParam.VideoPatch pParam) {
        closeVideoPatch(activity, pParam, true);
        BaseVideoPatchHelper baseHelper = (BaseVideoPatchHelper) mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.destroy();
        }else{
            LogUtil.iP(pParam!=null?pParam.getPlacementId():"","SDK", ()-> "destroyVideoPatch helper is null");
        }
        mBaseHelperProvider.remove(pParam);
    }

    /**
     * 销毁掉当前启动时的广告
     */
    public void destroySplash(Context activity, AdParam.Splash pParam) {
        closeSplash(activity, pParam, true);
        BaseSplashHelper baseHelper = (BaseSplashHelper) mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.destroy();
        }else{
            LogUtil.iP(pParam!=null?pParam.getPlacementId():"","SDK", ()-> "destroySplash helper is null");
        }
        mBaseHelperProvider.remove(pParam);
    }

    /**
     * Provider-wide teardown hook; empty here, so it does nothing unless a subclass overrides it.
     */
    public void destroy(Context context) {

    }

    /**
     * 获取当前SDK版本
     */
    public abstract String getVersion();

    /**
     * Forwards a price to the stored helper; with none stored the price is dropped.
     */
    public void sendBiddingPrice(Context context, AdParam.Base pParam, float price) {
        BaseHelper baseHelper = mBaseHelperProvider.get(pParam);
        if (baseHelper != null) {
            baseHelper.setBiddingPrice(price);
        }
    }

    /**
    * 初始化方法，不同的广告类型传入不同的ID，最后调用到该方法
    */
    public abstract void init(Context context, Activity pActivity, String appId, String appKey, final IInitCallback initCallback);

    /**
     * Maps a param to the helper class that serves it; returning null makes loads and bidding
     * report 50003.
     */
    public abstract Class getHelperClass(Context context, AdParam.Base pParam);

    /**
     * 比较当前SDK版本与inputVersion版本大小。
     *
     * @return if return value > 0 ,current version > inputVersion; return value = 0
     * ,current version == inputVersion; return value < 0 ,current version <
     * inputVersion
     */
    protected int compareVersionString(String VersionA) {
        // The SDK's own version is the left side of the comparison and VersionA the right, so a
        // positive result means getVersion() is newer than VersionA.
        String VersionB = getVersion();
        int VersionLen = 0;
        // A missing version on either side is rejected before any splitting.
        if (VersionA == null || VersionB == null) {
            throw new InvalidParameterException("Null version string compare is not valid.");
        }

        try {
            // split takes a regex, so the dot is escaped; an unescaped "." would match every
            // character and leave no parts.
            String[] verlistAny = VersionA.split("\\.");
            String[] verlistParam = VersionB.split("\\.");
            // Only the leading parts both versions share are compared numerically; Array.getLength
            // on these String arrays is just their length.
            VersionLen = Math.min(Array.getLength(verlistAny), Array.getLength(verlistParam));
            for (int i = 0; i < VersionLen; i++) {
                int curVer = Integer.parseInt(verlistAny[i]);
                int returnver = Integer.parseInt(verlistParam[i]);

                if (curVer != returnver) {
                    // Worked example: getVersion() "4.5.1" against VersionA "4.3.9" matches at 4,
                    // then returns 5 - 3 = 2, so the current version counts as newer.
                    return returnver - curVer;
                }
            }

            // All shared parts are equal, so the version with more parts counts as newer. Example:
            // getVersion() "4.5" against "4.5.0" gives 2 - 3 = -1, so a trailing zero still ranks
            // the input higher.
            return Array.getLength(verlistParam) - Array.getLength(verlistAny);
        } catch (NumberFormatException e) {
            // A part that is not a plain integer, such as the "0-beta" in "1.0-beta", surfaces as
            // InvalidParameterException rather than NumberFormatException.
            throw new InvalidParameterException("Version format not valid: " + e);
        }
    }
}
